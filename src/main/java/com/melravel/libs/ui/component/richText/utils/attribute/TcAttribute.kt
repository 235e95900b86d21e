/*
 * Holds what one HTML element contributes to rendering: class, link target, image source and the
 * config built from its style.
 */
package com.melravel.libs.ui.component.richText.utils.attribute

import com.melravel.libs.ui.component.richText.config.TcRichTextConfig

data class TcAttribute(
    internal val htmlClass: String? = null,
    internal val href: String? = null,
    internal val src: String? = null,
    internal val config: TcRichTextConfig = TcRichTextConfig()
)
