package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.libs.core.extensions.kotlin.toBoolean
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a JSON object missing any key fails to decode; only height and
 * profile accept null.
 */
@Serializable
data class MsStaffItem(
    //担当者コード
    @SerialName("user_code")
    internal val staffCode:String,
    //担当者名
    @SerialName("user_name")
    internal val staffName:String,
    //担当者名カタカナ
    @SerialName("user_name_kana")
    internal val staffNameKana:String,
    //ニックネーム
    @SerialName("user_nickname")
    internal val staffNickname: String,
    //身長
    @SerialName("height")
    internal val staffHeight:Int?,
    //イメージ画像
    @SerialName("img")
    internal val staffImageUrl:String,
    //プロフィール
    @SerialName("profile")
    internal val profile: String?,
    //店舗コード
    @SerialName("shop_code")
    internal val shopCode:String,
    //店舗名
    @SerialName("shop_name")
    internal val shopName:String,
    //取扱いブランド
    @SerialName("brand")
    internal val brands: List<MsShopBrandItem>,
    //コーデ対応フラグ
    @SerialName("coordinate_publish_flag")
    internal val coordinatePublishFlag:Int,
    //利用ステータス
    @SerialName("status")
    internal val status:Int
)
{
    internal fun toDomain(): MsStaff.Base?{
        // Status is checked first, so inactive records skip all field conversion.
        if (status.toBoolean().not()) {
            return null
        }
        // A null profile becomes an empty string, and coordinatePublished is true only when the
        // flag is exactly 1, so 0 or 2 both give false.
        return MsStaff.Base(
            staffCode = this.staffCode,
            staffName = this.staffName,
            staffNameKana = this.staffNameKana,
            staffNickname = this.staffNickname,
            staffHeight = this.staffHeight.toSafeInt(),
            staffImageUrl = this.staffImageUrl,
            profile = this.profile.orEmpty(),
            shopCode = this.shopCode,
            shopName = this.shopName,
            brands = this.brands.map {
                // Each brand converts on its own, and map keeps the order the response gave.
                it.toDomain()
            },
            coordinatePublished = this.coordinatePublishFlag == 1
        )
    }
}
