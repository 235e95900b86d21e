/*
 * Builds the child component for each modal configuration of the search products screen and sends
 * that child's events back to the owner through constructor callbacks. typedFactory switches on
 * the configuration type and calls a private builder. That builder creates a Default component
 * with an event handler and wraps it in the matching SearchProductsChild.Modal. Apply, confirm and
 * navigation events forward their data first and then call onClose. The refine-search selection
 * update is the one action that forwards without closing. The class keeps no state of its own
 * beyond these callbacks, so it can be reused for every modal the screen opens.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.ui.components.modal.brandFilter.DefaultGvGvBrandSelectionSheetComponent
import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetComponent
import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetComponentEvent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterComponent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterComponentEvent
import com.melravel.app.ui.components.modal.categoryFilter.DefaultCategoryFilterComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.DefaultSearchFilterSheetComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * onEmit is used only to request the cart screen. onTypeFilterApply is reached only from the
 * category filter.
 */
class DefaultModalSubComponent(
  private val onSignOut: () -> Unit,
  private val onClose: () -> Unit,
  private val onEmit: (SearchProductsComponentEvent) -> Unit,
  private val onBrandFilterApply: (List<SelectedBrand>, String, BrandSearchKind, List<String>) -> Unit,
  private val onCategoryFilterApply: (String, String?, String, String) -> Unit,
  private val onTypeFilterApply: (String, String) -> Unit,
  private val onRefineSearchApply: (RefineSearchFilters, Boolean) -> Unit,
  private val onRefineSearchSelectionUpdate: (
      RefineSearchFilters,
      Boolean,
    ) -> Unit,
  private val currentRefineFiltersProvider: () -> RefineSearchFilters,
  private val onLogin: () -> Unit,
) : TcGuardModalSubComponent<SearchProductsConfig.Modal, SearchProductsChild.Modal> {
  /**
   * Every configuration subtype maps to exactly one child subtype. The RequireLogin and
   * RefineSearch builders take only the context and read no fields from their configuration.
   */
  override fun typedFactory(config: SearchProductsConfig.Modal, context: ComponentContext):
      SearchProductsChild.Modal = when (config) {
    is SearchProductsConfig.Modal.AddCart -> SearchProductsChild.Modal.AddCart(addCartModalComponent(context, config)
    )

    is SearchProductsConfig.Modal.Error -> SearchProductsChild.Modal.Error(errorComponent(context, config))

    is SearchProductsConfig.Modal.BrandFilter -> SearchProductsChild.Modal.BrandFilter(brandFilterComponent(context, config))

    is SearchProductsConfig.Modal.CategoryFilter -> SearchProductsChild.Modal.CategoryFilter(categoryFilterComponent(context, config))

    is SearchProductsConfig.Modal.RequireLogin -> SearchProductsChild.Modal.RequireLogin(requireLoginModalComponent(context)
    )

    is SearchProductsConfig.Modal.RefineSearch -> SearchProductsChild.Modal.RefineSearch(refineSearchModalComponent(context))
  }

  /**
   * Title, message and type come straight from the configuration. Close dismisses, SignOut is
   * passed up, and every other error event is dropped.
   */
  private fun errorComponent(context: ComponentContext, config: SearchProductsConfig.Modal.Error):
      ErrorComponent = DefaultErrorComponent(
      context, config.title, config.message,
      config.type
    ) { event ->
      when (event) {
        is ErrorComponentEvent.System.Close -> onClose()

        is ErrorComponentEvent.System.SignOut -> onSignOut()

        // Other error events are ignored here
        else -> Unit
      }
    }

  /**
   * The sheet opens with the configuration's initially selected brands and type id. Dismiss closes
   * it without applying anything.
   */
  private fun brandFilterComponent(context: ComponentContext, config:
      SearchProductsConfig.Modal.BrandFilter): GvBrandSelectionSheetComponent.Base =
      DefaultGvGvBrandSelectionSheetComponent(
      context = context,
      initialSelectedBrands = config.initialSelectedBrands,
      initialTypeId = config.initialTypeId,
      onEmit = { event ->
        when (event) {
          is GvBrandSelectionSheetComponentEvent.Navigation.Dismiss -> onClose()

          is GvBrandSelectionSheetComponentEvent.ApplyFilter -> {
            // The four values are passed in the order of onBrandFilterApply's parameters: selected
            // brands, selected type id, brand search kind, then beauty brand codes.
            onBrandFilterApply(
              event.selectedBrands,
              event.selectedTypeId,
              event.brandSearchKind,
              event.beautyBrandCodes
            )
            // Closing comes after the apply call, so the owner receives the new brand filter
            // before the modal is dismissed.
            onClose()
          }
        }
      }
    )

  /**
   * Cancel closes without applying. A full category apply and a type-only apply each go to a
   * different owner callback.
   */
  private fun categoryFilterComponent(context: ComponentContext, config:
      SearchProductsConfig.Modal.CategoryFilter): CategoryFilterComponent.Base =
      DefaultCategoryFilterComponent(
      context = context,
      initialTypeId = config.initialTypeId,
      initialCategoryId = config.initialCategoryId
          ?: config.initialSubCategoryId,
      initialParentCategoryId = config.initialParentCategoryId,
      onEmit = { event ->
        when (event) {
          is CategoryFilterComponentEvent.Cancel -> onClose()

          is CategoryFilterComponentEvent.ApplyFilter -> {
            // The parent category id is passed in the second, nullable slot, ahead of the category
            // id and the display text.
            onCategoryFilterApply(
              event.typeId,
              event.parentCategoryId, event.categoryId,
              event.selectedCategoryDisplayText
            )
            onClose()
          }

          is CategoryFilterComponentEvent.ApplyTypeFilter -> {
            // A type-only apply carries just the type id and the display text, so it goes to
            // onTypeFilterApply rather than onCategoryFilterApply.
            onTypeFilterApply(event.typeId, event.selectedCategoryDisplayText)
            onClose()
          }
        }
      }
    )

  /**
   * currentRefineFiltersProvider is called once, when this component is built, and its result
   * becomes the sheet's starting filters.
   */
  private fun refineSearchModalComponent(context: ComponentContext):
      SearchFilterSheetComponent.Base = DefaultSearchFilterSheetComponent(context,
      currentRefineFiltersProvider()) { event ->
      when (event) {
        is SearchFilterSheetComponentEvent.System.Close -> onClose()

        is SearchFilterSheetComponentEvent.System.SignOut -> onSignOut()

        is SearchFilterSheetComponentEvent.Action.ExecuteSearchFilter -> {
          // Executing the search passes the filters and the clearProductGroupContext flag up, and
          // then dismisses the sheet.
          onRefineSearchApply(event.filters, event.clearProductGroupContext)
          onClose()
        }

        is SearchFilterSheetComponentEvent.Action.UpdateSelection -> {
          // There is no onClose here, so the sheet stays open while each selection change is
          // reported to the owner.
          onRefineSearchSelectionUpdate(event.filters, event.clearProductGroupContext)
        }
      }
    }

  private fun addCartModalComponent(context: ComponentContext, config:
      SearchProductsConfig.Modal.AddCart): AddCartModalComponent =
      DefaultAddCartModalComponent(context) { event ->
      when (event) {
        is AddCartModalComponentEvent.SeeCart -> {
          // The modal is closed before the Cart event is emitted, so the cart request is sent
          // after the dismissal.
          onClose()
          onEmit(SearchProductsComponentEvent.Feature.Cart)
        }

        is AddCartModalComponentEvent.Cancel -> onClose()
      }
    }

  private fun requireLoginModalComponent(context: ComponentContext):
      RequireLoginModalComponent = DefaultRequireLoginModal(context) { event ->
      when (event) {
        is RequireLoginModalEvent.Cancel -> onClose()

        is RequireLoginModalEvent.LoginOrMemberRegistration -> {
          // The login prompt closes first, and only then is onLogin called to start login or
          // member registration.
          onClose()
          onLogin()
        }
      }
    }
}
