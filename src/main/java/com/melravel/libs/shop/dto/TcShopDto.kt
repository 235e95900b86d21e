package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.shop.constants.TcDayOfWeek

import kotlinx.datetime.LocalDateTime

/**
 * 店舗データ
 */
sealed interface TcShopDto : TcDto {
    /** 店舗コード */
    val code: String
    /** 店舗名 */
    val name: String
    /** 住所 */
    val address: TcAddressDto
    /** 電話番号 */
    val tel: TcTelephoneNumberDto
    /** URL */
    val link: String?

    /** 店舗データ - 通常 */
    data class Base(
        override val code: String,
        override val name: String,
        override val address: TcAddressDto,
        override val tel: TcTelephoneNumberDto,
        override val link: String?
    ) : TcShopDto

    /** 店舗データ - 全ての情報を含むデータ */
    data class Detail(
        override val code: String,
        override val name: String,
        override val address: TcAddressDto,
        override val tel: TcTelephoneNumberDto,
        override val link: String?,
        /** 店舗名（カナ） */
        val shopNameKana: String,
        /** 並び順番号 */
        val displayOrder: Int,
        /** 表示フラグ */
        val isDisplayed: Boolean,
        /** 画像URL */
        val imageUrl: String,
        /** FAX */
        val fax: TcFaxNumberDto,
        /** メールアドレス */
        val mailAddress: String,
        /** 営業時間1 */
        val businessHours1: TcShopBusinessHoursDto,
        /** 営業時間2 */
        val businessHours2: TcShopBusinessHoursDto,
        /** 定休日 */
        val regularHolidays: List<TcDayOfWeek>,
        /** 不定休 */
        val irregularHoliday: String,
        /** 開店日 */
        val openingDate: LocalDateTime,
        /** 閉店日 */
        val closedDate: LocalDateTime,
        /** 場所 */
        val location: TcLocationDto,
        /** アピール */
        val appeal: String?,
        /** カテゴリリスト */
        val categories: List<TcShopCategoryDto>?,
        /** 取扱ブランド */
        val carriedBrands: List<TcBrandDto>?,
        /** チェックイン可能かどうか */
        val canCheckIn: Boolean,
        /** チェックイン開始日 */
        val checkInStartDate: LocalDateTime?,
        /** チェックイン終了日 */
        val checkInEndDate: LocalDateTime?,
        /** スタンプラリー個数 */
        val stampRallyCount: Int?,
        /** 円の半径 */
        val radius: Double?
    ) : TcShopDto

    /** 店舗データ - 位置情報付き */
    data class ExLocation(
        override val code: String,
        override val name: String,
        override val address: TcAddressDto,
        override val tel: TcTelephoneNumberDto,
        override val link: String?,
        /** 画像URL */
        val imageUrl: String? = null,
        /** 場所 */
        val location: TcLocationDto,
        /** 距離 */
        val distance: Double?,
        /** 取扱カテゴリ */
        val categories: List<TcShopCategoryDto>?,
        /** 取扱ブランド */
        val carriedBrands: List<TcBrandDto>?
    ) : TcShopDto
}
