/*
 * Turns a parsed anchor element into a clickable Compose link. The anchor's attributes give the
 * href and the class, and the class picks which TcLinkType the click handler reports. An anchor
 * holding a single text node becomes a text link. Any other anchor renders its child nodes
 * recursively inside a clickable column, using a config merged from the parent's and the anchor's
 * own.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.TextNode
import com.melravel.libs.ui.component.link.Link
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType

@Composable
fun AToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {}
) {
   val attribute = element.attributes().toTcAttribute()
    val children = element.childNodes()
    // Rebuilt only when onClickLink or the attribute changes. The class "linktype-1" maps to
    // InAppBrowser, and every other class, or none, maps to WebView. A null linkInfo becomes an
    // empty string, so a click on class "linktype-1" with null gives InAppBrowser("").
    val onClick = remember(onClickLink, attribute) {
        { linkInfo: String? ->
            when (attribute.htmlClass) {
                "linktype-0" -> onClickLink(TcLinkType.WebView(linkInfo ?: ""))
                "linktype-1" -> onClickLink(TcLinkType.InAppBrowser(linkInfo ?: ""))
                else -> onClickLink(TcLinkType.WebView(linkInfo ?: ""))
            }
        }
    }
    // A single text child is shown as a text link; other content is wrapped in a clickable column.
    if (children.size == 1 && children[0] is TextNode) {
        TcTextLink(element.text(), attribute.href, textStyle = parentConfig.textStyle, onClick = onClick)
    } else {
        Link(attribute.href, parentConfig.modifier, onClick = onClick) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Children get the parent config merged with the anchor's attribute config, so the
                // anchor's text style overrides the parent's.
                children.toCompose(parentConfig.merge(attribute.config))
            }
        }

    }
}
