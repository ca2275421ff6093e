package app.pribedor.v2.presentation.components

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import dev.jeziellago.compose.markdowntext.MarkdownText

private fun convertUrlsToMarkdown(text: String): String {
    // Matches a URL that does not directly follow "[" or "](" and is not directly followed by ")"
    // or "]". The URL stops at whitespace, angle brackets, parentheses or square brackets, so
    // links already written in markdown are left alone.
    val urlPattern =
        Regex("""(?<!\[)(?<!\]\()(https?://[^\s<>()\[\]]+|www\.[^\s<>()\[\]]+)[^\s<>()\[\]]*(?![)\]])""")

    return urlPattern.replace(text) { matchResult ->
        val url = matchResult.value.trim()
        val fullUrl = if (url.startsWith("www.")) "https://$url" else url
        "[$fullUrl]($fullUrl)" // Markdown format: [link](url)
    }
}

@Composable
fun PribedorMarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    style: TextStyle = LocalTextStyle.current,
    linkColor: Color = Color(0xFF4A90E2),
) {
    val context = LocalContext.current
    // Keyed on markdown, so the regex pass reruns only when the text changes, not on every
    // recomposition.
    val markdownText = remember(markdown) { convertUrlsToMarkdown(markdown) }
    // The explicit color argument overrides any color already in style.
    val textStyle =
        style.copy(color = color)
    MarkdownText(
        markdown = markdownText,
        modifier = modifier,
        linkColor = linkColor,
        style = textStyle,
        onLinkClicked = { url: String ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                // Failures to open the link are ignored
            }
        }
    )
}
