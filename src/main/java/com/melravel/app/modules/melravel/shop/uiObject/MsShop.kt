/*
 * Models a shop as UI objects in two shapes that share one interface: Base for short listings and
 * ExSelect for detail views. Each shape can be built directly or from a shop DTO through a
 * secondary constructor. The constructors wrap the raw DTO fields in address, telephone and
 * location types, and key visibleState on the shop code. Base's DTO constructors always leave
 * relatedLinks as two empty strings, carriedBrandMap empty and categories null. ExSelect splits
 * the detail DTO's single link string into the official and reservation pair.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.dto.TcShopDto
import com.melravel.libs.shop.uiObject.TcAddress
import com.melravel.libs.shop.uiObject.TcShopBusinessHours
import com.melravel.libs.shop.uiObject.TcShopCategory
import com.melravel.libs.shop.uiObject.TcTelephoneNumber

/**
 * Shared contract, so lists and screens can handle a summary shop and a detailed shop the same
 * way.
 */
interface MsShop : TcUIObject {
    val code: String
    val name: String
    val address: TcAddress
    val tel: TcTelephoneNumber
    val isFavorite: Boolean
    /**
     * Both shapes default this to ("", ""), so an empty string means that link is absent rather
     * than null.
     */
    val relatedLinks: Pair<String, String>

    // 간단한 정보를 보여줄 떄 사용 됩니다.
    data class Base(
        override val code: String,
        override val name: String,
        override val isFavorite: Boolean = false,// 즐겨찾기 여부
        override val address: TcAddress,
        override val tel: TcTelephoneNumber,
        override val relatedLinks: Pair<String, String> = Pair("", ""), // (공식 홈페이지, 예약 홈페이지)

        // 취급 브랜드 맵 (선택)
        internal val carriedBrandMap: Map<MsBrandCategory, List<MsBrand.Base>> = emptyMap(),
        internal val categories: List<MsShopCategory>? = null,
        internal val visibleState: TcVisibleState<String>
    ) : MsShop {
        // 기본 Dto 매핑 Constructor
        constructor(dto: TcShopDto) : this(
            code = dto.code,
            name = dto.name,
            address = TcAddress(dto.address),
            tel = TcTelephoneNumber(dto.tel),
            isFavorite = false,
            visibleState = TcVisibleState.create(dto.code)
        )

        // 즐겨찾기 설정이 있는 Constructor
        constructor(dto: TcShopDto, isFavorite: Boolean) : this(
            code = dto.code,
            name = dto.name,
            address = TcAddress(dto.address),
            tel = TcTelephoneNumber(dto.tel),
            isFavorite = isFavorite,
            visibleState = TcVisibleState.create(dto.code)
        )
    }

    // 자세한 정보를 보여줄 때 사용 됩니다.
    data class ExSelect(
        override val code: String,
        override val name: String,
        override val address: TcAddress,
        val location: TcLocation,
        override val tel: TcTelephoneNumber,
        val businessHours1: TcShopBusinessHours,
        val businessHours2: TcShopBusinessHours,
        val irregularHoliday: String = "",
        val appeal: String = "",
        override val relatedLinks: Pair<String, String> = Pair("", ""),
        val categories: List<TcShopCategory>?,
        val visibleState: TcVisibleState<String>,
        override val isFavorite: Boolean,
    ) : MsShop {
        // Detail DTO 기반 확장 생성자
        constructor(dtoDetail: TcShopDto.Detail, isFavorite: Boolean) : this(
            code = dtoDetail.code,
            name = dtoDetail.name,
            address = TcAddress(dtoDetail.address),
            location = TcLocation(dtoDetail.location),
            tel = TcTelephoneNumber(dtoDetail.tel),
            businessHours1 = TcShopBusinessHours(dtoDetail.businessHours1),
            businessHours2 = TcShopBusinessHours(dtoDetail.businessHours2),
            irregularHoliday = dtoDetail.irregularHoliday,
            appeal = dtoDetail.appeal ?: "",
            relatedLinks = parseRelatedLinks(dtoDetail.link),
            categories = dtoDetail.categories?.map { catDto -> TcShopCategory(catDto) },
            visibleState = TcVisibleState.create(dtoDetail.code),
            isFavorite = isFavorite
        )

        // 코드가 비어 있으면 정의되지 않은 매장으로 봅니다.
        internal val isUndefined: Boolean get() = this.code.isEmpty()

        /**
         * The parser sits in the companion because the arguments of a delegating this(...) call
         * cannot use instance members.
         */
        companion object {
            // 링크 문자열을 공식, 예약 두 개로 나눠서 반환
            private fun parseRelatedLinks(link: String?): Pair<String, String> {
                // A null link becomes empty, which yields ("", "").
                val safeLink = link ?: ""
                val officialPage =
                    if (safeLink.startsWith("http")) safeLink.substringBefore(",") else ""
                val reservePage =
                    if (safeLink.contains(",http")) safeLink.substringAfter(",") else ""
                // The order is official page first, then reservation page, matching relatedLinks.
                return Pair(officialPage, reservePage)
            }
        }
    }
}
