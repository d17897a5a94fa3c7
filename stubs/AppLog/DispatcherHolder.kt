// Stand-in for the image loader's (Coil's) cleanup dispatcher holder under a renamed package, which disk/cache/DiskCache hands to its DiskLruCache; it holds nothing.
package AppLog

class DispatcherHolder
