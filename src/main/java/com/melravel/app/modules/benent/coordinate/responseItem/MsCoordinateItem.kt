/*
 * Decodes one coordinate entry from JSON, using the snake_case keys given in @SerialName, and
 * turns it into the UI-level MsCoordinate.Base through toUiObject. The conversion happens only
 * when deleteFlag.toBoolean() is false, so the UI type never needs null checks for the optional
 * image and height fields.
 */
package com.melravel.app.modules.benent.coordinate.responseItem

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.libs.core.extensions.kotlin.toBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 코-디 컨텐츠 모델.
 */
@Serializable
data class MsCoordinateItem(
    @SerialName("coordinate_code")
    internal val coordinateCode: String,
    @SerialName("coordinate_height")
    internal val coordinateHeight: Int,
    @SerialName("image_url")
    internal val imageUrl: String?,
    @SerialName("user_code")
    internal val staffCode: String,
    @SerialName("user_nickname")
    internal val staffNickname: String,
    @SerialName("user_height")
    internal val staffHeight: Int?,
    @SerialName("user_image_url")
    internal val staffImageUrl: String?,
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("shop_name")
    internal val shopName: String,
    @SerialName("status_flg")
    internal val status: String,
    @SerialName("delete_flag")
    internal val deleteFlag: Int
) {

    // 코-디 정보
    // ------------------------------------------------------------------------------------------------

    /**
     * 코-디 객체를 범용 UI 객체로 변경한다. 삭제된 코-디는 null을 반환한다.
     */
    internal fun toUiObject(): MsCoordinate.Base? = if (deleteFlag.toBoolean()) {
        // A deleted entry yields null instead of an object, so callers that map a list of these
        // items must handle or drop nulls.
        null
    } else {
        // Arguments are positional and must match MsCoordinate.Base's parameter order. Nulls are
        // replaced, for example a null staffHeight becomes 0 and a null imageUrl becomes "". The
        // status and deleteFlag values are not carried over.
        MsCoordinate.Base(
            coordinateCode,
            coordinateHeight,
            imageUrl ?: "",
            staffCode,
            staffNickname,
            staffHeight ?: 0,
            staffImageUrl ?: "",
            brandCode,
            brandName,
            shopName
        )
    }
}
