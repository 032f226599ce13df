/*
 * Renders HTML-like text in Compose in four ways, and each entry point first reduces its input
 * (AnnotatedString, String or any object's toString) to text. HtmlSUPText and HtmlTextCustom pass
 * that text through normalizeHtml, which rewrites list items, paragraphs and plain anchors.
 * HtmlSUPText styles only <sup> segments and leaves all other tags as literal text. HtmlText shows
 * only the characters Html.fromHtml yields, while HtmlTextCustom turns the parsed spans into
 * SpanStyles and maps taps to URLs. HtmlTextWithCTA cuts data-button anchors out as PrimaryButtons
 * and renders the text between them with HtmlTextCustom.
 */
package com.alretra.android.core.ui.components

import android.graphics.Typeface
import android.text.Html
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isSpecified
import com.alretra.android.core.ui.theme.DefaultTextColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Shows text with <sup> parts shrunk and raised, without parsing any other HTML.
 */
@Composable
fun HtmlSUPText(
    html: Any,
    style: TextStyle? = AlreTraTheme.typography.labelLarge.copy(color = DefaultTextColor),
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Uses the default "\n" line break because this text is never parsed by Html.fromHtml, so real
    // newlines are what end up on screen.
    val annotated =
        normalizeHtml(
            when (html) {
                is AnnotatedString -> html
                is String -> AnnotatedString(html)
                else -> AnnotatedString(html.toString())
            },
        )

    // A null style falls back to TextStyle.Default, and this resolved style also decides the
    // superscript size.
    val baseStyle = style ?: TextStyle.Default

    // Renders <sup> segments smaller and raised above the baseline
    val rich =
        buildAnnotatedString {
            // The lazy group closes each <sup> at its nearest </sup>. Without DOT_MATCHES_ALL, a
            // sup body cannot contain a line break.
            val regex = Regex("<sup>(.*?)</sup>", RegexOption.IGNORE_CASE)
            var lastIndex = 0
            regex.findAll(annotated).forEach { match ->
                append(annotated.substring(lastIndex, match.range.first))
                val supText = match.groupValues[1]
                val baseline = BaselineShift.Superscript
                // The superscript is 60% of the base size, so 20.sp gives 12.sp. If the style has
                // no font size, 0.6.em scales against the inherited size instead.
                withStyle(
                    SpanStyle(
                        fontSize = if (baseStyle.fontSize.isSpecified) baseStyle.fontSize * 0.6f else 0.6f.em,
                        baselineShift = baseline,
                    ),
                ) {
                    append(supText)
                }
                // range.last is inclusive, so adding 1 resumes right after "</sup>".
                lastIndex = match.range.last + 1
            }
            // Appends the text after the last match, or the whole text when nothing matched.
            if (lastIndex < annotated.length) {
                append(annotated.substring(lastIndex))
            }
        }

    BasicText(
        text = rich,
        modifier = modifier,
        style = baseStyle,
        onTextLayout = onTextLayout,
        maxLines = maxLines,
        overflow = overflow,
    )
}

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
) {
    // The parse is remembered per html value, so recompositions with the same string skip
    // Html.fromHtml.
    val spanned =
        remember(html) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
    // spanned.toString() keeps only the characters, so bold, italic and links parsed above do not
    // reach the Text.
    val annotated =
        remember(spanned) {
            buildAnnotatedString {
                append(spanned.toString())
                // here you could iterate spans and map bold/italic/underline into SpanStyle
            }
        }
    Text(text = annotated, modifier = modifier)
}

/**
 * Parses HTML into styled text with tappable links: bold, italic, underline and URL spans become
 * SpanStyles, and each link character's offset is recorded so a tap can be mapped back to its
 * href.
 */
@Composable
fun HtmlTextCustom(
    html: Any,
    style: TextStyle? = AlreTraTheme.typography.labelLarge.copy(color = DefaultTextColor),
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLaunchUrl: (String) -> Unit,
) {
    val cleaned =
        normalizeHtml(
            when (html) {
                is AnnotatedString -> html
                is String -> AnnotatedString(html)
                else -> AnnotatedString(html.toString())
            },
            lineBreak = "<br>",
        )

    val spanned =
        remember(cleaned) {
            // COMPACT mode separates block elements with a single newline. Only the parse is
            // remembered; the span walk below runs on every composition.
            Html.fromHtml(cleaned, Html.FROM_HTML_MODE_COMPACT)
        }

    val annotatedStringBuilder = AnnotatedString.Builder()
    // Maps each character offset inside a link run to that run's URL. If the map stays empty, no
    // tap handling is attached.
    val linkPositions = mutableMapOf<Int, String>()

    val plainText = spanned.toString()
    var i = 0
    while (i < plainText.length) {
        // nextSpanTransition returns the next offset after i where any CharacterStyle starts or
        // ends, or the length if none does. Each run therefore has a fixed set of spans, and i
        // always advances.
        val nextSpan = spanned.nextSpanTransition(i, plainText.length, CharacterStyle::class.java)
        val subText = plainText.substring(i, nextSpan)
        // getSpans also returns spans that began before i but still cover this run, so nested
        // styles all apply.
        val spans = spanned.getSpans(i, nextSpan, CharacterStyle::class.java)

        var spanStyle = SpanStyle()
        var linkUrl: String? = null

        // merge keeps earlier fields that the new style leaves unset, so <b><i> ends up both bold
        // and italic. Other CharacterStyle types are not matched, including the
        // ForegroundColorSpan from the <font color> that normalizeHtml adds, so link text is drawn
        // in Color.Blue.
        for (span in spans) {
            when (span) {
                is StyleSpan -> {
                    when (span.style) {
                        Typeface.BOLD ->
                            spanStyle =
                                spanStyle.merge(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    ),
                                )
                        Typeface.ITALIC ->
                            spanStyle =
                                spanStyle.merge(
                                    SpanStyle(
                                        fontStyle = FontStyle.Italic,
                                    ),
                                )
                        Typeface.BOLD_ITALIC ->
                            spanStyle =
                                spanStyle.merge(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontStyle = FontStyle.Italic,
                                    ),
                                )
                    }
                }
                is UnderlineSpan -> {
                    spanStyle =
                        spanStyle.merge(
                            SpanStyle(
                                textDecoration = TextDecoration.Underline,
                            ),
                        )
                }
                is URLSpan -> {
                    // If nested anchors cover one run, the URL of the last URLSpan in the array is
                    // kept.
                    linkUrl = span.url
                    spanStyle =
                        spanStyle.merge(
                            SpanStyle(
                                color = Color.Blue,
                                textDecoration = TextDecoration.Underline,
                            ),
                        )
                }
            }
        }

        // Runs are appended in order with their exact characters, so offsets in the built string
        // equal offsets in plainText, which the URL annotation and linkPositions rely on.
        annotatedStringBuilder.withStyle(spanStyle) {
            append(subText)
        }

        if (linkUrl != null) {
            // For plain text "Go here" where "here" is a link to x, this run is [3,7): the
            // annotation spans 3..7 and offsets 3, 4, 5 and 6 map to x.
            annotatedStringBuilder.addStringAnnotation("URL", linkUrl, i, nextSpan)
            for (idx in i until nextSpan) {
                linkPositions[idx] = linkUrl
            }
        }

        i = nextSpan
    }

    val textWithAnnotations = annotatedStringBuilder.toAnnotatedString()

    // Holds the latest layout, which onTextLayout fills in. The tap handler needs it to convert a
    // touch point into a character offset.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val clickableModifier =
        if (linkPositions.isNotEmpty()) {
            // Keying on the link map and the current layout restarts the gesture detector when
            // either changes, so taps are measured against the text as last laid out.
            Modifier.pointerInput(linkPositions, layoutResult.value) {
                detectTapGestures { offset ->
                    val pos = layoutResult.value?.getOffsetForPosition(offset)
                    // Before the first layout, pos is null and the tap is ignored. After that,
                    // getOffsetForPosition returns the character offset nearest the touch.
                    if (pos != null) {
                        // An offset outside every link run yields null, and nothing is launched.
                        val url =
                            linkPositions[pos]
                                ?: linkPositions.entries.firstOrNull { (range, _) ->
                                    pos in range..range
                                }?.value
                        url?.let { onLaunchUrl(it) }
                    }
                }
            }
        } else {
            Modifier
        }

    BasicText(
        text = textWithAnnotations,
        modifier = modifier.then(clickableModifier),
        style = style ?: TextStyle.Default,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        inlineContent = inlineContent,
        maxLines = maxLines,
        overflow = overflow,
    )
}

/**
 * Splits text into plain segments and call-to-action buttons, emitting each segment as its own
 * composable in source order.
 */
@Composable
fun HtmlTextWithCTA(
    html: Any,
    style: TextStyle? = AlreTraTheme.typography.labelLarge.copy(color = DefaultTextColor),
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLaunchUrl: (String) -> Unit,
) {
    // No normalizeHtml here: text parts are normalized later inside HtmlTextCustom, while button
    // labels are passed on exactly as they appear in the source.
    val annotated =
        when (html) {
            is AnnotatedString -> html
            is String -> AnnotatedString(html)
            else -> AnnotatedString(html.toString())
        }

    // Splits the text into plain segments and <a data-button href="..."> call-to-action links
    val text = annotated.text
    val parts = ArrayList<RenderLink.HtmlContent>()
    var lastIndex = 0
    // The two lookaheads let data-button and href appear in any order inside the tag. Group 1 is
    // the href and group 2 the label; without DOT_MATCHES_ALL, the label must fit on one line.
    Regex(
        "<a(?=[^>]*data-button)(?=[^>]*href=\"([^\"]+)\")[^>]*>(.*?)</a>",
        RegexOption.IGNORE_CASE,
    ).findAll(text).forEach { match ->
        val before = text.substring(lastIndex, match.range.first)
        // Whitespace-only gaps between buttons are dropped, so two adjacent buttons produce no
        // empty text.
        if (before.isNotBlank()) {
            parts.add(RenderLink.HtmlContent.Text(before))
        }
        val url = match.groupValues[1]
        val label = match.groupValues[2]
        // For 'Hi <a data-button href="u">Go</a> bye', parts become Text("Hi "), CTA("Go", "u")
        // and Text(" bye").
        parts.add(RenderLink.HtmlContent.CTA(label, url))
        lastIndex = match.range.last + 1
    }
    if (lastIndex < text.length) {
        val rest = text.substring(lastIndex)
        if (rest.isNotBlank()) {
            parts.add(RenderLink.HtmlContent.Text(rest))
        }
    }

    // Parts go into whatever layout the caller provides. The same modifier, maxLines and
    // onTextLayout are applied to every text part on its own.
    parts.forEach { part ->
        when (part) {
            is RenderLink.HtmlContent.Text -> {
                HtmlTextCustom(
                    html = part.value,
                    style = style,
                    modifier = modifier,
                    inlineContent = inlineContent,
                    maxLines = maxLines,
                    overflow = overflow,
                    onTextLayout = onTextLayout,
                    onLaunchUrl = onLaunchUrl,
                )
            }
            is RenderLink.HtmlContent.CTA ->
                PrimaryButton(
                    text = part.text,
                    textStyle = AlreTraTheme.typography.bodySmall,
                    contentPadding = PaddingValues(horizontal = Dimens.Size32dp4, vertical = 0.dp),
                    onClick = remember(part, onLaunchUrl) { { onLaunchUrl(part.url) } },
                )
        }
    }
}

/**
 * Rewrites list items, paragraphs and plain anchors before Html.fromHtml sees the text. Items are
 * handled first: "<li>x</li>" becomes "• x" plus lineBreak and "<p>A</p>" becomes "A" plus two.
 * Text that goes through Html.fromHtml passes "<br>", since the parser collapses "\n" to a space.
 */
fun normalizeHtml(html: AnnotatedString, lineBreak: String = "\n"): String {
    // Because list items are rewritten first, "<li><p>A</p></li>" becomes "• <p>A</p>" plus one
    // break, then "• A" plus three breaks in total. Tags such as <ul> are left untouched.
    val text = html

    // The anchor rule only matches when href is the first and only attribute, so "<a data-button
    // href=...>" passes through unchanged. Matched anchors keep their href around underlined font
    // text, so they still become tappable URLSpans. "&amp;" is replaced last, so "&amp;lt;" becomes
    // "&lt;".
    val normalized =
        text
            .replace(
                Regex("<li>(.*?)</li>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)),
            ) { "• ${it.groupValues[1]}$lineBreak" }
            .replace(
                Regex(
                    "<p[^>]*>(.*?)</p>",
                    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
                ),
            ) { "${it.groupValues[1]}$lineBreak$lineBreak" }
            .replace(
                Regex(
                    "<a\\s+href=\"([^\"]+)\">(.*?)</a>",
                    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
                ),
            ) {
                "<a href=\"${it.groupValues[1]}\"><font color=\"black\"><u>${it.groupValues[2]}</u></font></a>"
            }.replace("&amp;", "&")

    return normalized
}
