/*
 * Returns null for any option, fitting wherever a nullable per-option function is expected.
 */
package app.pribedor.v2.presentation.components

object PribedorSearchOptionNoKey : (SearchOption) -> Any? {
    override fun invoke(item: SearchOption): Any? = null
}
