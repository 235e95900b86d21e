/*
 * Lays out a parsed element's child nodes in a fixed-width Column, with the inherited text style
 * made bold. The link callback is forwarded unchanged.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
internal fun ThToCompose(
    element: Element,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit,
) {
    // The width is fixed, not fillMaxWidth, so this column keeps the same width inside a Row
    // whatever the length of its content.
    Column(modifier = Modifier.width(95.sdp)) {
        // copy overrides only fontWeight, so size, colour and the other style fields still come
        // from the parent. For example, a Normal-weight parent style becomes Bold here.
        val thStyle = parentConfig.textStyle.copy(
            fontWeight = FontWeight.Bold,
        )
        // Only textStyle is replaced in the config copy, so every other setting passes down as the
        // parent had it.
        element.childNodes().toCompose(
            parentStyle = parentConfig.copy(textStyle = thStyle),
            onClickLink = onClickLink
        )
    }
}
