package com.melravel.app.ui.common.richText

/** A rich text content block: either an HTML fragment or a video URL. */
sealed interface MsRichTextContentBlock {
    /**
     * Raw HTML string; nothing here parses it.
     */
    data class Html(val html: String) : MsRichTextContentBlock
    /**
     * URL is stored unchecked.
     */
    data class Video(val url: String) : MsRichTextContentBlock
}
