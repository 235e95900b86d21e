/*
 * Lays out a parsed ksoup element's child nodes in a full-width Column, passing the parent
 * rich-text config and the link callback down unchanged.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.constants.TcLinkType

@Composable
internal fun TdToCompose(
    element: Element,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Whatever toCompose emits for these child nodes stacks vertically in this Column, and it
        // receives the parent config as parentStyle.
        element.childNodes().toCompose(
            parentStyle = parentConfig,
            onClickLink = onClickLink
        )
    }
}
