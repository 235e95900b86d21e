/*
 * Converts legacy markup into HTML blocks, one div per segment. All line breaks and the markers
 * are first rewritten into the "<br />" separator, then the text is split on it and blank pieces
 * are dropped. %imageN% markers become image divs, %html%…%/html% pass the segments between them
 * through raw, and any other segment is wrapped in a div and paragraph. The blocks are joined with
 * newlines.
 */
package com.melravel.libs.ui.component.richText.utils

object OldTypeRichText {

    // Separator used to split the old markup into segments
    private const val SPACE_KEY = "<br />"
    private val IMAGE = Regex("%image(\\d+)%")
    private val HTML_START = Regex("%html%")
    private val HTML_END = Regex("%/html%")
    private val N = Regex("\n")
    private val R_N = Regex("\r\n")
    private val BR = Regex("<br>")
    /**
     * After markers are padded with separators, a doubled separator right next to a percent sign
     * is collapsed to one.
     */
    private val BR_BR_START = Regex("%<br /><br />")
    private val BR_BR_END = Regex("<br /><br />%")
    private val NUMBER = Regex("\\d+")

    fun fromOldType(text: String, images: List<String>? = null): String {

        val newString = text.replace(BR, SPACE_KEY)
            .replace(R_N, SPACE_KEY).replace(N, SPACE_KEY)
            .replace(IMAGE) { "$SPACE_KEY${it.value}$SPACE_KEY" }
            .replace(HTML_START) { "$SPACE_KEY${it.value}$SPACE_KEY" }
            .replace(HTML_END) { "$SPACE_KEY${it.value}$SPACE_KEY" }
            .replace(BR_BR_END, "$SPACE_KEY%").replace(BR_BR_START, "%$SPACE_KEY")
        val list = mutableListOf<String>()
        // Holds true from a %html% segment until a %/html% segment; the marker segments themselves
        // add nothing to the output.
        var includeOriginHtml = false
        newString.split(SPACE_KEY).filter { it.isNotBlank() }.forEach { string ->
            when {
                // N is 1-based, so "%image2%" with images [a, b] picks b. A null list or an index
                // out of range drops the segment.
                string.contains(IMAGE) ->
                    NUMBER.find(string)?.value?.toIntOrNull()?.let { order ->
                        images?.getOrNull(order - 1)?.let { image -> list += imageTag(image) }
                    }
                string.contains(HTML_START) -> includeOriginHtml = true
                string.contains(HTML_END) ->  includeOriginHtml = false
                else -> list += if (includeOriginHtml) string else textTag(text = string)
            }
        }
        return list.joinToString("\n")
    }

    private fun imageTag(url: String) = "<div><img src='$url'></div>"
    private fun textTag(text: String) = "<div><p>$text</p></div>"
}
