/*
 * Builds the option set for the refine-search filter page. block fetches colors and icon filters
 * from the product repository, turns them into sorted options, then createFilterOptions joins them
 * with fixed price, release date and stock status choices. The Koin factory gives each injection a
 * new instance.
 */
package com.melravel.app.modules.app.search.useCase

import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class GetRefineSearchFilterOptionsUseCase(
    private val productRepository: GvProductRepository
) : TcUseCaseNoParam<RefineSearchFilterOptions>() {

    override suspend fun block(): RefineSearchFilterOptions {

        // Colors are ordered by displayOrder before mapping, and colorGroupCode becomes the option
        // id.
        val colorOptions = productRepository.getGvProductColors()
            .sortedBy { it.displayOrder }
            .map {
                RefineSearchFilterOptions.ColorOption(
                    id = it.colorGroupCode,
                    name = it.colorGroupName,
                    imageUrl = it.imageUrl,
                )
            }

        // Runs after the color call, so the two repository calls happen one after the other.
        val iconFilterEnumResponse = productRepository.getGvProductIcons()

        return createFilterOptions(
            colorOptions = colorOptions,
            salesTypeOptions = createSalesTypeOptions(iconFilterEnumResponse),
        )
    }

    private fun createSalesTypeOptions(
        iconEnums: List<GvProductIconFilter>
    ): List<GvProductIconFilter> {
        // ALL is always first. Only icons with modalDisplayFlg 1 follow, ordered by
        // modalDisplayOrder, with ties kept in repository order. Flags [1,0,1] with orders [5,3,2]
        // give [ALL, third, first], and an empty list gives [ALL].
        return listOf(GvProductIconFilter.ALL) + iconEnums
            .filter { it.modalDisplayFlg == 1 }
            .sortedBy { it.modalDisplayOrder }
    }

    private fun createFilterOptions(
        colorOptions: List<RefineSearchFilterOptions.ColorOption>,
        salesTypeOptions: List<GvProductIconFilter>
    ): RefineSearchFilterOptions {
        // The price range 0 to 100_000 with step 500 yields stepCount 200. Release dates include
        // ALL, but stock status has none.
        return RefineSearchFilterOptions(
            priceSettings = RefineSearchFilterOptions.PriceSettings(
                minPrice = 0,
                maxPrice = 100_000,
                sliderStep = 500,
            ),

            salesTypeOptions = salesTypeOptions,

            releaseDateOptions = listOf(
                GvProductReleaseDate.ALL,
                GvProductReleaseDate.TODAY,
                GvProductReleaseDate.THIS_WEEK,
                GvProductReleaseDate.THIS_MONTH,
            ),

            stockStatusOptions = listOf(
                GvProductStockStatus.IN_STOCK_ONLY,
                GvProductStockStatus.INCLUDE_OUT_OF_STOCK,
            ),

            colorOptions = colorOptions,
        )
    }
}
