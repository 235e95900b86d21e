/*
 * Renders a span element by reading its attributes into a rich text config, merging that into the
 * inherited config, and passing every child node to toCompose with the merged config and the same
 * link callback.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.runtime.Composable
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType

@Composable
fun SpanToCompose(
    element: Element,
    parentConfig: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {}
) {
    // This config comes only from the span's own attributes; the parent's config is combined with
    // it in the merge below.
    val spanConfig = element.attributes().toTcAttribute().config
    return element.childNodes().toCompose(
        parentStyle = parentConfig.merge(spanConfig),
        onClickLink = onClickLink
    )
}
