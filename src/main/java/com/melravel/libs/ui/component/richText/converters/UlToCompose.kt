/*
 * Renders a parsed HTML list element as Compose UI in one of two layouts. When the element's class
 * contains "laundryicon", its children wrap in a spaced FlowRow under the parent config unchanged.
 * Otherwise they stack in an indented Column, receiving the parent config merged with the
 * element's own attribute config and a chosen bullet type.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.bullet.TcBulletType
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun UlToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // Read only in the bullet branch below.
    val tcAttributeConfig = element.attributes().toTcAttribute().config
    // Substring match, so any class containing this text selects the wrapped layout.
    if (element.className().contains("laundryicon")) {
        //세탁 스타일
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.sdp, bottom = 15.sdp),
            horizontalArrangement = Arrangement.spacedBy(4.sdp),
            verticalArrangement = Arrangement.spacedBy(12.sdp),
        ) {
            // The element's own attributes are not merged here.
            element.childNodes().toCompose(
                parentStyle = parentConfig,
                onClickLink = onClickLink
            )
        }
    } else {
        // 일반적인 Bullet 스타일
        val (type, startPadding) = when (tcAttributeConfig.bulletType) {
            // NONE keeps zero indent; any other type asks the parent's bullet type for its next
            // value and indents by 30.sdp.
            TcBulletType.NONE ->
                (tcAttributeConfig.bulletType to 0.sdp)

            else -> with(TcBulletType) { parentConfig.bulletType.next(tcAttributeConfig.bulletType) } to 30.sdp
        }
        val modifier = Modifier.padding(start = startPadding)

        Column(modifier = modifier) {
            // The chosen type overrides the bullet type from the merge.
            element.childNodes().toCompose(
                parentStyle = parentConfig.merge(tcAttributeConfig).copy(bulletType = type),
                onClickLink = onClickLink
            )
        }
    }
}
