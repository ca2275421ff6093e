/*
 * Keeps fixed pieces of the subscribed-calendar screen as composable lambda properties on one
 * object, so callers can pass them as slot content or invoke them directly. The two button-label
 * lambdas follow the same steps: read a string resource, upper-case it with Locale.ROOT, and pick
 * black or white from pribedorDarkMode. They pick those colours in opposite directions, so the two
 * labels never share a colour. The header draws only an icon on a blue band, and the preview
 * renders Content with placeholder arguments.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.CancelButton

import java.util.Locale

object ComposableSingletonsSubscribedCalendarRootKt {

    /**
     * Takes the click handler as its argument and forwards it unchanged to CancelButton.
     */
    internal val cancelButton: @Composable (() -> Unit) -> Unit = { onClick ->
        CancelButton(onClick)
    }

    // Blue header with a large calendar icon
    internal val header: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(blue)
                .padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is a literal rather than a string resource. The White tint
            // contrasts with the blue column background.
            Icon(
                imageVector = Icons.Filled.CalendarMonth,
                contentDescription = "Calendar Permissions",
                modifier = Modifier.size(128.dp),
                tint = Color.White,
            )
        }
    }

    /**
     * Locale.ROOT keeps upper-casing the same on any device locale. The text is Black in dark mode
     * and White otherwise, the reverse of the share-URL label.
     */
    internal val copyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.copy).uppercase(Locale.ROOT),
            color = if (pribedorDarkMode) Color.Black else Color.White,
            style = pribedorTypography.bodySmall,
        )
    }

    /**
     * Same style as the copy label with the colours swapped: White in dark mode, Black otherwise.
     */
    internal val shareUrlButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.share_url).uppercase(Locale.ROOT),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodySmall,
        )
    }

    /**
     * Calls Content with two no-op lambdas, false and an empty string as placeholder arguments.
     */
    internal val preview: @Composable () -> Unit = {
        Content({}, {}, false, "")
    }
}
