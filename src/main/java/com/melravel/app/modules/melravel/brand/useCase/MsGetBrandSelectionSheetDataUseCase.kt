/*
 * Merges the service's per-category brand lists into one entry per brand code, then groups the
 * brands by the product type resolved from each category code. Product-type metadata from the
 * repository sets the group order, names and icons, and leaves out types that have no brands. An
 * "ALL" group, holding every brand that belongs to some type, is placed first. Types named BEAUTY
 * give a set of type ids and of the brand codes in their groups, and both sets are returned with
 * the groups.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandSelectionSheetData
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 브랜드 선택 시트용 데이터 UseCase
 *
 * 카테고리별 브랜드 API 응답과 product-types 메타를 함께 조립해
 * UI/ViewModel이 바로 사용할 수 있는 형태로 변환한다.
 */
@Factory
class MsGetBrandSelectionSheetDataUseCase(
    private val brandService: MelravelBrandService,
    private val productRepository: GvProductRepository,
) : TcUseCase<MsGetBrandListParams, MsBrandSelectionSheetData>() {

    override suspend fun block(param: MsGetBrandListParams): MsBrandSelectionSheetData {
        // 카테고리별 브랜드 목록을 Map으로 조회한다.
        val categoryBrands = brandService.getFilteredCategoryBrands(param)

        // Keyed by brand code, so a brand listed under several categories ends up as one entry;
        // mutableMapOf keeps first-seen order until the sort below.
        val deduped = mutableMapOf<String, MergedBrand>()
        categoryBrands.values
            .flatten()
            .forEach { item ->
                val existing = deduped[item.code]
                // The first time a code appears, it is stored with its own name, categories,
                // favorite flag and order.
                if (existing == null) {
                    deduped[item.code] = MergedBrand(
                        code = item.code,
                        name = item.name,
                        categoryCodes = item.categoryCodes.toSet(),
                        isFavorite = item.favoriteState.value,
                        displayOrder = item.displayOrder,
                    )
                } else {
                    // Later duplicates merge into the stored entry, whose name is kept. For
                    // example, A(cat X, order 5, not favorite) followed by A(cat Y, order 2,
                    // favorite) becomes categories {X, Y}, favorite true, order 2.
                    deduped[item.code] = existing.copy(
                        categoryCodes = existing.categoryCodes + item.categoryCodes,
                        isFavorite = existing.isFavorite || item.favoriteState.value,
                        displayOrder = mergeDisplayOrder(existing.displayOrder, item.displayOrder),
                    )
                }
            }

        val mergedList = deduped.values.toList()
        // Sorting the merged values means each brand is placed once, using its combined favorite
        // flag and order.
        val brandList = mergedList.sortByFavoriteAndDisplayOrder(
            isFavorite = { it.isFavorite },
            displayOrder = { it.displayOrder },
            code = { it.code },
        )

        // Build TypeCode(ecTypeId 기준) → Set<brandCode>
        val typeBrandSet = mutableMapOf<String, LinkedHashSet<String>>()
        // Iterating the sorted list means each type's linked set holds its brand codes in that
        // sorted order.
        brandList.forEach { brand ->
            val typeIds = brand.categoryCodes.asSequence()
                .mapNotNull { code -> GvSearchConstants.resolveBrandTypeDefinition(code)?.ecTypeId }
                .filter { it.isNotBlank() }
                .toSet()
            // A brand whose category codes resolve to no type id, or only to blank ones, goes into
            // no type group, and so it is also missing from ALL.
            if (typeIds.isEmpty()) return@forEach
            // One brand can fall under several types. The set ignores a repeat of a code within
            // the same type.
            typeIds.forEach { typeId ->
                typeBrandSet.getOrPut(typeId) { linkedSetOf() }.add(brand.code)
            }
        }
        val typeBrandMap: Map<String, Set<String>> = typeBrandSet.toMap()

        // Built from every merged brand, including brands that went into no type group.
        val brandNameMap = deduped.mapValues { (_, brand) -> brand.name }

        // ProductType 메타 + BEAUTY 관련 브랜드 정보를 계산한다.
        val productTypesRaw = productRepository.getGvProductTypes()

        // Tag types of product types whose name is BEAUTY after trimming, in any letter case, so "
        // beauty " also matches.
        val beautyRelatedTypeIds = productTypesRaw
            .asSequence()
            .filter { type -> type.typeName.trim().equals("BEAUTY", ignoreCase = true) }
            .map { type -> type.tagType }
            .filter { typeId -> typeId.isNotBlank() }
            .toSet()

        // 실제 브랜드가 최소 1개 이상 있는 브랜드 상품 타입만 노출한다.
        val typeBrandItems = productTypesRaw
            .asSequence()
            .sortedBy { type -> type.displayOrder }
            .mapNotNull { type ->
                val typeItems = typeBrandMap[type.tagType]
                    ?.toList()
                    .orEmpty()
                    .mapNotNull { brandCode ->
                        val brandName = brandNameMap[brandCode] ?: return@mapNotNull null
                        // Brand codes with no name in the map are skipped.
                        MsProductType.TypeBrandItem(brandCode, brandName)
                    }
                // A type with no matching brands is left out of the list, even though it has
                // metadata.
                if (typeItems.isEmpty()) return@mapNotNull null

                // Icon fallback: the default icon falls back to imageUrl, and the active icon
                // falls back to that default. Blank results become null below. For example,
                // default "", imageUrl "a.svg" and active "" gives both icons "a.svg".
                val defaultImageUrl =
                    type.defaultImageUrl.ifBlank { type.imageUrl }

                val activeImageUrl =
                    type.activeImageUrl.ifBlank { defaultImageUrl }

                MsProductType.BrandGroup(
                    type.tagType,
                    type.typeName,
                    defaultImageUrl.takeIf { it.isNotBlank() },
                    activeImageUrl.takeIf { it.isNotBlank() },
                    typeItems,
                )
            }
            .toList()

        // BEAUTY 타입 그룹에 속한 브랜드 코드 집합
        val beautyRelatedBrandCodes = typeBrandItems
            .asSequence()
            .filter { group -> group.id in beautyRelatedTypeIds }
            .flatMap { group -> group.brands.asSequence() }
            .map { item -> item.code }
            .filter { brandCode -> brandCode.isNotBlank() }
            .toSet()

        // ALL 항목에 포함되는 브랜드 집합을 계산한다.
        val activeBrandCodes = typeBrandMap.values
            .flatten()
            .toHashSet()
        // Filtering brandList rather than the set keeps ALL in the favorite/display-order sort.
        val allBrandItems = brandList.asSequence()
            .filter { it.code in activeBrandCodes }
            .map { MsProductType.TypeBrandItem(it.code, it.name) }
            .toList()

        // ALL uses fixed icon paths on EC_DOMAIN, not product-type metadata.
        val allType = MsProductType.BrandGroup(
            "all",
            "ALL",
            "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-default.svg",
            "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-active.svg",
            allBrandItems,
        )

        // 최종적으로 ALL -> type 목록 순서를 보장한다.
        val typeBrandItem = listOf(allType) + typeBrandItems

        // ViewModel이 즉시 사용할 수 있도록 하나의 UI DTO로 반환한다.
        return MsBrandSelectionSheetData(
            typeBrandItem,
            beautyRelatedBrandCodes,
            beautyRelatedTypeIds,
        )
    }

    /**
     * A brand listed under several categories keeps its earliest (smallest) display order; a
     * missing order on one side takes the other's.
     */
    private fun mergeDisplayOrder(current: Int?, other: Int?): Int? = when {
        // Examples: (null, 3) gives 3, (4, null) gives 4, (4, 2) gives 2, and (null, null) stays
        // null.
        current == null -> other
        other == null -> current
        else -> minOf(current, other)
    }
}
