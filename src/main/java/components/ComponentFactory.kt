package components

fun interface ComponentFactory {
    fun create(resolver: ComponentResolver): Any
}
