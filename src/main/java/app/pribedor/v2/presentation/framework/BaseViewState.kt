/*
 * A screen's state is either data, an error, loading or empty; the covariant T lets the
 * Nothing-typed states fit any type.
 */
package app.pribedor.v2.presentation.framework

interface BaseViewState<out T> {
    data class Data<out T>(val value: T) : BaseViewState<T>
    data class Error(val throwable: Throwable) : BaseViewState<Nothing>
    object Loading : BaseViewState<Nothing>
    object Empty : BaseViewState<Nothing>
}
