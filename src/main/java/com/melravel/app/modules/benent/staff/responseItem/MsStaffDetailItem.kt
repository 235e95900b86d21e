package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code, shop code, brand, sns and tel properties are non-null and have no defaults, so
 * decoding fails when those keys are absent or null.
 */
@Serializable
data class MsStaffDetailItem(
    // スタッフコード
    @SerialName("user_code") internal val staffCode: String,
    // スタッフ名
    @SerialName("name") internal val staffName: String?,
    // スタッフ名（かな）
    @SerialName("name_kana") internal val staffNameKana: String?,
    // スタッフニックネーム
    @SerialName("user_nickname") internal val staffNickname: String?,
    // スタッフ身長
    @SerialName("height") internal val staffHeight: Int?,
    // スタッフ画像URL
    @SerialName("img") internal val staffImageUrl: String?,
    // スタッフメールアドレス
    @SerialName("mail_address") internal val mailAddress: String?,
    // スタッフコメント
    @SerialName("comment") internal val comment: String?,
    // 所属する店舗コード
    @SerialName("shop_code") internal val shopCode: String,
    // 所属する店舗名
    @SerialName("shop_name") internal val shopName: String?,
    // 担当可能ブランド
    @SerialName("brand") internal val brands: List<MsShopBrandItem>,
    // SNSリンク
    @SerialName("sns") internal val sns: MsSnsItem,
    // 電話番号
    @SerialName("tel") internal val tel: MsTelephoneNumberItem
) {
    /**
     * Each nullable string becomes an empty string, so a null name yields staffName "". Brands
     * keep their order, and an empty brand list stays empty.
     */
    internal fun toDomain(): MsStaffDetail.Base = MsStaffDetail.Base(
        staffCode = staffCode,
        staffName = staffName ?: "",
        staffNameKana = staffNameKana ?: "",
        staffNickname = staffNickname ?: "",
        staffHeight = staffHeight.toSafeInt(),
        staffImageUrl = staffImageUrl ?: "",
        mailAddress = mailAddress ?: "",
        comment = comment ?: "",
        shopCode = shopCode,
        shopName = shopName ?: "",
        brands = brands.map { it.toDomain() },
        sns = sns.toDomain(),
        tel = tel.toDomain()
    )
}
