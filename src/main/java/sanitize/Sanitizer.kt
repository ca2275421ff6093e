package sanitize

/**
 * Cleans an input of type [T] before it is handed on.
 */
interface Sanitizer<T> {
    fun sanitize(input: T): T
}
