/*
 * Lays out a table element as a full-width Column and renders its child nodes inside it, passing
 * the inherited config and link callback on unchanged.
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
internal fun TableToCompose(
    element: Element,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit
) {
    Column (
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Children are rendered in the Column's scope, so whatever toCompose emits for them stacks
        // vertically within the full-width column.
        element.childNodes().toCompose(parentConfig, onClickLink)
    }
}
