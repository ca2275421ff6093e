/*
 * Holds reusable composable lambdas for the error view. Three RowScope bodies each render a string
 * resource in upper case with the display-small style. Two parameterless bodies render
 * ErrorViewContent with empty callbacks, false and a sample RuntimeException. Each val is built
 * once, when the object is initialised, and is then shared by every caller.
 */
package app.pribedor.v2.presentation.components.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography

internal object `ComposableSingletons$ErrorViewKt` {

    /**
     * Back label. The text colour follows pribedorDarkMode, black when it is true and white
     * otherwise. uppercase() runs on the resolved string, so each translation is upper-cased.
     */
    val `lambda$-1520580711`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.back).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White,
            style = pribedorTypography.displaySmall,
        )
    }

    /**
     * Sign-out label, styled the same way as the back label.
     */
    val `lambda$1756443600`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.sign_out).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White,
            style = pribedorTypography.displaySmall,
        )
    }

    /**
     * Report-error label; the three labels differ only in their string resource.
     */
    val `lambda$1485882868`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.report_error).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White,
            style = pribedorTypography.displaySmall,
        )
    }

    // Preview content: error view with no-op callbacks and a sample exception
    val `lambda$210857346`: @Composable () -> Unit = {
        ErrorViewContent(
            Modifier,
            {},
            false,
            {},
            {},
            RuntimeException("test"),
        )
    }

    /**
     * Takes the same arguments as the preview body above, so both render identical content.
     */
    val `lambda$1071364105`: @Composable () -> Unit = {
        ErrorViewContent(
            Modifier,
            {},
            false,
            {},
            {},
            RuntimeException("test"),
        )
    }

}
