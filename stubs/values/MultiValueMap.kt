// Stand-ins for an HTTP client library's (Ktor's) string multi-value maps under a renamed package: only what app/query builds and reads.
package values

interface MultiValueMap {
    fun entries(): Set<Map.Entry<String, List<String>>>
}

interface MultiValueMapBuilder {
    fun append(name: String, value: String)
    fun appendAll(name: String, values: Iterable<String>)
}

open class MultiValueMapBuilderBase : MultiValueMapBuilder {
    val valueMap: MutableMap<String, MutableList<String>> = LinkedHashMap()

    override fun append(name: String, value: String) {
        valueMap.getOrPut(name) { ArrayList() }.add(value)
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        valueMap.getOrPut(name) { ArrayList() }.addAll(values)
    }
}

open class MultiValueMapBase(private val values: Map<String, List<String>>) : MultiValueMap {
    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}
