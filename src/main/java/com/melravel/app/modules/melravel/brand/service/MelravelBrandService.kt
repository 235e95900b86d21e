package com.melravel.app.modules.melravel.brand.service

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.repository.MelravelBrandRepository
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.app.ui.components.modal.searchByCategoryModal.CategoryItem
import com.melravel.app.ui.components.modal.searchByTypeModal.BrandTypeItem
import org.koin.core.annotation.Factory

// ── 브랜드 분류(판정 순수 함수) ──

/**
 * 브랜드 분류[BrandKind] 판정.
 *
 * - 뷰티 카테고리가 아니면 → FASHION
 * - 뷰티: 부모 브랜드 코드면 [BrandKind.BEAUTY_PARENT], 아니면 [BrandKind.BEAUTY_CHILD].
 */
internal fun classifyBrand(isBeautyCategory: Boolean, brandCode: String): BrandKind {
    // Non-beauty is always FASHION; brandCode is checked only for beauty categories.
    if (!isBeautyCategory) return BrandKind.FASHION
    // Every beauty code that is not a parent code counts as a child.
    return if (MsBrandCategory.isBeautyParentBrandCode(brandCode)) {
        BrandKind.BEAUTY_PARENT
    } else {
        BrandKind.BEAUTY_CHILD
    }
}

/**
 * 브랜드 키 정규화: trim + lowercase.
 */
internal fun String.normalizeBrandKey(): String = trim().lowercase()

@Factory
class MelravelBrandService(
    private val authService: MsAuthService,
    private val melravelBrandRepository: MelravelBrandRepository,
    ////////// other repository //////////
    private val productRepository: GvProductRepository,
    //////////////////////////////////////
) {
    /**
     * 서버에서 받아온 카테고리별 브랜드 목록에 기본 필터링을 적용합니다.
     */
    internal suspend fun getFilteredCategoryBrands(param: MsGetBrandListParams): Map<MsBrandCategory, List<MsBrand.ExFavorite>> {
        val categoryBrands = getCategoryBrands()
        return filterBrands(categoryBrands, param)
    }

    /**
     * 즐겨찾기된 브랜드 목록에 기본 필터링을 적용합니다.
     */
    internal suspend fun getFilteredFavoriteCategoryBrands(param: MsGetBrandListParams): Map<MsBrandCategory, List<MsBrand.ExFavorite>> {
        val categoryBrands = getFavoriteCategoryBrands()
        return filterBrands(categoryBrands, param)
    }

    /**
     * 이미 조회한 카테고리별 브랜드 목록을 필터링한 뒤 뷰티 검색 모달용 항목으로 변환합니다.
     */
    internal fun buildBrandSearchItems(
        categoryBrands: Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>,
        param: MsGetBrandListParams,
    ): List<BeautyBrandSelectionItem> {
        return buildBrandSearchItems(filterBrands(categoryBrands, param))
    }

    /**
     * 뷰티 검색 모달에서 사용하는 브랜드 항목을 만듭니다.
     *
     * 뷰티 카테고리에 속한 브랜드 중 뷰티 상위 브랜드 코드를 제외하고,
     * 같은 브랜드 코드가 여러 카테고리에 있어도 한 번만 노출합니다.
     */
    private fun buildBrandSearchItems(
        categoryBrands: Map<MsBrandCategory, List<MsBrand.ExFavorite>>,
    ): List<BeautyBrandSelectionItem> {
        // The set lives only for this call. Its add returns false for a code already seen, so the
        // first occurrence in map iteration order is kept and later duplicates from other beauty
        // categories are dropped.
        val seenBrandCodes = mutableSetOf<String>()

        return categoryBrands
            .flatMap { (category, brands) ->
                when {
                    // 뷰티 카테고리 코드에 속한 브랜드만 대상으로 합니다.
                    MsBrandCategory.isBeautyCategoryCode(category.code) -> {
                        brands.mapNotNull { brand ->
                            // 뷰티 상위 브랜드 코드는 검색 항목에서 제외합니다.
                            if (MsBrandCategory.isBeautyParentBrandCode(brand.code)) {
                                return@mapNotNull null
                            }

                            brand
                        }
                    }
                    else -> emptyList()
                }
            }
            // 브랜드가 처음 등장하는 뷰티 카테고리 순서를 유지하면서 중복 브랜드만 제거합니다.
            .filter { brand -> seenBrandCodes.add(brand.code) }
            .map { brand -> brand.toBeautyBrandSearchItem() }
    }

    /**
     * 브랜드 카테고리 코드를 유형 정의로 변환하고, 상품 유형 응답의 이름/아이콘으로 보완한
     * 유형 모달 표시용 모델을 만듭니다. 정의가 없는 코드는 제외하고 유형 코드 기준으로 중복을 제거합니다.
     */
    internal suspend fun getBrandTypeItems(
        brandCategoryCodes: List<String>,
    ): List<BrandTypeItem> {
        // Codes are trimmed, blank entries are removed and duplicates are dropped before
        // resolving. For example, " A" and "A" become a single "A".
        val allTypeCodes = brandCategoryCodes
            .asSequence()
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()
            .toList()
        val brandTypeCodes = allTypeCodes

        // Returning early skips fetching product types when no usable code is left.
        if (brandTypeCodes.isEmpty()) return emptyList()

        // Product types are keyed by tagType, which is matched against each definition's ecTypeId.
        val productTypeByRemoteId = productRepository.getGvProductTypes()
            .associateBy { it.tagType }

        // Different input codes can resolve to the same ecTypeId, so distinctBy keeps only the
        // first item for each code.
        return brandTypeCodes
            .mapNotNull { value ->
                val definition = GvSearchConstants.resolveBrandTypeDefinition(value)
                    ?: return@mapNotNull null
                val productType = productTypeByRemoteId[definition.ecTypeId]

                // The label falls back to the definition name when the product type is missing or
                // its name is blank. The icon becomes an empty string when no product type
                // matches.
                BrandTypeItem(
                    code = definition.ecTypeId,
                    name = productType?.typeName
                        ?.takeIf { it.isNotBlank() }
                        ?: definition.name,
                    imageUrl = productType?.imageUrl ?: "",
                )
            }
            .distinctBy { it.code }
    }

    /**
     * 선택한 브랜드와 연결된 유효한 루트 카테고리를 표시 순서대로 반환합니다.
     *
     * 브랜드 전용 이미지가 있으면 아이콘으로 사용하고, 없으면 카테고리 이미지를 사용합니다.
     */
    internal suspend fun getBrandCategoryItems(
        brandCode: String,
    ): List<CategoryItem> {
        // A blank code returns an empty list before any repository call.
        if (brandCode.isBlank()) return emptyList()

        val categoryIds = resolveProductBrandCategoryIds(brandCode)
        if (categoryIds.isEmpty()) return emptyList()

        val categoryById = productRepository.getGvProductCategories()
            .associateBy { it.categoryId }

        // Several leaf categories can share one root, so root IDs are collected into an
        // insertion-ordered set, keeping each root once. Roots whose validFlg is not VALID_FLG_ON
        // are dropped here.
        val rootCategoryIds = categoryIds
            .mapNotNull { categoryId ->
                val category = categoryById[categoryId] ?: return@mapNotNull null
                val rootCategory = resolveRootCategory(
                    leafCategory = category,
                    categoryById = categoryById,
                ) ?: return@mapNotNull null

                rootCategory
                    .takeIf { it.validFlg == VALID_FLG_ON }
                    ?.categoryId
            }
            .toCollection(linkedSetOf())

        // The key is normalized once so that both the shop ID match here and the map lookup in
        // resolveProductBrandCategoryIds use the same normalized form.
        val normalizedBrandCode = brandCode.normalizeBrandKey()

        // Final order comes from displayOrder, not from the order the root IDs were collected.
        return rootCategoryIds
            .mapNotNull(categoryById::get)
            .filter { category ->
                category.parentCategoryId == ROOT_CATEGORY_ID
            }
            .sortedBy(GvProductCategoryDto::displayOrder)
            .map { rootCategory ->
                val brandImageUrl = rootCategory.brandImages
                    .firstOrNull { image ->
                        image.shopId.normalizeBrandKey() == normalizedBrandCode
                    }
                    ?.imageUrl
                    ?.takeIf(String::isNotBlank)

                // The brand image is used only when it is non-blank; otherwise the root category's
                // own image is used.
                CategoryItem(
                    code = rootCategory.categoryId,
                    name = rootCategory.name,
                    imageUrl = brandImageUrl ?: rootCategory.imageUrl,
                )
            }
    }

    // =============================================================================
    //  Internal (MelravelBrandService 전용)
    // =============================================================================

    internal suspend fun getCategoryBrands(): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>> {
        val authInfo = authService.getTcUserAuthInfo()
        return melravelBrandRepository.getCategoryBrands(
            userAuthInfo = authInfo
        )
    }

    internal fun getAllItemIconUrl(
        isActive: Boolean = true,
    ): String {
        // The isActive flag selects the active or default variant of the same icon under
        // EC_DOMAIN.
        val iconUrl = if (isActive) {
            "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-active.svg"
        } else {
            "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-default.svg"
        }

        return iconUrl
    }

    // =============================================================================
    //  Private  (MelravelBrandService 전용)
    // =============================================================================


    /**
     * 즐겨찾기된 브랜드만 카테고리별로 조회합니다.
     */
    private suspend fun getFavoriteCategoryBrands(): Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>> {
        val authInfo = authService.getTcUserAuthInfo()
        return melravelBrandRepository.getFavoriteBrandsMap(authInfo)
    }

    /**
     * 브랜드 필터링 카테고리로 한번 분리 이후 각 브랜드 루프 돌면서 필터링 적용
     */
    private fun filterBrands(
        categoryBrands: Map<MsBrandCategoryDto, List<MsBrandDto.ExFavorite>>,
        param: MsGetBrandListParams
    ): Map<MsBrandCategory, List<MsBrand.ExFavorite>> {
        // mutableMapOf keeps insertion order, so categories stay in the order the repository
        // returned them.
        val result = mutableMapOf<MsBrandCategory, List<MsBrand.ExFavorite>>()
        categoryBrands.forEach { (categoryDto, brands) ->
            val category = MsBrandCategory(categoryDto)
            val isBeautyCategory = MsBrandCategory.isBeautyCategoryCode(category.code)
            val filteredBrands = brands
                .filter { brand ->
                    when (classifyBrand(isBeautyCategory, brand.code)) {
                        BrandKind.FASHION -> param.getFashion
                        BrandKind.BEAUTY_PARENT -> param.getBeautyParent
                        BrandKind.BEAUTY_CHILD -> param.getBeautyChild
                    }
                }
                .map { brand -> MsBrand.ExFavorite(brand) }

            // Categories left with no brands are omitted, so no key in the result maps to an empty
            // list.
            if (filteredBrands.isNotEmpty()) {
                result[category] = filteredBrands
            }
        }
        return result
    }

    /**
     * 매장별 카테고리 매핑에서 브랜드 코드에 해당하는 카테고리 ID 목록을 반환합니다.
     */
    private suspend fun resolveProductBrandCategoryIds(
        brandCode: String,
    ): Set<String> {
        if (brandCode.isBlank()) return emptySet()

        // A brand with no mapping yields an empty set instead of null.
        return productRepository.getGvProductShopCategoryMap()[brandCode.normalizeBrandKey()].orEmpty()
    }

    /**
     * parentCategoryId가 root인 루트 카테고리까지 상위 관계를 따라 올라갑니다.
     * 상위 카테고리가 없거나 순환하면 null을 반환합니다.
     */
    private fun resolveRootCategory(
        leafCategory: GvProductCategoryDto,
        categoryById: Map<String, GvProductCategoryDto>,
    ): GvProductCategoryDto? {
        var currentCategory: GvProductCategoryDto? = leafCategory
        val visitedCategoryIds = mutableSetOf<String>()

        // A category ID already in the visited set makes add return false and ends the loop with
        // null, so a cyclic parent chain cannot loop forever. A parent ID missing from
        // categoryById also ends it with null.
        while (currentCategory != null && visitedCategoryIds.add(currentCategory.categoryId)) {
            if (currentCategory.parentCategoryId == ROOT_CATEGORY_ID) {
                return currentCategory
            }

            currentCategory = categoryById[currentCategory.parentCategoryId]
        }

        return null
    }

    private companion object {
        /** 루트 카테고리의 parentCategoryId 값입니다. */
        const val ROOT_CATEGORY_ID = "root"

        /** 백엔드가 카테고리 사용 가능 여부를 표현할 때 사용하는 값입니다. */
        const val VALID_FLG_ON = "1"
    }
}
