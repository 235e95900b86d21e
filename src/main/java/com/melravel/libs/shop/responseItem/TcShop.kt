/*
 * Decodes shop records from JSON into three serializable shapes that share the TcShop fields, and
 * turns each into the matching TcShopDto shape. Each data class maps snake_case keys to its
 * properties through @SerialName and implements toDto from TcResponseItem. Data flows from JSON,
 * through kotlinx.serialization, into Base, Detail or ExLocation, then through toDto into a DTO.
 * On the way, nullable text becomes empty strings, and nested phone, fax, holiday, category and
 * brand values go through their own toSafeDto or toDto. The objects hold no shared state, and
 * toDto builds a new DTO from the properties on every call.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.extensions.kotlin.toBoolean
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.core.serializer.LocalDateTimeWithOffsetSerializer
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.dto.TcAddressDto
import com.melravel.libs.shop.dto.TcShopBusinessHoursDto
import com.melravel.libs.shop.dto.TcShopDto
import com.melravel.libs.shop.responseItem.TcFaxNumber.Companion.toSafeDto
import com.melravel.libs.shop.responseItem.TcRegularHolidays.Companion.toSafeDto
import com.melravel.libs.shop.responseItem.TcTelephoneNumber.Companion.toSafeDto
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The common contract for the three shop shapes: only the properties declared here can be read
 * without knowing the concrete class. shopCode, shopName and brandCode are non-null, so decoding
 * fails when the JSON gives null for them. Every other shared field is nullable, and each toDto
 * decides its own fallback for those.
 */
interface TcShop : TcResponseItem<TcShopDto> {

	/*----------------------------------------------------------------------------------------------------
		| Properties |
	----------------------------------------------------------------------------------------------------*/

	/**
	 * 店舗コード
	 */
	val shopCode: String

	/**
	 * 店舗名
	 */
	val shopName: String

	/**
	 * ブランドコード
	 */
	val brandCode: String

	/**
	 * 郵便番号
	 */
	val zipcode: String?

	/**
	 * 都道府県コード
	 */
	val prefectureCode: String?

	/**
	 * 住所1
	 */
	val address1: String?

	/**
	 * 住所2
	 */
	val address2: String?

	/**
	 * 住所3
	 */
	val address3: String?

	/**
	 * 電話番号
	 */
	val tel: TcTelephoneNumber?

	/**
	 * 問い合わせ先
	 */
	val link: String?

	/**
	 * 表示順
	 */
	val displayOrder: Int?

	/*----------------------------------------------------------------------------------------------------
		| Class |
	----------------------------------------------------------------------------------------------------*/

	@Serializable
	data class Base(
		@SerialName("shop_code") override val shopCode: String,
		@SerialName("shop_name") override val shopName: String,
		@SerialName("brand_code") override val brandCode: String,
		override val zipcode: String? = null,
		@SerialName("prefectures_code") override val prefectureCode: String?,
		override val address1: String?,
		override val address2: String?,
		override val address3: String?,
		override val tel: TcTelephoneNumber?,
		override val link: String?,
		@SerialName("display_order") override val displayOrder: Int?,
	) : TcShop {

		/*----------------------------------------------------------------------------------------------------
			| Override Functions |
		----------------------------------------------------------------------------------------------------*/

		override fun toDto(): TcShopDto.Base {
			// Builds the smallest DTO: code, name, address, tel and link. brandCode and
			// displayOrder are read from JSON but not passed on. The address turns each null text
			// part into "", so zipcode = null, address1 = "Chuo" and address2 = null give
			// TcAddressDto("", prefecture, "Chuo", "", ""). The prefecture code goes to
			// TcPrefecture.create unchanged, even when it is null. tel may be null, because
			// toSafeDto is an extension on the nullable type.
			return TcShopDto.Base(
				code = this.shopCode,
				name = this.shopName,
				address = TcAddressDto(
					this.zipcode ?: "",
					TcPrefecture.create(this.prefectureCode),
					this.address1 ?: "",
					this.address2 ?: "",
					this.address3 ?: ""
				),
				tel = this.tel.toSafeDto(),
				link = this.link
			)
		}

	}

	/**
	 * The full shop record. Unlike Base, zipcode has no default value, so with default Json
	 * settings the key must be present even when its value is null. openingDate, closedDate,
	 * create_at and update_at are non-null LocalDateTime values parsed by
	 * LocalDateTimeWithOffsetSerializer, so a null or missing value for any of them fails
	 * decoding. The check-in dates are nullable and may be null. The flag fields have two types:
	 * app_display_flag is an Int and check_in_flag is a String, and toDto converts each through
	 * its own toBoolean extension.
	 */
	@Serializable
	data class Detail(
		@SerialName("shop_code") override val shopCode: String,
		@SerialName("shop_name") override val shopName: String,
		@SerialName("brand_code") override val brandCode: String,
		override val zipcode: String?,
		@SerialName("prefectures_code") override val prefectureCode: String?,
		override val address1: String?,
		override val address2: String?,
		override val address3: String?,
		override val tel: TcTelephoneNumber?,
		override val link: String?,
		@SerialName("display_order") override val displayOrder: Int?,
		@SerialName("shop_name_kana") internal val shopNameKana: String?,
		@SerialName("app_display_flag") internal val isDisplayed: Int?,
		@SerialName("category_list") internal val categories: List<TcShopCategory.Base>?,
		@SerialName("available_brand_list") internal val carriedBrands: List<TcBrand>?,
		@SerialName("shop_image_url") internal val shopImageUrl: String?,
		internal val fax: TcFaxNumber?,
		@SerialName("mail_address") internal val mailAddress: String?,
		@SerialName("description1") internal val businessHoursNote1: String?,
		@SerialName("opening_time") internal val openTime1: String?,
		@SerialName("closing_time") internal val closeTime1: String?,
		@SerialName("description2") internal val businessHoursNote2: String?,
		@SerialName("opening_time2") internal val openTime2: String?,
		@SerialName("closing_time2") internal val closeTime2: String?,
		@SerialName("regular_holiday") internal val regularHoliday: TcRegularHolidays?,
		@SerialName("irregular_holiday") internal val irregularHoliday: String?,
		@SerialName("opening_date")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val openingDate: LocalDateTime,
		@SerialName("closed_date")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val closedDate: LocalDateTime,
		internal val location: List<Double?>?,
		internal val appeal: String?,
		@SerialName("check_in_flag") internal val canCheckIn: String?,
		@SerialName("check_in_start_date")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val checkInStartDate: LocalDateTime?,
		@SerialName("check_in_end_date")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val checkInEndDate: LocalDateTime?,
		@SerialName("stamp_rally_count") internal val stampRallyCount: Int?,
		internal val longitude: Double?,
		internal val latitude: Double?,
		internal val radius: Double?,
		@SerialName("delete_flag") internal val isDeleted: Int?,
		@SerialName("create_user") internal val createUser: String?,
		@SerialName("create_at")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val createDate: LocalDateTime,
		@SerialName("update_user") internal val updateUser: String?,
		@SerialName("update_at")
		@Serializable(with = LocalDateTimeWithOffsetSerializer::class)
		internal val updateDate: LocalDateTime
	) : TcShop {

		/*----------------------------------------------------------------------------------------------------
			| Override Functions |
		----------------------------------------------------------------------------------------------------*/

		override fun toDto(): TcShopDto.Detail {
			// Extends the Base mapping with the detail fields, again turning null text into ""
			// where the DTO field gets a fallback. displayOrder passes 9999 to toSafeInt rather
			// than copying the raw value. Both business-hours objects are always built, so a shop
			// with no second schedule still gets TcShopBusinessHoursDto("", "", ""). The dates,
			// appeal, check-in dates, stampRallyCount and radius pass through as they are. A null
			// categories or carriedBrands list stays null, and a present list is mapped item by
			// item through each element's toDto. The location list goes to TcLocationDto.create as
			// is, including any null entries.
			return TcShopDto.Detail(
				code = this.shopCode,
				name = this.shopName,
				address = TcAddressDto(
					this.zipcode ?: "",
					TcPrefecture.create(this.prefectureCode),
					this.address1 ?: "",
					this.address2 ?: "",
					this.address3 ?: ""
				),
				tel = this.tel.toSafeDto(),
				link = this.link,
				shopNameKana = this.shopNameKana ?: "",
				displayOrder = this.displayOrder.toSafeInt(9999),
				isDisplayed = this.isDisplayed.toBoolean(),
				imageUrl = this.shopImageUrl ?: "",
				fax = this.fax.toSafeDto(),
				mailAddress = this.mailAddress ?: "",
				businessHours1 = TcShopBusinessHoursDto(
					openTime = this.openTime1 ?: "",
					closeTime = this.closeTime1 ?: "",
					notes = this.businessHoursNote1 ?: ""
				),
				businessHours2 = TcShopBusinessHoursDto(
					openTime = this.openTime2 ?: "",
					closeTime = this.closeTime2 ?: "",
					notes = this.businessHoursNote2 ?: ""
				),
				regularHolidays = this.regularHoliday.toSafeDto(),
				irregularHoliday = this.irregularHoliday ?: "",
				openingDate = this.openingDate,
				closedDate = this.closedDate,
				location = TcLocationDto.create(this.location),
				appeal = this.appeal,
				categories = this.categories?.map { it.toDto() },
				carriedBrands = this.carriedBrands?.map { it.toDto() },
				canCheckIn = this.canCheckIn.toBoolean(),
				checkInStartDate = this.checkInStartDate,
				checkInEndDate = this.checkInEndDate,
				stampRallyCount = this.stampRallyCount,
				radius = this.radius
			)
		}

	}

	/**
	 * 位置情報が含まれる店舗情報
	 */
	@Serializable
	data class ExLocation(
		@SerialName("shop_code") override val shopCode: String,
		@SerialName("shop_name") override val shopName: String,
		@SerialName("brand_code") override val brandCode: String,
		override val zipcode: String?,
		@SerialName("prefectures_code") override val prefectureCode: String?,
		override val address1: String?,
		override val address2: String?,
		override val address3: String?,
		override val tel: TcTelephoneNumber?,
		override val link: String?,
		@SerialName("display_order") override val displayOrder: Int? = null,
		@SerialName("shop_name_kana") internal val shopNameKana: String?,
		@SerialName("shop_image_url") internal val shopImageUrl: String?,
		internal val location: List<Double?>?,
		internal val distance: Double?,
		@SerialName("category_list") internal val categories: List<TcShopCategory>?,
		@SerialName("available_brand_list") internal val carriedBrands: List<TcBrand>?,
	) : TcShop {

		/*----------------------------------------------------------------------------------------------------
			| Override Functions |
		----------------------------------------------------------------------------------------------------*/
		override fun toDto(): TcShopDto.ExLocation {
			// In this shape shopImageUrl stays nullable instead of falling back to "" as in
			// Detail. The coordinate list goes to location, the address parts to address.
			// displayOrder has a default of null, so it may be absent, and it is not
			// mapped.
			return TcShopDto.ExLocation(
				code = this.shopCode,
				name = this.shopName,
				address = TcAddressDto(
					this.zipcode ?: "",
					TcPrefecture.create(this.prefectureCode),
					this.address1 ?: "",
					this.address2 ?: "",
					this.address3 ?: ""
				),
				tel = this.tel.toSafeDto(),
				link = this.link,
				imageUrl = this.shopImageUrl,
				location = TcLocationDto.create(this.location),
				distance = this.distance,
				categories = this.categories?.map { it.toDto() },
				carriedBrands = this.carriedBrands?.map { it.toDto() }
			)
		}

	}

}
