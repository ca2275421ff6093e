package validation

/**
 * Tells whether an input of type [T] is acceptable.
 */
interface Validator<T> {
    fun isValid(input: T): Boolean
}
