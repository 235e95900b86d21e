/*
 * Turns one message JSON object and its already-resolved content type into an InAppMessage
 * variant. fromJson returns Unsupported when no type is known. Otherwise it reads the shared
 * creative, a required image plus optional title, body and button, into one SingleMessageCreative,
 * then picks the variant and reads only the layout fields that variant needs. Each variant keeps
 * that creative and exposes getters that turn every missing optional value into an empty string,
 * so rendering code never handles nulls.
 */
package jp.co.zalvinix.messaging.android.model

import jp.co.zalvinix.messaging.android.util.JsonFieldReader
import org.json.JSONObject

sealed class InAppMessage {
    companion object {
        /**
         * rawActionType matters only on the unsupported path. There its default,
         * contentType?.rawValue ?: "", is always "" because contentType is null, so a caller that
         * omits it gets Unsupported(rawType = "").
         */
        fun fromJson(
            json: JSONObject,
            contentType: MessageContentType?,
            rawActionType: String = contentType?.rawValue ?: "",
        ): InAppMessage {
            // 未対応の content_type は生の値を保持して Unsupported として返す
            if (contentType == null) {
                return Unsupported(rawType = rawActionType)
            }
            // A missing creative becomes an empty object, so the next line throws JSONException
            // for the absent image instead of failing on null; a missing image or url fails the
            // whole parse.
            val creativeJson = json.optJSONObject("creative") ?: JSONObject()
            val imageJson = creativeJson.getJSONObject("image")

            val image = ImageContent(
                url = imageJson.getString("url"),
                linkUrl = JsonStringReader.optNonEmptyString(imageJson, "link_url"),
            )

            // Title, body and button are each optional: if the key is absent or not an object,
            // optJSONObject gives null and the field stays null.
            val titleJson = creativeJson.optJSONObject("title")
            val title = titleJson?.let {
                TextContent(
                    text = JsonFieldReader.optString(it, "text"),
                    textColor = JsonStringReader.optNonEmptyString(it, "text_color"),
                    backgroundColor = JsonStringReader.optNonEmptyString(it, "background_color"),
                )
            }
            val bodyJson = creativeJson.optJSONObject("body")
            val body = bodyJson?.let {
                TextContent(
                    text = JsonFieldReader.optString(it, "text"),
                    textColor = JsonStringReader.optNonEmptyString(it, "text_color"),
                    backgroundColor = JsonStringReader.optNonEmptyString(it, "background_color"),
                )
            }
            val buttonJson = creativeJson.optJSONObject("button")
            val button = buttonJson?.let {
                ButtonContent(
                    text = JsonFieldReader.optString(it, "text"),
                    linkUrl = JsonStringReader.optNonEmptyString(it, "link_url"),
                    textColor = JsonStringReader.optNonEmptyString(it, "text_color"),
                    backgroundColor = JsonStringReader.optNonEmptyString(it, "background_color"),
                )
            }
            // The creative-level background_color is read from creative itself and is separate
            // from the per-element colours.
            val creative = SingleMessageCreative(
                image = image,
                title = title,
                body = body,
                button = button,
                backgroundColor = JsonStringReader.optNonEmptyString(
                    creativeJson,
                    "background_color"
                ),
            )

            // layout may be absent; each branch reads only what its variant needs, and the modal
            // ignores it.
            val layoutJson = json.optJSONObject("layout")
            // There is no else, so this when must cover every MessageContentType value; a new type
            // needs a branch here to compile.
            return when (contentType) {
                MessageContentType.POPUP_MODAL -> PopupModalMessage(creative = creative)
                MessageContentType.POPUP_BANNER -> {
                    // Each side falls back to 0 when margin is absent, so a message without a
                    // margin gets Margin(0, 0, 0, 0). Values go positionally as top, bottom, left,
                    // right, so this order must match Margin's constructor.
                    val marginJson = layoutJson?.optJSONObject("margin")
                    PopupBannerMessage(
                        creative = creative,
                        position = MessagePosition.parse(
                            JsonFieldReader.optString(
                                layoutJson,
                                "location"
                            )
                        ),
                        margin = Margin(
                            marginJson?.let { JsonFieldReader.optInt(it, "top", 0) } ?: 0,
                            marginJson?.let { JsonFieldReader.optInt(it, "bottom", 0) }
                                ?: 0,
                            marginJson?.let { JsonFieldReader.optInt(it, "left", 0) } ?: 0,
                            marginJson?.let { JsonFieldReader.optInt(it, "right", 0) }
                                ?: 0,
                        ),
                    )
                }

                // Embedded banners take only component_id from layout; no position or margin is
                // read.
                MessageContentType.EMBEDDED_BANNER -> EmbeddedBannerMessage(
                    creative = creative,
                    componentId = JsonFieldReader.optString(layoutJson, "component_id"),
                )
            }
        }
    }

    /**
     * Getters turn each null optional into "", so callers test isEmpty(). The button link is named
     * buttonLinkUrl here but linkUrl in PopupBannerMessage.
     */
    data class PopupModalMessage(
        internal val creative: SingleMessageCreative,
    ) : InAppMessage() {
        internal val imageUrl: String get() = creative.image.url
        internal val imageLinkUrl: String get() = creative.image.linkUrl ?: ""
        internal val titleText: String get() = creative.title?.text ?: ""
        internal val bodyText: String get() = creative.body?.text ?: ""
        internal val buttonText: String get() = creative.button?.text ?: ""
        internal val buttonLinkUrl: String get() = creative.button?.linkUrl ?: ""
        internal val titleTextColor: String get() = creative.title?.textColor ?: ""
        internal val titleBackgroundColor: String get() = creative.title?.backgroundColor ?: ""
        internal val bodyTextColor: String get() = creative.body?.textColor ?: ""
        internal val bodyBackgroundColor: String get() = creative.body?.backgroundColor ?: ""
        internal val buttonTextColor: String get() = creative.button?.textColor ?: ""
        internal val buttonBackgroundColor: String get() = creative.button?.backgroundColor ?: ""
        internal val backgroundColor: String get() = creative.backgroundColor ?: ""
    }

    /**
     * margin defaults to all zeros only for direct construction; fromJson always passes one.
     */
    data class PopupBannerMessage(
        internal val creative: SingleMessageCreative,
        val position: MessagePosition,
        val margin: Margin = Margin(0, 0, 0, 0),
    ) : InAppMessage() {
        internal val imageUrl: String get() = creative.image.url
        internal val imageLinkUrl: String get() = creative.image.linkUrl ?: ""
        internal val titleText: String get() = creative.title?.text ?: ""
        internal val bodyText: String get() = creative.body?.text ?: ""
        internal val buttonText: String get() = creative.button?.text ?: ""
        internal val linkUrl: String get() = creative.button?.linkUrl ?: ""
        internal val titleTextColor: String get() = creative.title?.textColor ?: ""
        internal val titleBackgroundColor: String get() = creative.title?.backgroundColor ?: ""
        internal val bodyTextColor: String get() = creative.body?.textColor ?: ""
        internal val bodyBackgroundColor: String get() = creative.body?.backgroundColor ?: ""
        internal val buttonTextColor: String get() = creative.button?.textColor ?: ""
        internal val buttonBackgroundColor: String get() = creative.button?.backgroundColor ?: ""
        internal val backgroundColor: String get() = creative.backgroundColor ?: ""
        /**
         * A button alone does not count: an empty image url, no title and body "Hi" gives true,
         * while an empty image url with only a button gives false.
         */
        val hasDisplayableContent: Boolean get() = imageUrl.isNotEmpty() || titleText.isNotEmpty() || bodyText.isNotEmpty()
    }

    /**
     * The creative and its getters are public here, there is no button, and the image link is
     * exposed as tapLinkUrl. impression is declared in the body, so equals, hashCode and copy
     * ignore it, and a copy starts with it false.
     */
    data class EmbeddedBannerMessage(
        val creative: SingleMessageCreative,
        val componentId: String,
    ) : InAppMessage() {
        val imageUrl: String get() = creative.image.url
        val tapLinkUrl: String get() = creative.image.linkUrl ?: ""
        val titleText: String get() = creative.title?.text ?: ""
        val bodyText: String get() = creative.body?.text ?: ""
        val titleTextColor: String get() = creative.title?.textColor ?: ""
        val titleBackgroundColor: String get() = creative.title?.backgroundColor ?: ""
        val bodyTextColor: String get() = creative.body?.textColor ?: ""
        val bodyBackgroundColor: String get() = creative.body?.backgroundColor ?: ""
        val backgroundColor: String get() = creative.backgroundColor ?: ""
        /**
         * Set once the banner's impression was reported, so it is reported once per message.
         */
        internal var impression: Boolean = false
    }

    /**
     * Holds only the raw type string; no creative is parsed.
     */
    data class Unsupported(val rawType: String) : InAppMessage()
}
