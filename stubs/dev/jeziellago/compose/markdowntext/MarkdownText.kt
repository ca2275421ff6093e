// Stand-in for dev.jeziellago:compose-markdown (no registry serves it): renders a small Markdown subset (headings, bullets, bold, italic, inline code, links) as one styled Text whose links are clickable.
package dev.jeziellago.compose.markdowntext

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em

/**
 * Shows [markdown] styled; a tapped link goes to [onLinkClicked], or to the platform's URI
 * handler when that is null.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    linkColor: Color = Color.Blue,
    style: TextStyle = LocalTextStyle.current,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    val currentOnLinkClicked by rememberUpdatedState(onLinkClicked)
    val text = remember(markdown, linkColor, onLinkClicked == null) {
        val onLink: ((String) -> Unit)? = if (onLinkClicked == null) null else { url -> currentOnLinkClicked?.invoke(url) }
        markdownToAnnotatedString(markdown, linkColor, onLink)
    }
    // Drawn as one Compose Text here, unlike the library, which renders through an Android
    // TextView with Markwon. Syntax outside the subset stays literal, so numbered lists, quotes
    // and code fences show their marks, and an image shows as "!" followed by a link to its
    // source.
    Text(text = text, modifier = modifier, style = style)
}

private val headingPattern = Regex("""^(#{1,6})\s+(.*)$""")
private val bulletPattern = Regex("""^\s*[-*+]\s+(.*)$""")
private val inlinePattern = Regex(
    """\[([^\]]+)]\(([^)\s]+)\)|\*\*(.+?)\*\*|__(.+?)__|(?<![\w*])\*(?!\s)(.+?)\*|(?<!\w)_(?!\s)(.+?)_(?!\w)|`([^`]+)`"""
)

internal fun markdownToAnnotatedString(
    markdown: String,
    linkColor: Color,
    onLinkClicked: ((String) -> Unit)?,
): AnnotatedString = buildAnnotatedString {
    val linkStyles = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))

    fun AnnotatedString.Builder.appendInline(text: String) {
        var last = 0
        for (match in inlinePattern.findAll(text)) {
            append(text.substring(last, match.range.first))
            val g = match.groupValues
            when {
                g[1].isNotEmpty() -> {
                    val url = g[2]
                    val listener = onLinkClicked?.let { handler -> LinkInteractionListener { handler(url) } }
                    withLink(LinkAnnotation.Url(url, linkStyles, listener)) {
                        append(g[1])
                    }
                }
                g[3].isNotEmpty() || g[4].isNotEmpty() ->
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(g[3] + g[4]) }
                g[5].isNotEmpty() || g[6].isNotEmpty() ->
                    withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInline(g[5] + g[6]) }
                else -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(g[7]) }
            }
            last = match.range.last + 1
        }
        append(text.substring(last))
    }

    markdown.lines().forEachIndexed { index, line ->
        if (index > 0) append('\n')
        val heading = headingPattern.find(line)
        val bullet = bulletPattern.find(line)
        when {
            heading != null -> {
                val level = heading.groupValues[1].length
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = (1.6f - 0.1f * level).em)) {
                    appendInline(heading.groupValues[2])
                }
            }
            bullet != null -> {
                append("\u2022 ")
                appendInline(bullet.groupValues[1])
            }
            else -> appendInline(line)
        }
    }
}
