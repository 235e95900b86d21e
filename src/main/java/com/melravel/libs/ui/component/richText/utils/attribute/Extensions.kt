/*
 * Turns a ksoup element's attributes into a TcAttribute. Class, href and src are copied as they
 * are. The inline style is parsed into a TcRichTextConfig, with the legacy color attribute used as
 * a fallback. Style declarations are split on ';' and ':', then color, font-style,
 * text-decoration, text-align and list-style-type are mapped to Compose values, and unknown values
 * fall back to defaults.
 */
package com.melravel.libs.ui.component.richText.utils.attribute

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import com.fleeksoft.ksoup.nodes.Attributes
import com.github.ajalt.colormath.parse
import com.melravel.libs.ui.component.bullet.TcBulletType
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.github.ajalt.colormath.Color as CssColor

internal fun Attributes.toTcAttribute(): TcAttribute {
    val map = associate { it.key to it.value }
    return TcAttribute(
        htmlClass = map["class"],
        href = map["href"],
        src = map["src"],
        config = map["style"].toRichTextConfig(fontColor = map["color"])
    )
}

private fun String?.toRichTextConfig(fontColor: String? = null): TcRichTextConfig {
    // With neither a style nor a color, the default config is returned without parsing.
    if (this == null && fontColor == null) return TcRichTextConfig()
    // Declarations without ':' are skipped, and only the text between the first and second colon
    // becomes the value. A repeated key keeps its last value.
    val sub = this?.split(";")?.filter { it.contains(":") }
        ?.associate { it.split(":").let { (key, value) -> key.trim() to value.trim() } }
        ?: mapOf<String, String>()
    val textStyle = TextStyle(
        color = when {
            // The style color wins over the color attribute: style "color: red" with color="blue"
            // gives red.
            sub["color"] != null -> sub["color"]!!.toColor()
            fontColor != null -> fontColor.toColor()
            else -> Color.Unspecified
        },
        fontStyle = sub["font-style"]?.toFontStyle() ?: FontStyle.Normal,
        textDecoration = sub["text-decoration"]?.toTextDecoration() ?: TextDecoration.None
    )
    return TcRichTextConfig(
        modifier = Modifier,
        textStyle = textStyle,
        horizontalAlignment = sub["text-align"]?.toHorizontalAlignment() ?: Alignment.Start,
        bulletType = TcBulletType.create(sub["list-style-type"])
    )
}

/**
 * Any string colormath cannot parse, such as "nonsense", yields Color.Unspecified instead of
 * throwing.
 */
private fun String.toColor() = try {
    CssColor.parse(trim()).toSRGB().let { color ->
        Color(red = color.r, green = color.g, blue = color.b, alpha = color.alpha)
    }
} catch (_: Exception) {
    Color.Unspecified
}

/**
 * Matching is case-sensitive, so "Italic" maps to Normal.
 */
private fun String.toFontStyle() = when (this) {
    "italic", "oblique" -> FontStyle.Italic
    else -> FontStyle.Normal
}

private fun String.toTextDecoration() = when (this) {
    "underline" -> TextDecoration.Underline
    else -> TextDecoration.None
}

/**
 * "right" maps to End, while "justify" or anything unknown falls back to Start.
 */
private fun String.toHorizontalAlignment() = when (this) {
    "center" -> Alignment.CenterHorizontally
    "right" -> Alignment.End
    "left" -> Alignment.Start
    else -> Alignment.Start
}
