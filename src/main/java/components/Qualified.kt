package components

data class Qualified<T>(@JvmField val qualifier: Class<out Annotation>, @JvmField val type: Class<T>)
