/*
 * Renders a div element as a full-width column whose horizontal alignment comes from the div's own
 * attributes, then passes its child nodes back to the shared toCompose dispatch with the div's
 * styling merged onto the parent's.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType

@Composable
fun DivToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit
) {
    // Parsed once and used twice: for the column's alignment and for the children's style.
    val config = element.attributes().toTcAttribute().config

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = config.horizontalAlignment
    ) {
        element.childNodes().toCompose(parentConfig.merge(config), onClickLink)
    }
}
