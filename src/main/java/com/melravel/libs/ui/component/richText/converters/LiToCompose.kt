/*
 * Renders an HTML li element as a row holding a bullet followed by a FlowRow of the item's
 * converted child nodes. The bullet type, text style and modifier come from the parent config. The
 * li's own attributes are merged into that config before it is passed down, so nested content
 * inherits both.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.bullet.TcTextBullet
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.modifier.other.ensureMinLines

@Composable
fun LiToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    val attrConfig = element.attributes().toTcAttribute().config

    // An li with no child nodes asks ensureMinLines for one line in the parent text style, so the
    // bullet still gets a line of height; otherwise the count is 0.
    val isLiElementEmpty = element.childNodes().isEmpty()
    val leastLineHeight = 1

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TcTextBullet(
            type = parentConfig.bulletType,
            style = parentConfig.textStyle,
        )
        FlowRow(
            modifier = parentConfig.modifier.ensureMinLines(
                textStyle = parentConfig.textStyle,
                lineCount = if (isLiElementEmpty) leastLineHeight else 0,
            ),
        ) {
            // The merged config (parent plus this li's attributes) becomes the parent style for
            // every child node, so nested elements inherit it.
            element.childNodes().toCompose(
                parentStyle = parentConfig.merge(attrConfig),
                onClickLink = onClickLink,
            )
        }
    }
}
