/*
 * Immutable tag description whose fields all have defaults, so FilterTagInfo() is valid.
 */
package feedback

import java.io.Serializable

data class FilterTagInfo(
    val name: String? = null,
    val group: String? = null,
    val selected: Boolean = false,
    val gender: String? = null,
    val age: String? = null
) : Serializable
