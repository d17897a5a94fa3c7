// Stand-in for an obfuscated AndroidX activity-result contract (the image picker one): picks
// several images, as ActivityResultContracts.GetMultipleContents does.
package i;

import androidx.activity.result.contract.ActivityResultContracts;

public class h_2 extends ActivityResultContracts.GetMultipleContents {
}
