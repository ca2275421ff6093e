/*
 * Holds a screen's current BaseViewState in a StateFlow, starting from the given default, and
 * exposes it read-only as uiState. Subclasses replace the state through setState and react to
 * input in onTriggerEvent. hasStateFlow turns true at the first Data state and stays true.
 */
package app.pribedor.v2.presentation.framework

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class MviViewModel<T, STATE : BaseViewState<T>, EVENT>(
    defaultState: BaseViewState<T> = BaseViewState.Empty
) : MvvmViewModel() {
    val defaultState = defaultState

    private val _uiState = MutableStateFlow(defaultState)
    val uiState: StateFlow<BaseViewState<T>> = _uiState.asStateFlow()

    private val _hasStateFlow = MutableStateFlow(false)
    val hasStateFlow: StateFlow<Boolean> = _hasStateFlow.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    fun dataStateOr(defaultDataState: T): T {
        return when (val state = uiState.value) {
            is BaseViewState.Data -> state.value as T
            else -> defaultDataState
        }
    }

    /**
     * Keeps existing data: if the state is already Data, it returns that value untouched;
     * otherwise it stores Data(state) and returns state.
     */
    fun setStateIfNotData(state: T): T {
        return when (val uiState = uiState.value) {
            is BaseViewState.Data -> uiState.value as T
            else -> {
                setState(BaseViewState.Data(state) as STATE)
                state
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setState(newState: STATE) {
        // Set at once, on the caller's thread: a launched emit could land after a later state
        // and overwrite it.
        _uiState.value = newState
        // Latched: a later Error, Loading or Empty state never sets it back to false.
        if (newState is BaseViewState.Data<*>) {
            _hasStateFlow.value = true
        }
    }

    abstract fun onTriggerEvent(eventType: EVENT)

    open override fun handleError(exception: Throwable, errorHandler: ErrorHandler) {
        super.handleError(exception, errorHandler)
    }
}
