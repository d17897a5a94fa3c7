/*
 * Width and height pair, and UNDEFINED marks both axes as having no fixed size.
 */
package app.size

data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
