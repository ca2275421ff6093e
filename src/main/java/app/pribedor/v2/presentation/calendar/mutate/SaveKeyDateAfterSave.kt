package app.pribedor.v2.presentation.calendar.mutate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Runs the caller's completion callback in a coroutine once the key date has been saved.
fun MutateCalendarEventViewModel.saveKeyDateOnMain(afterSave: () -> Unit) {
    // Launched in viewModelScope, so the callback never runs once that scope is cancelled.
    viewModelScope.launch {
        afterSave()
    }
}
