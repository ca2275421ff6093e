package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import app.pribedor.v2.presentation.components.PribedorSizes

// Sample content showing two todo bucket headers separated by a spacer.
internal object ComposableSingletonsTodoBucketHeader {
    /**
     * A Spacer that is PribedorSizes.smallPadding tall keeps the two headers apart.
     */
    internal val todoBucketHeaderColumnContent: @Composable ColumnScope.() -> Unit = {
        TodoBucketHeader(
            text = "Due Today",
        )
        val modifier: GlanceModifier =
            GlanceModifier
                .height(PribedorSizes.smallPadding)
        Spacer(modifier = modifier)
        TodoBucketHeader(
            text = "Due Someday",
        )
    }

    /**
     * The column fills the width and is inset by PribedorSizes.padding on every side.
     */
    internal val todoBucketHeaderPreview: @Composable () -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier
                .fillMaxWidth()
                .padding(PribedorSizes.padding)
        Column(
            modifier = modifier,
            content = todoBucketHeaderColumnContent,
        )
    }
}
