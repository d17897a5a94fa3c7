// Stand-in for the image loader's (Coil's) request options under a renamed package: only the context that app/media/mapper reads.
package request

import android.content.Context

class ImageRequestConfig(val context: Context)
