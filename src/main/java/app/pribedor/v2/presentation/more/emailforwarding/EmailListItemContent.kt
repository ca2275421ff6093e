/*
 * Renders one row of a lazy email list by index, wrapping the row's callbacks so each row passes
 * its own address to them.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class EmailListItemContent(
    private val items: List<AssociatedEmailAddress>,
    private val onVerifyEmail: (String) -> Unit,
    private val onDeleteEmail: (AssociatedEmailAddress) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val email = items[index]
        // The lambda is remembered per callback and email, so it keeps its identity across
        // recompositions until either of them changes.
        val onVerify = remember(onVerifyEmail, email) { { onVerifyEmail(email.emailAddress) } }
        val onDelete = remember(onDeleteEmail, email) { { onDeleteEmail(email) } }
        EmailAddressCard(
            email,
            onVerify,
            onDelete,
        )
    }
}
