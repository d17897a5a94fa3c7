/*
 * Section title entry with item type 1. equals and hashCode both use the section type and the
 * title, so two headers with the same pair are equal and hash alike.
 */
package app.reminder

import strings.StringDecoder

class SectionHeader(val sectionType: Int, val title: String) : ReminderListItem() {
    override val itemType = 1
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeader) return false

        if (sectionType != other.sectionType) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier, so swapping the values of
        // the fields changes the result.
        var result = sectionType.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString() = "${StringDecoder.decode("", "")}$sectionType${StringDecoder.decode("", "")}$title)"
}
