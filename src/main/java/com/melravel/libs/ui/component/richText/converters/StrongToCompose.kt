/*
 * Renders a strong element's children with a heavier font: the config read from its attributes
 * gets a font weight added, is merged into the inherited config, and the children go to toCompose
 * with the result.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType

@Composable
fun StrongToCompose(
    element: Element,
    weight: Int = 600,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {}
) {
    val strongConfig = element.attributes().toTcAttribute().config
        .let {
            // TextStyle.merge lets the argument's set values win, so this weight replaces any font
            // weight from the element's attributes; with the default, the strong config carries
            // FontWeight(600).
            it.copy(textStyle = it.textStyle.merge(TextStyle(fontWeight = FontWeight(weight))))
        }
    element.childNodes().toCompose(
        parentStyle = parentConfig.merge(strongConfig),
        onClickLink = onClickLink
    )
}
