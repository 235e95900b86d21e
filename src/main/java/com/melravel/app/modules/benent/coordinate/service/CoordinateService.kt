/*
 * Builds coordinate lists and search-option lists for the UI on top of four repositories. Each
 * coordinate page is marked with its favorite status, which is found by loading the favorite
 * coordinates again on every call. Loading favorites also unregisters favorite codes that the
 * coordinate repository no longer returns, so reads can write. setUpSearchCondition runs the
 * brand, product-category and staff lookups at the same time and combines them with values copied
 * from the incoming condition. The getCondition helpers turn repository data into selectable
 * option lists, and some of them add a default-constructed Base entry at the front.
 */
package com.melravel.app.modules.benent.coordinate.service

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsExCoordinateSearchCondition
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.product.repository.MsProductRepository
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.koin.core.annotation.Factory

@Factory
class CoordinateService(
    private val staffRepository: MsStaffRepository,
    private val brandRepository: BenentBrandRepository,
    private val productRepository: MsProductRepository,
    private val coordinateRepository: MsCoordinateRepository
) {
    internal suspend fun getCoordinates(
        offset: Int = 0,
        count: Int = 20,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize = BenentImageSize.COORDINATE_IMAGE_MEDIUM,
        staffImageHeight: BenentImageSize = BenentImageSize.NONE
    ): List<MsCoordinate.ExView> {
        // Only the items are kept and totalCount is dropped, so the favorite lookup still runs on
        // every call.
        return getCoordinatesResult(offset, count, condition, coordinateImageHeight, staffImageHeight).items
    }

    internal suspend fun getCoordinatesResult(
        offset: Int = 0,
        count: Int = 20,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize = BenentImageSize.COORDINATE_IMAGE_MEDIUM,
        staffImageHeight: BenentImageSize = BenentImageSize.NONE
    ): MsPagedResult<MsCoordinate.ExView> {
        val page = coordinateRepository.getCoordinatesResult(
            offset = offset,
            count = count,
            condition = condition,
            coordinateImageHeight = coordinateImageHeight,
            staffImageHeight = staffImageHeight
        )
        // NONE is passed because only the codes are read here. This call does a second repository
        // round trip and may unregister stale favorites as a side effect. For example, page codes
        // A, B, C with favorites {B} give flags false, true, false.
        val favoriteCodes = getFavoriteCoordinates(coordinateImageHeight = BenentImageSize.NONE).map { it.coordinateCode }.toSet()
        return MsPagedResult(
            items = page.items.map {
                MsCoordinate.ExView(it, it.coordinateCode in favoriteCodes)
            },
            totalCount = page.totalCount,
        )
    }

    internal suspend fun getFavoriteCoordinates(
        coordinateImageHeight: BenentImageSize = BenentImageSize.COORDINATE_IMAGE_MEDIUM,
        staffImageHeight: BenentImageSize = BenentImageSize.NONE
    ): List<MsCoordinate.ExView> {
        // Favorite codes come from the repository, and the coordinates are then fetched by those
        // codes in a single request.
        val favoriteCoordinateCodes = coordinateRepository.getFavoriteCoordinateCodes()
        if (favoriteCoordinateCodes.isEmpty()) {
            // When there are no favorites, this returns before any coordinate query and before any
            // unregistering.
            return emptyList()
        }
        val condition = MsCoordinateSearchCondition(
            coordinateCodes = favoriteCoordinateCodes
        )
        val coordinates = coordinateRepository.getCoordinates(
            offset = 0,
            count = favoriteCoordinateCodes.size,
            condition = condition,
            coordinateImageHeight = coordinateImageHeight,
            staffImageHeight = staffImageHeight,
        )
        val coordinateViews = coordinates.map {
            MsCoordinate.ExView(it, true)
        }
        // Favorites whose coordinates are no longer returned get unregistered
        val favoriteCoordinatesDeletionCodes = favoriteCoordinateCodes.filter { code ->
            coordinateViews.none { code == it.coordinateCode }
        }.toSet()
        // For example, favorites {A, B, C} with only A and C returned give the set {B}, which is
        // then unregistered.
        if (favoriteCoordinatesDeletionCodes.isNotEmpty()) {
            coordinateRepository.unregisterFavoriteCoordinates(favoriteCoordinatesDeletionCodes)
        }
        return coordinateViews
    }

    internal suspend fun setUpSearchCondition(
        condition: MsCoordinateSearchCondition
    ): MsExCoordinateSearchCondition = coroutineScope {
        // All three async blocks start at once inside coroutineScope. If one fails, the scope
        // cancels the others and the exception propagates out of this function.
        val brandBasesDeferred = async {
            buildCoordinateSearchBrandBases(
                brandRepository.getBrands(
                    mallBrandReturnCategory = MallBrandReturnCategory.default,
                    sort = BrandSortKey.default,
                )
            )
        }
        val productCategoriesDeferred = async {
            // Null codes are dropped. If the result is an empty set, the helper does no filtering
            // and returns every category, including the default entry.
            getConditionProductCategories(condition.productCategoryCodes.filterNotNull().toSet())
        }
        val selectedStaffDeferred = async {
            val staffCode = condition.staffCode
            if (staffCode == null) {
                MsCoordinateSearchCategory.Staff.Base()
            } else {
                // Because offset is 0, the list begins with the prepended default entry. The
                // predicate picks the entry whose code matches, and if none does, a new default
                // Base() is returned.
                getConditionStaffs(filterCodes = setOf(staffCode)).firstOrNull { it.staffCode == staffCode } ?: MsCoordinateSearchCategory.Staff.Base()
            }
        }
        // The awaits only collect results that are already running, so their order here does not
        // change the total wait.
        MsExCoordinateSearchCondition(
            freeWord = MsCoordinateSearchCategory.FreeWord(condition.keyword),
            tagName = MsCoordinateSearchCategory.TagName(condition.tagName),
            brands = brandBasesDeferred.await(),
            coordinateHeight = MsCoordinateSearchCategory.CoordinateHeight.Base(
                MsCoordinateHeightKey.toEnum(
                    condition.fromCoordinateHeight, condition.toCoordinateHeight
                )
            ),
            productCategories = productCategoriesDeferred.await(),
            staff = selectedStaffDeferred.await(),
            sort = MsCoordinateSearchCategory.Sort.Base(condition.sortKey)
        )
    }

    internal fun getConditionCoordinateHeights(from: Int?, to: Int?) = MsCoordinateHeightKey.toEnum(from, to).let {
        // Every height key is listed, and only the key that toEnum derives from the from/to pair
        // is marked selected.
        MsCoordinateHeightKey.entries.map { heightKey -> MsCoordinateSearchCategory.CoordinateHeight.ExSelect(heightKey, it == heightKey) }
    }

    internal suspend fun getConditionProductCategories(
        filterCodes: Set<String> = emptySet()
    ): List<MsCoordinateSearchCategory.ProductCategory.Base> {
        val categories = productRepository.getCategories(null).map {
            MsCoordinateSearchCategory.ProductCategory.Base(it)
        }
        // The default Base() goes first. With a non-empty filter it stays only if its categoryCode
        // is in filterCodes, so filterCodes {"X"} leaves just the category with code X.
        val buildedCategories = listOf(MsCoordinateSearchCategory.ProductCategory.Base()) + categories
        return buildedCategories.filter {
            filterCodes.isEmpty() || it.categoryCode in filterCodes
        }
    }

    internal suspend fun getConditionExProductCategories(
        categoryCodes: Set<String>
    ): List<MsCoordinateSearchCategory.ProductCategory.ExSelect> {
        // No filter is passed, so every category, including the default entry, is listed and
        // flagged by membership in categoryCodes.
        return getConditionProductCategories().map { productCategory ->
            MsCoordinateSearchCategory.ProductCategory.ExSelect(productCategory, productCategory.categoryCode in categoryCodes)
        }
    }

    internal suspend fun getConditionStaffs(
        offset: Int = 0,
        filterCodes: Set<String> = emptySet()
    ): List<MsCoordinateSearchCategory.Staff.Base> {
        val condition = MsStaffSearchCondition(staffCodes = filterCodes)
        val staffs = staffRepository.getStaffs(
            offset = offset,
            count = 20,
            condition = condition,
            staffImageHeight = BenentImageSize.NONE
        )
        val pagedStaffs = staffs.map { MsCoordinateSearchCategory.Staff.Base(it) }
        // The default entry is added only to the first page, so appending later pages does not
        // repeat it. Offset 0 yields up to 21 entries, and offset 20 yields up to 20.
        return if (offset == 0) {
            listOf(MsCoordinateSearchCategory.Staff.Base()) + pagedStaffs
        } else {
            pagedStaffs
        }
    }

    internal suspend fun getConditionExStaffs(staffCode: String?, offset: Int): List<MsCoordinateSearchCategory.Staff.ExSelect> {
        return getConditionStaffs(offset).map {
            // A null staffCode marks as selected any entry whose staffCode is also null.
            MsCoordinateSearchCategory.Staff.ExSelect(it, it.staffCode == staffCode)
        }
    }

    internal fun getConditionSortKeys(sortKey: String?) = MsCoordinateSortKey.toEnum(sortKey).let {
        // Only visible sort keys are listed. The lambda parameter sortKey shadows the function's
        // argument, and it refers to the enum resolved by toEnum.
        MsCoordinateSortKey.entries.filter { item -> item.isVisible }.map { sortKey ->
            MsCoordinateSearchCategory.Sort.ExSelect(sortKey, it == sortKey)
        }
    }

    internal suspend fun getTagRanking(
        brandCodes: Set<String>,
        tagCategoryCode: String? = null,
        count: Int? = 10
    ): List<String> =
        coordinateRepository.getTagRanking(brandCodes.firstOrNull { it.isNotBlank() } ?: "MAS", tagCategoryCode, count)
}
