/*
 * Sends the app's messages to the Android log under a tag; each Tree writes its plain log at info
 * level, its log with a throwable at error level and w at warning level.
 */
package app.log

import android.util.Log

/**
 * The app's tagged log: Logger.tag("X").w(e, "..."), Logger.tree.log(e, "..."), Logger.instance.log("...").
 */
object Logger {

    @JvmField
    val tree = Tree("App")

    @JvmStatic
    val instance: Tree
        get() = tree

    /**
     * Builds a fresh Tree on every call; nothing is cached per tag.
     */
    @JvmStatic
    fun tag(tag: String): Tree = Tree(tag)

    class Tree(private val tag: String) {
        fun log(msg: String) {
            Log.i(tag, msg)
        }

        fun log(t: Throwable, msg: String) {
            Log.e(tag, msg, t)
        }

        fun w(t: Throwable, msg: String) {
            Log.w(tag, msg, t)
        }
    }
}
