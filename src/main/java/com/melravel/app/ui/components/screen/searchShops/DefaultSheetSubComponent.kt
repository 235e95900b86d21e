/*
 * Builds the search-shops bottom-sheet components and routes their events back to the screen.
 * typedFactory matches the sheet config as brand, prefecture or shop category and calls the
 * matching private builder with the same ComponentContext. Each builder turns the config's codes
 * into the sheet's starting selection. Its onEmit lambda sends close and sign-out to shared
 * callbacks, sends search or apply results to a callback for that sheet, and drops Clear.
 */
package com.melravel.app.ui.components.screen.searchShops

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.app.ui.components.sheet.brandSheet.DefaultShopBrandSheetComponent
import com.melravel.app.ui.components.sheet.brandSheet.ShopBrandSheetComponent
import com.melravel.app.ui.components.sheet.brandSheet.ShopBrandSheetComponentEvent
import com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet.DefaultPrefecturesMultiSelectSheetComponent
import com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetComponent
import com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetComponentEvent
import com.melravel.app.ui.components.sheet.shopCategoriesSheet.DefaultShopCategoriesSheetComponent
import com.melravel.app.ui.components.sheet.shopCategoriesSheet.ShopCategoriesSheetComponent
import com.melravel.app.ui.components.sheet.shopCategoriesSheet.ShopCategoriesSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * Holds no state of its own; every result leaves through these callbacks, so the owning screen
 * decides what selecting, applying, closing or signing out does.
 */
internal class DefaultSheetSubComponent(
    private val onSelectBrands : (List<MsBrand.ExSelect>) -> Unit,
    private val onApplyPrefecture : (List<MsPrefecture>) -> Unit,
    private val onApplyShopCategories : (List<MsShopCategory>) -> Unit,
    private val onSignOut : () -> Unit,
    private val onClose : () -> Unit
) : TcGuardSheetSubComponent<SearchShopsConfig.Sheet, SearchShopsChild.Sheet> {

    /**
     * Adds no behaviour; it forwards the untyped config to the supertype's implementation
     * unchanged.
     */
    override fun factory(
        config : TcGuardConfig,
        context : ComponentContext
    ) : SearchShopsChild.Sheet {
        return super.factory(config, context)
    }

    override fun typedFactory(
        config : SearchShopsConfig.Sheet,
        context : ComponentContext
    ) : SearchShopsChild.Sheet {
        // This when is an expression with no else branch, so it must be exhaustive; a new sheet
        // config subtype will not compile until it gets a branch here.
        return when (config) {
            is SearchShopsConfig.Sheet.Brand ->
                SearchShopsChild.Sheet.Brand(brandSheetComponent(context, config))

            is SearchShopsConfig.Sheet.Prefecture ->
                SearchShopsChild.Sheet.Prefecture(prefectureMultiSelectSheetComponent(context, config))

            is SearchShopsConfig.Sheet.ShopCategory ->
                SearchShopsChild.Sheet.ShopCategory(shopCategorySheetComponent(context, config))
        }
    }

    private fun brandSheetComponent(
        context : ComponentContext,
        config : SearchShopsConfig.Sheet.Brand
    ) : ShopBrandSheetComponent.Base {
        // config.codes becomes the brand sheet's starting selection, and the set conversion drops
        // duplicates, so ["A", "A", "B"] becomes {"A", "B"}; Search hands the chosen brands to
        // onSelectBrands.
        return DefaultShopBrandSheetComponent(
            context = context,
            selectedCodes = config.codes.toSet(),
            onEmit = { event ->
                when (event) {
                    is ShopBrandSheetComponentEvent.Search -> onSelectBrands(event.brands)
                    is ShopBrandSheetComponentEvent.System.Close -> onClose()
                    is ShopBrandSheetComponentEvent.System.SignOut -> onSignOut()
                    // Clear produces no callback; only Search, Close and SignOut reach the screen.
                    ShopBrandSheetComponentEvent.Clear -> Unit
                }
            }
        )
    }

    private fun prefectureMultiSelectSheetComponent(
        context : ComponentContext,
        config : SearchShopsConfig.Sheet.Prefecture
    ) : PrefecturesMultiSelectSheetComponent.Base {
        // Empty brand codes are removed before the set is built, so ["A", "", "B"] becomes {"A",
        // "B"}; the prefecture codes become a set without that filter.
        return DefaultPrefecturesMultiSelectSheetComponent(
            context = context,
            brandCodes = config.brandCodes.filter { it.isNotEmpty() }.toSet(),
            selectedPrefectureCodes = config.prefectureCodes.toSet(),
            onEmit = { event ->
                when (event) {
                    is PrefecturesMultiSelectSheetComponentEvent.System.Close -> onClose()
                    is PrefecturesMultiSelectSheetComponentEvent.System.SignOut -> onSignOut()
                    // Clear is dropped; only Apply passes selected prefectures back, through
                    // onApplyPrefecture.
                    PrefecturesMultiSelectSheetComponentEvent.Clear -> Unit
                    is PrefecturesMultiSelectSheetComponentEvent.Apply -> onApplyPrefecture(event.prefectures)
                }
            }
        )
    }

    private fun shopCategorySheetComponent(
        context : ComponentContext,
        config : SearchShopsConfig.Sheet.ShopCategory
    ) : ShopCategoriesSheetComponent.Base {
        // A null shopCategoryCodes becomes an empty selection; unlike the other builders, this
        // list is passed on as is, with no set conversion or filtering.
        return DefaultShopCategoriesSheetComponent(
            context = context,
            selectedCodes = config.shopCategoryCodes.orEmpty(),
            onEmit = { event ->
                when (event) {
                    is ShopCategoriesSheetComponentEvent.System.Close -> onClose()
                    is ShopCategoriesSheetComponentEvent.System.SignOut -> onSignOut()
                    // Clear again produces no callback; Apply delivers the chosen categories to
                    // onApplyShopCategories.
                    ShopCategoriesSheetComponentEvent.Clear -> Unit
                    is ShopCategoriesSheetComponentEvent.Apply -> onApplyShopCategories(event.shopCategories)
                }
            }
        )
    }
}
