// Stand-in for an obfuscated AndroidX activity-result contract (the camera one): takes a picture
// into the given Uri, as ActivityResultContracts.TakePicture does.
package i;

import androidx.activity.result.contract.ActivityResultContracts;

public class c_2 extends ActivityResultContracts.TakePicture {
}
