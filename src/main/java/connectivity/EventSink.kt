package connectivity

fun interface EventSink {
    fun success(value: Any?)
}
