/*
 * Holds search form data. The Input variants keep the typed name or the chosen filter objects,
 * while Search holds plain code strings.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.core.uiObject.base.TcUIObject

sealed interface MsSearchShopForm: TcUIObject {
    /**
     * Input does not extend MsSearchShopForm, so Name and Filter are not MsSearchShopForm values.
     */
    sealed interface Input {
        data class Name (
            internal val name: String = ""
        ): Input

        /**
         * A null prefectures or otherFilters list is distinct from an empty list, while brands
         * defaults to empty.
         */
        data class Filter (
            internal val brands: List<MsBrand.ExSelect> = listOf(),
            internal val prefectures: List<MsPrefecture>? = null,
            internal val otherFilters: List<MsShopCategory>? = null
        ):Input
    }
    data class Search (
        internal val name: String? = null,
        internal val brandCodes: List<String> = listOf(),
        internal val prefectureCodes: List<String> = listOf(),
        internal val categoryCodes: List<String>? = null,
    ): MsSearchShopForm
}
