/*
 * Defines the coordinate-detail UI model as a sealed interface with two variants. Base carries
 * only the detail fields. ExView adds favorite states for the coordinate and its staff, plus a
 * list of other coordinates. ExView's secondary constructor copies each field from a Base and
 * builds both favorite states from boolean flags. ExView can then be turned into a staff model,
 * with the fields the detail lacks filled by empty or fixed values.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

import com.melravel.app.modules.benent.staff.uiObject.MsShopBrand
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState
import kotlinx.datetime.LocalDateTime

/**
 * 코디 상세 UI 모델
 */
sealed interface MsCoordinateDetail {

    /**
     * Also serves as the code of the coordinate favorite state that ExView's secondary constructor
     * creates.
     */
    val coordinateCode: String
    val coordinateHeight: Int
    val imageUrl: String
    /**
     * Unlike tags and products, this list may be null, so callers must handle both null and empty.
     */
    val subImages: List<String>?
    val comment: String
    val tags: List<MsTag>
    /**
     * Keys the staff favorite state built in ExView's secondary constructor and the visible state
     * built in toStaffExView.
     */
    val staffCode: String
    val staffNickname: String
    val staffHeight: Int
    val staffImageUrl: String
    /**
     * In toStaffExView, brandCode and brandName become the only entry in the staff's brands list.
     */
    val brandCode: String
    val brandName: String
    val shopCode: String
    val shopName: String
    val products: List<MsProduct>
    /**
     * A kotlinx LocalDateTime carries no time zone, so any zone handling happens outside this
     * model.
     */
    val acceptAt: LocalDateTime

    /**
     * Plain variant with no favorite or related-coordinate state; it is the input that ExView's
     * secondary constructor expands.
     */
    data class Base(
        override val coordinateCode: String,
        override val coordinateHeight: Int,
        override val imageUrl: String,
        override val subImages: List<String>?,
        override val comment: String,
        override val tags: List<MsTag>,
        override val staffCode: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val brandCode: String,
        override val brandName: String,
        override val shopCode: String,
        override val shopName: String,
        override val products: List<MsProduct>,
        override val acceptAt: LocalDateTime
    ) : MsCoordinateDetail

    /**
     * The three extra fields are internal, so code outside this module sees only the shared
     * interface fields.
     */
    data class ExView(
        override val coordinateCode: String,
        override val coordinateHeight: Int,
        override val imageUrl: String,
        override val subImages: List<String>?,
        override val comment: String,
        override val tags: List<MsTag>,
        override val staffCode: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val brandCode: String,
        override val brandName: String,
        override val shopCode: String,
        override val shopName: String,
        override val products: List<MsProduct>,
        override val acceptAt: LocalDateTime,
        internal val coordinateFavoriteState: TcFavoriteState<String>,
        internal val staffFavoriteState: TcFavoriteState<String>,
        internal val otherCoordinates: List<MsCoordinate.ExView>,
    ) : MsCoordinateDetail {

        /**
         * Copies all sixteen shared fields one to one, so a field added to the interface must be
         * added to Base and to this mapping. For example, base.coordinateCode "C1" with
         * isCoordinateFavorite true yields a coordinate favorite state created with code "C1" and
         * value true.
         */
        constructor(
            base: Base,
            isStaffFavorite: Boolean,
            isCoordinateFavorite: Boolean,
            otherCoordinates: List<MsCoordinate.ExView>
        ) : this(
            coordinateCode = base.coordinateCode,
            coordinateHeight = base.coordinateHeight,
            imageUrl = base.imageUrl,
            subImages = base.subImages,
            comment = base.comment,
            tags = base.tags,
            staffCode = base.staffCode,
            staffNickname = base.staffNickname,
            staffHeight = base.staffHeight,
            staffImageUrl = base.staffImageUrl,
            brandCode = base.brandCode,
            brandName = base.brandName,
            shopCode = base.shopCode,
            shopName = base.shopName,
            products = base.products,
            acceptAt = base.acceptAt,
            coordinateFavoriteState = TcFavoriteState.create(
                code = base.coordinateCode,
                value = isCoordinateFavorite
            ),
            staffFavoriteState = TcFavoriteState.create(
                code = base.staffCode,
                value = isStaffFavorite
            ),
            otherCoordinates = otherCoordinates,
        )

        /**
         * [MsStaff.ExView] 로 변환.
         *
         * 코디 상세에 없는 필드는 빈 값으로 채워집니다.
         */
        fun toStaffExView(): MsStaff.ExView = MsStaff.ExView(
            staffCode = staffCode,
            staffName = "",
            staffNameKana = "",
            staffNickname = staffNickname,
            staffHeight = staffHeight,
            staffImageUrl = staffImageUrl,
            profile = "",
            shopCode = shopCode,
            shopName = shopName,
            brands = listOf(
                MsShopBrand(
                    brandCode = brandCode,
                    brandName = brandName,
                )
            ),
            coordinatePublished = false,
            favoriteState = staffFavoriteState,
            visibleState = TcVisibleState.create(code = staffCode, value = true),
        )
    }
}
