/*
 * Models shops for the UI as a sealed family of immutable variants that share code, name, address,
 * telephone and an optional link. Each variant's secondary constructor reads a shop DTO and wraps
 * its raw address, telephone, fax, hours and location values in the matching UI wrapper types,
 * copying the other fields as they are. Depending on the variant, favourite status is either held
 * as a TcFavoriteState keyed by the shop code or as a plain Boolean flag.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.constants.TcDayOfWeek
import com.melravel.libs.shop.dto.TcShopDto
import kotlinx.datetime.LocalDateTime

/**
 * Because the interface is sealed, a when over TcShop can cover Detail, Base and ExLocation with
 * no else branch.
 */
sealed interface TcShop : TcUIObject {
    val code: String
    val name: String
    val address: TcAddress
    val tel: TcTelephoneNumber
    val link: String?

    data class Detail(
        override val code: String,
        override val name: String,
        override val address: TcAddress,
        override val tel: TcTelephoneNumber,
        override val link: String?,
        val shopNameKana: String,
        val displayOrder: Int,
        val isDisplayed: Boolean,
        val imageUrl: String,
        val fax: TcFaxNumber,
        val mailAddress: String,
        val businessHours1: TcShopBusinessHours,
        val businessHours2: TcShopBusinessHours,
        val regularHolidays: List<TcDayOfWeek>,
        val irregularHoliday: String,
        val openingDate: LocalDateTime,
        val closedDate: LocalDateTime,
        val location: TcLocation,
        val appeal: String?,
        val canCheckIn: Boolean,
        val checkInStartDate: LocalDateTime?,
        val checkInEndDate: LocalDateTime?,
        val stampRallyCount: Int?,
        val radius: Double?
    ) : TcShop {
        // Maps one detail DTO field by field. The two business hours values are wrapped
        // separately. Holidays, dates, the check-in window, the stamp count and the radius pass
        // through unchanged, nulls included.
        constructor(dto: TcShopDto.Detail) : this(
            code = dto.code,
            name = dto.name,
            address = TcAddress(dto.address),
            tel = TcTelephoneNumber(dto.tel),
            link = dto.link,
            shopNameKana = dto.shopNameKana,
            displayOrder = dto.displayOrder,
            isDisplayed = dto.isDisplayed,
            imageUrl = dto.imageUrl,
            fax = TcFaxNumber(dto.fax),
            mailAddress = dto.mailAddress,
            businessHours1 = TcShopBusinessHours(dto.businessHours1),
            businessHours2 = TcShopBusinessHours(dto.businessHours2),
            regularHolidays = dto.regularHolidays,
            irregularHoliday = dto.irregularHoliday,
            openingDate = dto.openingDate,
            closedDate = dto.closedDate,
            location = TcLocation(dto.location),
            appeal = dto.appeal,
            canCheckIn = dto.canCheckIn,
            checkInStartDate = dto.checkInStartDate,
            checkInEndDate = dto.checkInEndDate,
            stampRallyCount = dto.stampRallyCount,
            radius = dto.radius
        )
    }

    /**
     * Groups the light variants that carry only the five shared fields, so the ExFavorite
     * constructor can turn one into the other.
     */
    sealed interface Base : TcShop {
        data class Default(
            override val code: String,
            override val name: String,
            override val address: TcAddress,
            override val tel: TcTelephoneNumber,
            override val link: String?,
        ) : Base

        data class ExFavorite(
            override val code: String,
            override val name: String,
            override val address: TcAddress,
            override val tel: TcTelephoneNumber,
            override val link: String?,
            val favoriteState: TcFavoriteState<String>,
        ) : Base {

            /**
             * Lifts any Base, including an existing ExFavorite, into a favourite variant. The
             * wrapper objects are reused, not rebuilt, and the given isFavorite replaces any
             * earlier favourite state.
             */
            constructor(base: Base, isFavorite: Boolean) : this(
                code = base.code,
                name = base.name,
                address = base.address,
                tel = base.tel,
                link = base.link,
                favoriteState = TcFavoriteState.create(base.code, isFavorite),
            )

            /**
             * Takes the general TcShopDto type and reads only the five shared fields from it. The
             * favourite state is keyed by the DTO's code.
             */
            constructor(dto: TcShopDto, isFavorite: Boolean) : this(
                code = dto.code,
                name = dto.name,
                address = TcAddress(dto.address),
                tel = TcTelephoneNumber(dto.tel),
                link = dto.link,
                favoriteState = TcFavoriteState.create(dto.code, isFavorite),
            )
        }

    }

    /**
     * Shop shown with its position. The image, distance and distance text are optional, and
     * favourite status is a plain flag rather than a TcFavoriteState.
     */
    data class ExLocation(
        override val code: String,
        override val name: String,
        override val link: String?,
        override val address: TcAddress,
        override val tel: TcTelephoneNumber,
        val imageUrl: String? = null,
        val location: TcLocation,
        val distance: Double? = null,
        val distanceText: String? = null,
        val carriedBrands: List<TcBrand> = emptyList(),
        val isFavorite: Boolean = false,
    ) : TcShop {

        /**
         * Joins brand names with a spaced slash, so brands A and B give "A / B". An empty list
         * gives an empty string.
         */
        val brandsText: String
            get() = carriedBrands.joinToString(" / ") { it.name }

        /**
         * A null brand list in the DTO becomes an empty list. distanceText is not read from the
         * DTO and keeps its null default, and isFavorite always starts out false.
         */
        constructor(dto: TcShopDto.ExLocation) : this(
            code = dto.code,
            name = dto.name,
            link = dto.link,
            address = TcAddress(dto.address),
            tel = TcTelephoneNumber(dto.tel),
            imageUrl = dto.imageUrl,
            location = TcLocation(dto.location),
            distance = dto.distance,
            carriedBrands = dto.carriedBrands.orEmpty().map { TcBrand(it) },
            isFavorite = false,
        )
    }
}
