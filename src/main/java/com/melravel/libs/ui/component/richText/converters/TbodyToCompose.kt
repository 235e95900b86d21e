/*
 * Renders a tbody element with no layout or style of its own: its child nodes go straight to
 * toCompose with the inherited config and link callback.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.runtime.Composable
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.constants.TcLinkType

@Composable
internal fun TbodyToCompose(
    element: Element,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit
) {
    element.childNodes().toCompose(parentConfig, onClickLink)
}
