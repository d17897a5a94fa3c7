// Stand-in for an HTTP library's URL type under a renamed package (app/media/mapper/FieldMapper reads its text).
package net

class WebAddress(val url: String)
