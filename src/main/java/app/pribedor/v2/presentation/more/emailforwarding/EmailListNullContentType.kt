/*
 * Returns null for any index, so every row has the same content type.
 */
package app.pribedor.v2.presentation.more.emailforwarding

object EmailListNullContentType: (Any?) -> Nothing? {
    override fun invoke(index: Any?) = null
}
