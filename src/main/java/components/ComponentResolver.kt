/*
 * Looks up components by qualifier annotation plus type; Qualified is a data class, so equal pairs
 * find the same map entry, and a missing key throws IllegalArgumentException.
 */
package components

class ComponentResolver(@JvmField val components: Map<out Qualified<*>, Any>) {
    fun <T> get(key: Qualified<T>): T = key.type.cast(components[key] ?: throw IllegalArgumentException("No component for $key"))
}

data class Qualified<T>(@JvmField val qualifier: Class<out Annotation>, @JvmField val type: Class<T>)

fun interface ComponentFactory {
    fun create(resolver: ComponentResolver): Any
}
