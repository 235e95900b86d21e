/*
 * Turns the search condition's brand, category, parent-category and type codes into display-name
 * maps for the filter screen. Codes are first trimmed, stripped of blanks and deduplicated.
 * Categories are then resolved from the product repository and brands from the brand service. Each
 * lookup sits in runCatching, so a failing lookup yields an empty map instead of failing the whole
 * call.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 검색 결과 페이지 필터 화면에서 표시할 이름 맵들을 repository와 service를 활용해 취득한다.
 */
@Factory
class ResolveSearchProductsResultFilterDisplayNamesUseCase(
    private val productRepository: GvProductRepository,
    private val brandService: MelravelBrandService,
) : TcUseCase<ResolveSearchProductsResultFilterDisplayNamesParams, SearchProductsResultFilterDisplayNames>() {

    override suspend fun block(param: ResolveSearchProductsResultFilterDisplayNamesParams): SearchProductsResultFilterDisplayNames {
        val brandCodes = param.condition.brands.normalizedCodes()
        val selectedCategoryCodes = param.condition.categories.normalizedCodes()
        val parentCategoryId = param.condition.parentCategoryId.normalizedCodeOrNull()
        val typeCodes = param.condition.types.normalizedCodes()

        // Category lookup runs first, but it shares no state with the brand lookup, so swapping
        // the two would not change the result.
        val categoryDisplayById = runCatching {
            resolveCategoryDisplayByCode(
                selectedCategoryCodes = selectedCategoryCodes,
                parentCategoryId = parentCategoryId,
                requestedTypeIds = typeCodes,
            )
        }.getOrDefault(emptyMap())

        val brandNameById = runCatching {
            resolveBrandNameByCode(brandCodes)
        }.getOrDefault(emptyMap())

        return SearchProductsResultFilterDisplayNames(
            brandNameByCode = brandNameById,
            categoryNameByCode = categoryDisplayById.mapValues { it.value.name },
            categoryDisplayByCode = categoryDisplayById,
        )
    }

    /**
     * Returns only codes that were requested and found with a non-blank name, so unknown codes are
     * simply missing from the map.
     */
    private suspend fun resolveBrandNameByCode(brandCodes: List<String>): Map<String, String> {
        // Skips the brand service call entirely when no brand filter is set.
        if (brandCodes.isEmpty()) return emptyMap()

        val requestedBrandIds = brandCodes.toSet()
        val resolved = mutableMapOf<String, String>()

        brandService.getCategoryBrands().values
            .flatten()
            .forEach { favorite ->
                val code = favorite.code.trim()
                val name = favorite.name.trim()

                // The first non-blank name seen for a code wins, so later duplicates across brand
                // lists are ignored.
                if (code in requestedBrandIds && name.isNotEmpty() && !resolved.containsKey(code)) {
                    resolved[code] = name
                }
            }

        return resolved
    }

    private suspend fun resolveCategoryDisplayByCode(
        selectedCategoryCodes: List<String>,
        parentCategoryId: String?,
        requestedTypeIds: List<String>,
    ): Map<String, SearchProductsResultCategoryDisplay> {
        // The parent is resolved alongside the selected categories so its name can be shown too;
        // for example, selected [a, b] with parent c gives {a, b, c}.
        val requestedCategoryCodes = (selectedCategoryCodes + listOfNotNull(parentCategoryId)).toSet()
        if (requestedCategoryCodes.isEmpty()) return emptyMap()

        val requestedTypeCodes = requestedTypeIds.toSet()
        val categories = productRepository.getGvProductCategories()

        return categories
            .asSequence()
            .filter { it.categoryId in requestedCategoryCodes }
            .mapNotNull { category ->
                val name = category.name.trim()
                // Categories with blank names are dropped, so their codes appear in neither result
                // map.
                if (name.isEmpty()) return@mapNotNull null

                val tagTypeIds = category.tagType.normalizedCodes()
                // A blank or root parent means the category has no parent to show.
                val parentId = category.parentCategoryId
                    .takeUnless { it.isBlank() || it == ROOT_CATEGORY_ID }

                category.categoryId to SearchProductsResultCategoryDisplay(
                    name = name,
                    parentCategoryId = parentId,
                    selectedCategoryTypeId = tagTypeIds.firstOrNull { it in requestedTypeCodes },
                )
            }
            .toMap()
    }

    /**
     * For example, [" x", "", "x", "y "] becomes [x, y], keeping first-seen order.
     */
    private fun List<String>.normalizedCodes(): List<String> {
        return map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    private fun String?.normalizedCodeOrNull(): String? {
        // Both null and all-whitespace input give null.
        return this?.trim()?.takeIf { it.isNotEmpty() }
    }

    private companion object {
        const val ROOT_CATEGORY_ID = "root"
    }
}
