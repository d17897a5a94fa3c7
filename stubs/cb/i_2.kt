// Stand-in for Play In-App Review's internal review service (obfuscated cb.i_2): holds the context.
package cb

import android.content.Context

class i_2(val context: Context)
