/*
 * Defines the staff detail data as an interface with two implementations. Base carries only the
 * staff fields. ExView adds the staff's coordinates and a favorite state, and it can be built from
 * a Base through its secondary constructor. ExView also joins the brand names into a single
 * display string.
 */
package com.melravel.app.modules.benent.staff.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * Both implementations store every property as a constructor value, so code can read a staff
 * detail without knowing which variant it holds.
 */
interface MsStaffDetail {
    val staffCode: String
    val staffName: String
    val staffNameKana: String
    val staffNickname: String
    val staffHeight: Int
    val staffImageUrl: String
    val mailAddress: String
    val comment: String
    val shopCode: String
    val shopName: String
    val brands: List<MsShopBrand>
    val sns: MsSns
    /**
     * The telephone number may be null, so callers must handle a staff member who has none.
     */
    val tel: MsTelephoneNumber?

    data class Base(
        override val staffCode: String,
        override val staffName: String,
        override val staffNameKana: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val mailAddress: String,
        override val comment: String,
        override val shopCode: String,
        override val shopName: String,
        override val brands: List<MsShopBrand>,
        override val sns: MsSns,
        override val tel: MsTelephoneNumber?
    ) : MsStaffDetail

    /**
     * coordinates and favoriteState are internal vars, so code in this module can replace them in
     * place. Because they are constructor properties, they also take part in equals, hashCode and
     * copy.
     */
    data class ExView(
        override val staffCode: String,
        override val staffName: String,
        override val staffNameKana: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val mailAddress: String,
        override val comment: String,
        override val shopCode: String,
        override val shopName: String,
        override val brands: List<MsShopBrand>,
        override val sns: MsSns,
        override val tel: MsTelephoneNumber?,
        internal var coordinates: List<MsCoordinate.ExView>,
        internal var favoriteState: TcFavoriteState<String>
    ) : MsStaffDetail {

        /**
         * Copies all thirteen fields from the Base. It builds favoriteState with
         * TcFavoriteState.create, using base.staffCode and isFavorite.
         */
        constructor(
            base: MsStaffDetail.Base,
            isFavorite: Boolean,
            coordinates: List<MsCoordinate.ExView>
        ) : this(
            staffCode = base.staffCode,
            staffName = base.staffName,
            staffNameKana = base.staffNameKana,
            staffNickname = base.staffNickname,
            staffHeight = base.staffHeight,
            staffImageUrl = base.staffImageUrl,
            mailAddress = base.mailAddress,
            comment = base.comment,
            shopCode = base.shopCode,
            shopName = base.shopName,
            brands = base.brands,
            sns = base.sns,
            tel = base.tel,
            coordinates = coordinates,
            favoriteState = TcFavoriteState.create(base.staffCode, isFavorite)
        )

        /**
         * This is recomputed on every access. For example, brands named "A" and "B" give "A, B",
         * and an empty list gives an empty string.
         */
        val displayBrandName: String
            get() = brands.joinToString(separator = ", ") { it.brandName }
        
    }

}
