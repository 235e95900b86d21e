/*
 * Models a staff member for display as an interface with two data-class implementations: Base
 * carries only the plain fields, while ExView adds mutable favorite and visible state. ExView's
 * secondary constructor copies every field from a Base and creates both states keyed by the staff
 * code, so a Base is built first and then wrapped.
 */
package com.melravel.app.modules.benent.staff.uiObject

import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState

interface MsStaff {

    val staffCode: String
    val staffName: String
    val staffNameKana: String
    val staffNickname: String
    val staffHeight: Int
    val staffImageUrl: String
    val profile: String
    val shopCode: String
    val shopName: String
    val brands: List<MsShopBrand>
    val coordinatePublished: Boolean

    data class Base(
        override val staffCode: String,
        override val staffName: String,
        override val staffNameKana: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val profile: String,
        override val shopCode: String,
        override val shopName: String,
        override val brands: List<MsShopBrand>,
        override val coordinatePublished: Boolean,
    ) : MsStaff

    /**
     * Equality and hashCode also cover favoriteState and visibleState, so two views of the same
     * staff differ when their states differ.
     */
    data class ExView(
        override val staffCode: String,
        override val staffName: String,
        override val staffNameKana: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val profile: String,
        override val shopCode: String,
        override val shopName: String,
        override val brands: List<MsShopBrand>,
        override val coordinatePublished: Boolean,
        var favoriteState: TcFavoriteState<String>,
        var visibleState: TcVisibleState<String>,
    ) : MsStaff {
        /**
         * The brands list reference is shared with the Base rather than copied, and isFavorite is
         * the only input beyond the Base.
         */
        constructor(base: MsStaff.Base, isFavorite: Boolean) : this(
            staffCode = base.staffCode,
            staffName = base.staffName,
            staffNameKana = base.staffNameKana,
            staffNickname = base.staffNickname,
            staffHeight = base.staffHeight,
            staffImageUrl = base.staffImageUrl,
            profile = base.profile,
            shopCode = base.shopCode,
            shopName = base.shopName,
            brands = base.brands,
            coordinatePublished = base.coordinatePublished,
            favoriteState = TcFavoriteState.create(base.staffCode, isFavorite),
            visibleState = TcVisibleState.create(base.staffCode)
        )

        /**
         * Shows at most one brand name: an empty list gives an empty string, one brand gives its
         * name, and more brands give the first name plus ",...", so brands A and B yield "A,...".
         */
        val displayBrandName: String
            get() {
                if (brands.isEmpty()) {
                    return ""
                }
                if (brands.size > 1) {
                    return brands.first().brandName + ",..."
                }
                return brands.first().brandName
            }
    }

}
