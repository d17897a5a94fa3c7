package app.util5

/** This text with each word capitalized, as [TextUtils2.capitalizeWords]. */
fun String.capitalizeWords(): String = TextUtils2.capitalizeWords(this)
