/*
 * Hosts fragments inside Compose through an AndroidView that creates a FragmentContainerView with
 * a remembered id. On the first update, the caller's commit lambda fills a transaction aimed at
 * that id, which is then committed. Later updates hand the view back to the FragmentManager so
 * that fragments already placed in the container can attach to it again. The remembered
 * initialized flag decides between these two paths.
 */
package app.pribedor.v2.presentation.components

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: (transaction: FragmentTransaction, containerViewId: Int) -> Unit,
) {
    // The id is generated once and remembered, so each view the factory creates gets the same id,
    // and fragments find their container by this id.
    val containerViewId = remember { mutableIntStateOf(View.generateViewId()) }
    val initialized = remember { mutableStateOf(false) }
    val factory = remember {
        { context: Context ->
            FragmentContainerView(context).apply {
                id = containerViewId.intValue
            }
        }
    }
    // The lambda is rebuilt when fragmentManager or commit changes, but initialized is never
    // reset, so a new commit lambda does not run after the first commit.
    val update: (FragmentContainerView) -> Unit =
        remember(fragmentManager, commit) {
            { containerView ->
                // The first time the fragment is committed; afterwards the existing fragment is re-attached to the view.
                if (!initialized.value) {
                    val transaction = fragmentManager.beginTransaction()
                    commit(transaction, containerView.id)
                    transaction.commit()
                    initialized.value = true
                } else {
                    fragmentManager.onContainerAvailable(containerView)
                }
            }
        }
    AndroidView(
        modifier = modifier,
        factory = factory,
        update = update
    )
}

// FragmentManager.onContainerAvailable is not public, so it is invoked via reflection.
private fun FragmentManager.onContainerAvailable(view: FragmentContainerView) {
    // getDeclaredMethod finds the method by name and parameter type and throws
    // NoSuchMethodException if the FragmentManager class has no such method.
    val method = FragmentManager::class.java.getDeclaredMethod(
        "onContainerAvailable",
        FragmentContainerView::class.java
    )
    method.isAccessible = true
    method.invoke(this, view)
}
