/*
 * Lays out an onboarding navigation row with an optional back chevron on the left and an optional
 * skip text button on the right. Passing null for onBack or onContinue removes that control. The
 * row's layout stays the same either way. Colours come in as parameters, so the caller can match
 * them to its background.
 */
package app.pribedor.v2.presentation.onboarding.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorTextButton

@Composable
fun OnboardingNav(
    onBack: (() -> Unit)?,
    onContinue: (() -> Unit)?,
    iconColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // Padding is applied before height, so the 32dp height sits inside the bottom padding. The row
    // therefore takes 32 + 32 = 64dp vertically. SpaceBetween pushes the skip button to the far
    // right, away from the back slot.
    Row(
        modifier = modifier.fillMaxWidth().padding(bottom = 32.dp).height(32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed-width slot keeps the skip button aligned even without a back button
        Column(
            modifier = Modifier.width(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null onBack leaves the 32dp slot empty rather than removing it, so the skip
            // button's position does not shift.
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    // With a null contentDescription, screen readers get no label for the chevron.
                    // Its 32dp size fills the slot's width exactly.
                    Icon(
                        imageVector = Icons.Default.ChevronLeft,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = iconColor
                    )
                }
            }
        }

        // The skip label is read from resources and uppercased on each composition. onContinue
        // here is the skip action, separate from the footer's continue button.
        if (onContinue != null) {
            PribedorTextButton(
                text = stringResource(R.string.action_skip).uppercase(),
                onClick = onContinue,
                textStyle = pribedorTypography.headlineSmall,
                textColor = textColor
            )
        }
    }
}
