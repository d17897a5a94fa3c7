/* Stand-in for the app's Compose theme wrapper (Compose is a renderer, not in this build): runs its content. */
package theme

fun AppTheme(content: () -> Unit) {
    content()
}
