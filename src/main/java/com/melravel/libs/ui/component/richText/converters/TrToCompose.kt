/*
 * Lays out a parsed element's child nodes side by side in a full-width Row with vertical padding.
 * The parent config and the link callback pass through unchanged.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
internal fun TrToCompose(
    element: Element,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit,
) {
    // The 4.sdp padding above and below separates consecutive rows, and fillMaxWidth makes the row
    // span its container.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.sdp)) {
        // Each composable that toCompose emits becomes a horizontal slot in this Row, so the
        // children line up left to right.
        element.childNodes().toCompose(
            parentStyle = parentConfig,
            onClickLink = onClickLink
        )
    }
}
