/*
 * Builds the detail screen data for one brand code from a single fetch of the category-to-brands
 * map. block loads that map, collects the categories holding the brand, and hands both to
 * buildBrandDetail. buildBrandDetail finds the brand, chooses the beauty or fashion variant, and
 * fills the fields the two share through copyWith. Beauty brands get an SNS modal that groups
 * child brands by SNS type, while fashion brands get brand type filters and only the SNS links
 * that have a URL. A code found in no category, including after a failed fetch, ends in an
 * AppException.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.base.domain.entity.AppException
import com.melravel.app.modules.benent.brand.mapper.MelravelBrandBenentBrandCodeMapper
import com.melravel.app.modules.melravel.brand.constants.MsBrandSnsLinks
import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandDetailParams
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.uiObject.MsBeautyChildBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.brand.BrandRankingTagList
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.app.ui.components.modal.searchByCategoryModal.CategoryItem
import com.melravel.app.ui.components.modal.searchByTypeModal.BrandTypeItem
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * Koin factory scope, so each injection gets a new instance.
 */
@Factory
class MsGetBrandDetailUseCase(
    private val melravelBrandService: MelravelBrandService,
    private val melravelBrandBenentBrandCodeMapper: MelravelBrandBenentBrandCodeMapper,
) : TcUseCase<MsGetBrandDetailParams, MsBrandDetail>() {

    /**
     * Category codes are resolved first because beauty detection depends on them. The same map is
     * reused for the brand lookup and for the beauty selection list, so the service's
     * getCategoryBrands is called only once.
     */
    override suspend fun block(param: MsGetBrandDetailParams): MsBrandDetail {
        // A failed fetch is treated as having no category brands
        val categoryBrandMap = runCatching {
            melravelBrandService.getCategoryBrands()
        }.getOrElse { emptyMap() }
        val brandCategoryCodes = resolveBrandCategoryCodes(
            categoryBrands = categoryBrandMap,
            brandCode = param.code,
        )
        // A null result means the code matched no brand in any category list.
        return buildBrandDetail(
            param = param,
            categoryBrands = categoryBrandMap,
            brandCategoryCodes = brandCategoryCodes,
        ) ?: throw AppException("ブランドが存在しません")
    }

    private suspend fun buildBrandDetail(
        param: MsGetBrandDetailParams,
        categoryBrands: Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>,
        brandCategoryCodes: Set<String>,
    ): MsBrandDetail? {
        val exBrand = resolveBrand(
            categoryBrands = categoryBrands,
            brandCode = param.code,
        ) ?: return null

        // exBrand.code equals param.code here, since resolveBrand matched on it.
        val melravelBrandSetting = melravelBrandBenentBrandCodeMapper.mapBrandSetting(exBrand.code)
        val benentBrandCode = melravelBrandSetting.primaryBenentBrandCode
        val isBeautyBrand = isBeautyBrand(param.code, brandCategoryCodes)
        // The brand code is passed as the name argument, and only the first tag starts selected.
        val rankingTagItems = buildRankingTagItems(exBrand.code)
        var categoryItems = melravelBrandService.getBrandCategoryItems(exBrand.code)
        // The "all" entry, marked by isAllItem, is prepended only when the brand has categories:
        // [A, B] becomes [all, A, B], and an empty list stays empty.
        if(categoryItems.isNotEmpty()) {
            categoryItems = listOf(CategoryItem(code = "", name = ALL_CATEGORY_NAME, imageUrl = melravelBrandService.getAllItemIconUrl(false), isAllItem = true)) + categoryItems
        }

        // Both variants set the same shared fields through copyWith and differ only in their own
        // constructor arguments.
        return if (isBeautyBrand) {
            // Selection items come from the whole category map, not just this brand, and feed both
            // the modal list and the child brands for SNS grouping.
            val beautyBrandSearchItems = melravelBrandService.buildBrandSearchItems(
                categoryBrands = categoryBrands,
                param = MsGetBrandListParams.brandDetailBrandModal,
            )
            MsBrandDetail.Beauty(
                snsButtonType = MsBrandDetail.SnsButtonType.AllWithModal(
                    buildBeautySnsItems(
                        childBrands = buildBeautyChildBrands(beautyBrandSearchItems),
                    ),
                ),
                beautyBrandSelectionItems = beautyBrandSearchItems,
            ).copyWith(
                code = param.code,
                benentBrandCode = benentBrandCode,
                name = exBrand.name,
                logoImage1Url = exBrand.imageUrl,
                logoImage2Url = exBrand.imageUrl2,
                rankingTagItems = rankingTagItems,
                categoryItems = categoryItems,
                backgroundImage1Url = exBrand.mediaUrl,
                backgroundImage2Url = exBrand.mediaUrl2,
            )
        } else {
            var brandTypeItems = melravelBrandService.getBrandTypeItems(exBrand.categoryCodes)
            // The "all" type is added only for two or more types: [T1] stays as it is, while [T1,
            // T2] becomes [all, T1, T2].
            if(brandTypeItems.size >= 2) {
                brandTypeItems = listOf(BrandTypeItem(code = "all", name = ALL_TYPE_NAME, melravelBrandService.getAllItemIconUrl())) + brandTypeItems
            }
            // A null result means no SNS configuration for this code, which leads to an empty item
            // list below.
            val snsLink = MsBrandSnsLinks.getBrandSns(param.code)
            val availableSns = snsLink?.getAvailableSns()
            val availableSnsItems = if (snsLink != null && availableSns != null) {
                // SNS types listed as available but without a URL are dropped, not shown with an
                // empty link.
                availableSns.mapNotNull { snsType ->
                    val url = snsLink.getUrl(snsType) ?: return@mapNotNull null
                    MsBrandDetail.SnsTypeItem(
                        snsType = snsType,
                        linkUrl = url,
                    )
                }
            } else {
                emptyList()
            }
            // shouldShowCoordinate exists only on the fashion variant and comes from the mapped
            // brand setting.
            MsBrandDetail.Fashion(
                brandTypeItems = brandTypeItems,
                snsButtonType = MsBrandDetail.SnsButtonType.AvailableOnly(
                    snsItems = availableSnsItems,
                ),
                shouldShowCoordinate = melravelBrandSetting.shouldShowCoordinate,
            ).copyWith(
                code = param.code,
                benentBrandCode = benentBrandCode,
                name = exBrand.name,
                logoImage1Url = exBrand.imageUrl,
                logoImage2Url = exBrand.imageUrl2,
                rankingTagItems = rankingTagItems,
                categoryItems = categoryItems,
                backgroundImage1Url = exBrand.mediaUrl,
                backgroundImage2Url = exBrand.mediaUrl2,
            )
        }
    }

    private fun buildRankingTagItems(brandName: String): List<MsBrandRankingTagSelect> {
        return BrandRankingTagList.getBrandRankingTagList(
            name = brandName,
        ).mapIndexed { index, tag -> MsBrandRankingTagSelect(tag, index == 0) }
    }

    /**
     * Produces exactly four items in the fixed order Instagram, X, LINE, TikTok. A type is kept
     * even when no child brand has it, in which case its childBrands list is empty. No per-type
     * URL is set here.
     */
    private fun buildBeautySnsItems(
        childBrands: List<MsBeautyChildBrand>,
    ): List<MsBrandDetail.SnsTypeItem> {
        val orderedSnsTypes = listOf(
            MsBrandSnsLinks.SnsType.INSTAGRAM,
            MsBrandSnsLinks.SnsType.X,
            MsBrandSnsLinks.SnsType.LINE,
            MsBrandSnsLinks.SnsType.TIKTOK,
        )

        return orderedSnsTypes.map { snsType ->
            val availableBrands = childBrands.filter { brand ->
                brand.sns.contains(snsType)
            }
            MsBrandDetail.SnsTypeItem(
                snsType = snsType,
                linkUrl = "",
                childBrands = availableBrands,
            )
        }
    }

    /**
     * Selection items whose code has no SNS configuration are dropped, so they never appear under
     * any SNS type.
     */
    private fun buildBeautyChildBrands(
        brandSearchItems: List<BeautyBrandSelectionItem>,
    ): List<MsBeautyChildBrand> {
        return brandSearchItems.mapNotNull { item ->
            val brandSns = MsBrandSnsLinks.getBrandSns(item.code) ?: return@mapNotNull null
            MsBeautyChildBrand(
                code = item.code,
                name = item.name,
                iconImageUrl = item.imageUrl,
                sns = brandSns.getAvailableSns(),
            )
        }
    }

    private fun resolveBrandCategoryCodes(
        categoryBrands: Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>,
        brandCode: String,
    ): Set<String> {
        // A linked set keeps category codes in map iteration order and drops repeats.
        val brandCategoryCodes = linkedSetOf<String>()
        categoryBrands.forEach { (category, brands) ->
            if (brands.isNotEmpty()) {
                // Only categories whose list contains the exact brand code are recorded. A brand
                // listed under two categories yields both codes.
                if (brands.any { it.code == brandCode }) {
                    brandCategoryCodes.add(category.code)
                }
            }
        }
        return brandCategoryCodes
    }

    private fun resolveBrand(
        categoryBrands: Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>,
        brandCode: String,
    ): MsBrandDto.ExFavorite? {
        // Returns the first match in map iteration order, so a brand listed in several categories
        // resolves to its first occurrence. Null when no list contains the code.
        return categoryBrands.values.firstNotNullOfOrNull { brands ->
            brands.firstOrNull { it.code == brandCode }
        }
    }

    private fun isBeautyBrand(
        brandCode: String,
        brandCategoryCodes: Set<String>,
    ): Boolean {
        // Any beauty category is enough. Otherwise the brand code itself is checked as a beauty
        // parent brand.
        val isCategoryBeauty = brandCategoryCodes.any { MsBrandCategory.isBeautyCategoryCode(it) }
        if(isCategoryBeauty) return true
        return MsBrandCategory.isBeautyParentBrandCode(brandCode)
    }
}

/**
 * Label of the prepended all-category item.
 */
private const val ALL_CATEGORY_NAME = "すべて"

/**
 * Label of the prepended all-type item.
 */
private const val ALL_TYPE_NAME = "ALL"
