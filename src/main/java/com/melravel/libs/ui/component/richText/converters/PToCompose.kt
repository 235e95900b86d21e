/*
 * Renders an HTML p element as a FlowRow of its converted child nodes. The paragraph's attributes
 * are merged into the parent config, which becomes the style the children inherit. A paragraph
 * with no child nodes asks ensureMinLines for one line in the parent text style, so an empty p
 * still takes up space.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.modifier.other.ensureMinLines

@Composable
fun PToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    val attrConfig = element.attributes().toTcAttribute().config

    val isPElementEmpty = element.childNodes().isEmpty()
    val leastLineHeight = 1

    FlowRow(
        modifier = parentConfig.modifier.ensureMinLines(
            textStyle = parentConfig.textStyle,
            lineCount = if (isPElementEmpty) leastLineHeight else 0,
        ),
    ) {
        element.childNodes().toCompose(
            parentStyle = parentConfig.merge(attrConfig),
            onClickLink = onClickLink,
        )
    }
}
