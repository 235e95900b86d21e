/*
 * Lists the model types a search request can name and turns incoming strings into them.
 */
package com.melravel.app.modules.growthVerse.search.constants

enum class GvSearchModelType(val value: String) {
    AI_TEXT_SEARCH("AI_TEXT_SEARCH"),
    SUGGESTION_TASK("SUGGESTION_TASK"),
    W2_API_PRODUCT_LIST("W2_API_PRODUCT_LIST"),
    INFINITE_RECOMMENDATION_PANEL("INFINITE_RECOMMENDATION_PANEL"),
    USER_TO_ITEM("USER_TO_ITEM"),

    ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY("ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY");

    companion object {
        /**
         * Trims and ignores case, so " user_to_item " gives USER_TO_ITEM. Null, blank or unknown
         * text gives null.
         */
        fun fromValue(value: String?): GvSearchModelType? {
            val normalizedValue = value?.trim()
            if (normalizedValue.isNullOrEmpty()) {
                return null
            }
            return entries.firstOrNull {
                it.value.equals(
                    normalizedValue,
                    ignoreCase = true
                )
            }
        }

        /**
         * Maps null, unknown text, AI_TEXT_SEARCH and SUGGESTION_TASK to W2_API_PRODUCT_LIST and
         * returns every other type as it is. For example, "suggestion_task" gives
         * W2_API_PRODUCT_LIST.
         */
        fun resolveProductListModelType(value: String?): GvSearchModelType {
            return when (val modelType = fromValue(value)) {
                null, AI_TEXT_SEARCH, SUGGESTION_TASK -> W2_API_PRODUCT_LIST
                else -> modelType
            }
        }
    }
}
