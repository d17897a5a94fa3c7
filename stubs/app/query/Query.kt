// Stand-in for an HTTP client library's URL (merged into app/ui/actions/ValueSupplier kind 1): only its text.
package app.query

class Query(val url: String)
