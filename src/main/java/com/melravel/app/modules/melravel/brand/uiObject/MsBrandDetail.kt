/*
 * Describes a brand detail screen's state in two variants, Beauty and Fashion, which share one
 * interface of logos, backgrounds, banners, filter items, ranking tags and product lists. Each
 * variant fixes which sections are shown and which SNS button type its constructor requires:
 * AllWithModal for Beauty and AvailableOnly for Fashion. Fields a variant does not use are pinned
 * to empty lists. Updates go through the with… and copyWith methods, which match on the variant
 * and return a rebuilt detail instead of changing it in place. toBrandSearchKind maps the variant
 * to its BrandSearchKind.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.melravel.brand.constants.MsBrandSnsLinks
import com.melravel.app.ui.common.brand.MsBrandRankingTag
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.app.ui.components.modal.searchByCategoryModal.CategoryItem
import com.melravel.app.ui.components.modal.searchByTypeModal.BrandTypeItem
import com.melravel.libs.contents.uiObject.TcContents

/**
 * The when covers every sealed variant, so a new MsBrandDetail subtype will not compile until it
 * is mapped here.
 */
internal fun MsBrandDetail.toBrandSearchKind() =
    when (this) {
        is MsBrandDetail.Beauty -> BrandSearchKind.BEAUTY
        is MsBrandDetail.Fashion -> BrandSearchKind.FASHION
    }

sealed interface MsBrandDetail {

    val code: String
    val benentBrandCode: String?
    val name: String

    // 로고 이미지
    val logoImage1Url: String
    /**
     * logoImageFallbackUrl prefers this URL and uses logoImage1Url when this one is empty or only
     * whitespace; for example, "" and "a.png" give "a.png".
     */
    val logoImage2Url: String

    // 공통 섹션
    val backgroundImage1Url: String
    val backgroundImage2Url: String
    val topicsBanners: List<TcContents.Base>
    val brandTypeItems: List<BrandTypeItem>
    val categoryItems: List<CategoryItem>
    val rankingTagItems: List<MsBrandRankingTagSelect>
    val rankingProducts: List<GvRankingProduct>
    val newArrivalProducts: List<GvRankingProduct>
    val forYouProducts: List<GvProduct>
    /**
     * Only Fashion stores coordinate entries; Beauty always reports an empty list.
     */
    val coordinateInfos: List<MsCoordinate.ExView>

    // sns 버튼 타입 (뷰티, 패션 구분)
    val snsButtonType: SnsButtonType

    // 뷰티셀렉션 아이템들
    val beautyBrandSelectionItems: List<BeautyBrandSelectionItem>

    // 각 섹션별 노출 여부 (뷰티/패션에 따라 다름)
    val searchByTypeSectionVisible: Boolean
    /**
     * Beauty fixes these flags as constants, while Fashion derives searchByTypeSectionVisible from
     * its brand types and takes shouldShowCoordinate as a constructor argument.
     */
    val searchByCategorySectionVisible: Boolean
    val searchByBrandSectionVisible: Boolean
    val shouldShowCoordinate: Boolean

    /**
     * 로고 이미지 fallback URL
     */
    val logoImageFallbackUrl: String
        get() = logoImage2Url.ifBlank { logoImage1Url }

    /**
     * 토픽스 배너 업데이트
     */
    fun withTopicsBanners(banners: List<TcContents.Base>): MsBrandDetail {
        // copy exists only on the concrete data classes, so each update matches on the variant;
        // the when covers every sealed variant without an else branch.
        return when (this) {
            is Beauty -> copy(topicsBanners = banners)
            is Fashion -> copy(topicsBanners = banners)
        }
    }

    /**
     * Changes only identity, image and filter fields; ranking products, banners and other lists
     * are kept. For Beauty the brandTypeItems argument has no effect, because Beauty's
     * brandTypeItems is always an empty list. On Fashion, a new brandTypeItems list also
     * recomputes searchByTypeSectionVisible, because copy runs the constructor again.
     */
    fun copyWith(
        code: String = this.code,
        benentBrandCode: String? = this.benentBrandCode,
        name: String = this.name,
        logoImage1Url: String = this.logoImage1Url,
        logoImage2Url: String = this.logoImage2Url,
        brandTypeItems: List<BrandTypeItem> = this.brandTypeItems,
        categoryItems: List<CategoryItem> = this.categoryItems,
        rankingTagItems: List<MsBrandRankingTagSelect> = this.rankingTagItems,
        backgroundImage1Url: String = this.backgroundImage1Url,
        backgroundImage2Url: String = this.backgroundImage2Url
    ): MsBrandDetail {
        return when (this) {
            is Beauty -> copy(
                code = code,
                benentBrandCode = benentBrandCode,
                name = name,
                logoImage1Url = logoImage1Url,
                logoImage2Url = logoImage2Url,
                categoryItems = categoryItems,
                rankingTagItems = rankingTagItems,
                backgroundImage1Url = backgroundImage1Url,
                backgroundImage2Url = backgroundImage2Url
            )

            is Fashion -> copy(
                code = code,
                benentBrandCode = benentBrandCode,
                name = name,
                logoImage1Url = logoImage1Url,
                logoImage2Url = logoImage2Url,
                brandTypeItems = brandTypeItems,
                categoryItems = categoryItems,
                rankingTagItems = rankingTagItems,
                backgroundImage1Url = backgroundImage1Url,
                backgroundImage2Url = backgroundImage2Url
            )
        }
    }

    /**
     * 선택된 랭킹 태그 업데이트
     */
    fun withSelectedRankingTag(
        selectedTag: MsBrandRankingTag,
        newRankingProducts: List<GvRankingProduct>? = null
    ): MsBrandDetail {
        // Every item whose tag equals selectedTag becomes selected and all others are cleared.
        // With tags A, B and C and selectedTag B, only B is selected afterwards. A tag that is not
        // in the list leaves none selected.
        val updatedTagItems = rankingTagItems.map { tagItem ->
            tagItem.copy(isSelected = tagItem.tag == selectedTag)
        }
        // A null newRankingProducts keeps the current ranking list, so the highlighted tag can
        // change without replacing the products.
        return when (this) {
            is Beauty -> copy(
                rankingTagItems = updatedTagItems,
                rankingProducts = newRankingProducts ?: rankingProducts
            )

            is Fashion -> copy(
                rankingTagItems = updatedTagItems,
                rankingProducts = newRankingProducts ?: rankingProducts
            )
        }
    }

    /**
     * 랭킹 상품 업데이트
     */
    fun withRankingProducts(rankingProducts: List<GvRankingProduct>): MsBrandDetail {
        // Replaces only the product list; the selected ranking tag stays as it was, so use
        // withSelectedRankingTag to change both together.
        return when (this) {
            is Beauty -> copy(rankingProducts = rankingProducts)
            is Fashion -> copy(rankingProducts = rankingProducts)
        }
    }

    /**
     * 신상품 업데이트
     */
    fun withNewArrivalProducts(newArrivalProducts: List<GvRankingProduct>): MsBrandDetail {
        return when (this) {
            is Beauty -> copy(newArrivalProducts = newArrivalProducts)
            is Fashion -> copy(newArrivalProducts = newArrivalProducts)
        }
    }

    /**
     * 추천 상품 업데이트
     */
    fun withForYouProducts(forYouProducts: List<GvProduct>): MsBrandDetail {
        return when (this) {
            is Beauty -> copy(forYouProducts = forYouProducts)
            is Fashion -> copy(forYouProducts = forYouProducts)
        }
    }

    /**
     * 코디네이션 정보 업데이트
     */
    fun withCoordinateInfos(coordinateInfos: List<MsCoordinate.ExView>): MsBrandDetail {
        // Beauty returns the same instance, so coordinate data passed for a beauty brand is
        // dropped and its coordinateInfos stays empty.
        return when (this) {
            is Beauty -> this // 뷰티는 코디네이션 사용 안 함
            is Fashion -> copy(coordinateInfos = coordinateInfos)
        }
    }

    /**
     * 뷰티 브랜드 상세
     */
    data class Beauty(
        override val code: String = "",
        override val benentBrandCode: String? = null,
        override val name: String = "",
        override val logoImage1Url: String = "",
        override val logoImage2Url: String = "",
        override val backgroundImage1Url: String = "",
        override val backgroundImage2Url: String = "",
        override val topicsBanners: List<TcContents.Base> = emptyList(),
        override val categoryItems: List<CategoryItem> = emptyList(),
        override val rankingTagItems: List<MsBrandRankingTagSelect> = emptyList(),
        override val rankingProducts: List<GvRankingProduct> = emptyList(),
        override val newArrivalProducts: List<GvRankingProduct> = emptyList(),
        override val forYouProducts: List<GvProduct> = emptyList(),
        override val snsButtonType: SnsButtonType.AllWithModal,
        override val beautyBrandSelectionItems: List<BeautyBrandSelectionItem> = emptyList(),
    ) : MsBrandDetail {
        // 뷰티에서는 사용하지 않는 필드
        override val brandTypeItems: List<BrandTypeItem> = emptyList()
        override val coordinateInfos: List<MsCoordinate.ExView> = emptyList()

        // 뷰티 섹션 노출 설정
        override val searchByCategorySectionVisible: Boolean = true
        /**
         * These body properties are left out of equals, hashCode, toString and copy, so the
         * section flags are the same for every Beauty instance and copy cannot change them.
         */
        override val searchByBrandSectionVisible: Boolean = true
        override val searchByTypeSectionVisible: Boolean = false
        override val shouldShowCoordinate: Boolean = false
    }

    /**
     * 패션 브랜드 상세
     */
    data class Fashion(
        override val code: String = "",
        override val benentBrandCode: String? = null,
        override val name: String = "",
        override val logoImage1Url: String = "",
        override val logoImage2Url: String = "",
        override val backgroundImage1Url: String = "",
        override val backgroundImage2Url: String = "",
        override val topicsBanners: List<TcContents.Base> = emptyList(),
        override val brandTypeItems: List<BrandTypeItem> = emptyList(),
        override val categoryItems: List<CategoryItem> = emptyList(),
        override val rankingTagItems: List<MsBrandRankingTagSelect> = emptyList(),
        override val rankingProducts: List<GvRankingProduct> = emptyList(),
        override val newArrivalProducts: List<GvRankingProduct> = emptyList(),
        override val forYouProducts: List<GvProduct> = emptyList(),
        override val snsButtonType: SnsButtonType.AvailableOnly,
        override val coordinateInfos: List<MsCoordinate.ExView> = emptyList(),
        override val shouldShowCoordinate: Boolean = true
    ) : MsBrandDetail {
        // 패션에서는 사용하지 않는 필드
        override val beautyBrandSelectionItems: List<BeautyBrandSelectionItem> = emptyList()

        /**
         * Evaluated whenever an instance is built, including by copy. For example, two brand types
         * show the type search section, while zero or one hide it.
         */
        override val searchByTypeSectionVisible: Boolean = brandTypeItems.size >= 2
        override val searchByCategorySectionVisible: Boolean = true
        /**
         * Fashion never shows the beauty brand search section, and its beautyBrandSelectionItems
         * stays empty.
         */
        override val searchByBrandSectionVisible: Boolean = false
    }

    /**
     * SNS 버튼 타입
     */
    sealed interface SnsButtonType {
        /**
         * 모든 SNS 표시, 클릭 시 모달
         */
        data class AllWithModal(val snsItems: List<SnsTypeItem>) : SnsButtonType

        /**
         * 있는 SNS만 표시
         */
        data class AvailableOnly(val snsItems: List<SnsTypeItem>) : SnsButtonType
    }

    /**
     * 실제 표시할 SNS 아이템 정보
     */
    data class SnsTypeItem(
        val snsType: MsBrandSnsLinks.SnsType,
        val childBrands: List<MsBeautyChildBrand> = emptyList(),
        val linkUrl: String = ""
    )
}
