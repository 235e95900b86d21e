package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified

import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Renders each node in order inside the caller's layout, passing the same config and link handler
 * down to every child.
 */
@Composable
fun List<Node>.toCompose(
    parentStyle: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // Nodes that are neither text nor elements, such as comments, are skipped.
    forEach { node ->
        when (node) {
            is TextNode -> {
                // Whitespace-only text between tags is dropped, so it never renders as an empty
                // Text, except between two nodes of a p, where it is the space that separates them.
                if (node.isBlank().not() ||
                    (node.parent()?.nodeName() == "p" && node.previousSibling() != null && node.nextSibling() != null)
                ) {
                    Text(
                        text = node.text(),
                        modifier = parentStyle.modifier,
                        style = parentStyle.textStyle
                    )
                }
            }

            is Element -> node.toCompose(parentStyle, onClickLink)
        }
    }
}

@Composable
fun Element.toCompose(
    parentStyle: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // Dispatch is by tag name, and unlisted tags fall through to the else branch. A br becomes a
    // blank gap one line height tall, scaled through sdp.
    when (tag().name()) {
        "p" -> PToCompose(this, parentStyle, onClickLink)

        "b", "strong" -> StrongToCompose(this, parentConfig = parentStyle, onClickLink = onClickLink)

        "a" -> AToCompose(this, parentStyle, onClickLink)

        "ul" -> UlToCompose(this, parentStyle, onClickLink)

        "li" -> LiToCompose(this, parentStyle, onClickLink)

        "table" -> TableToCompose(this, parentStyle, onClickLink)

        "tr" -> TrToCompose(this, parentStyle, onClickLink)

        "th" -> ThToCompose(this, parentStyle, onClickLink)

        "td" -> TdToCompose(this, parentStyle, onClickLink)

        "tbody" -> TbodyToCompose(this, parentStyle, onClickLink)

        "br" -> BrToCompose(parentStyle.textStyle)

        "span" -> SpanToCompose(this, parentStyle, onClickLink)

        "img" -> ImgToCompose(this, parentStyle.fillImagesMaxWidth)

        "div" -> DivToCompose(this, parentStyle, onClickLink)

        else -> {
            // Unknown tag: render its children with this element's own styling layered on the parent's
            val subAttributes = attributes().toTcAttribute()

            // Only the modifier and text style take this element's attributes. Bullet type,
            // alignment and image width always come from the parent.
            childNodes().toCompose(
                TcRichTextConfig(
                    modifier = parentStyle.modifier.then(subAttributes.config.modifier),
                    textStyle = parentStyle.textStyle.merge(subAttributes.config.textStyle),
                    bulletType = parentStyle.bulletType,
                    horizontalAlignment = parentStyle.horizontalAlignment,
                    fillImagesMaxWidth = parentStyle.fillImagesMaxWidth
                ),
                onClickLink
            )
        }
    }
}

/**
 * A line break: a space of the style's line height, or, where the style sets none, an empty Text,
 * which is one line of the style tall.
 */
@Composable
fun BrToCompose(textStyle: TextStyle) {
    if (textStyle.lineHeight.isSpecified) {
        Spacer(Modifier.height(textStyle.lineHeight.value.sdp)) // dp 단위를 전달해야하기 때문에 sdp로
    } else {
        Text(text = "", style = textStyle)
    }
}
