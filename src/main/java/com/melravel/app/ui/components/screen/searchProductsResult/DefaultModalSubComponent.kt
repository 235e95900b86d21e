/*
 * Builds the child component for each modal configuration of the search-results screen and routes
 * each child's events back out through the callbacks passed to the constructor. typedFactory
 * dispatches on the config type to a private builder, and wraps that builder's component in the
 * matching SearchProductsResultChild.Modal case. The builders share no mutable state and read only
 * the constructor callbacks and currentRefineFiltersProvider. Filter apply paths hand their result
 * over first and call onClose after it. The cart and login paths close first and then notify. A
 * refine-search selection update leaves the sheet open.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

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
 * onClose is the dismissal used by every builder. onEmit is used only by the add-cart "see cart"
 * path, and onLogin only by the require-login modal.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val onLogin: () -> Unit,

    private val onBrandFilterApply: (
        selectedBrands: List<SelectedBrand>,
        typeId: String,
        brandSearchKind: BrandSearchKind,
        beautyBrandCodes: List<String>,
    ) -> Unit,
    private val onCategoryFilterApply: (
        typeId: String,
        parentCategoryId: String?,
        categoryId: String,
        selectedCategoryDisplayText: String,
    ) -> Unit,
    private val onTypeFilterApply: (
        typeId: String,
        filter: String,
    ) -> Unit,

    private val onRefineSearchApply: (
        RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ) -> Unit,

    private val onRefineSearchSelectionUpdate: (
        RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ) -> Unit,

    private val currentRefineFiltersProvider: () -> RefineSearchFilters,

    private val onEmit: (SearchProductsResultComponentEvent) -> Unit,
) : TcGuardModalSubComponent<SearchProductsResultConfig.Modal, SearchProductsResultChild.Modal> {
    /**
     * The when is an expression with no else branch, so any new Modal config must get a branch
     * here before the code compiles.
     */
    override fun typedFactory(
        config: SearchProductsResultConfig.Modal,
        context: ComponentContext
    ): SearchProductsResultChild.Modal = when (config) {
        is SearchProductsResultConfig.Modal.Error -> {
            SearchProductsResultChild.Modal.Error(
                errorComponent(
                    context = context,
                    config = config,
                )
            )
        }

        is SearchProductsResultConfig.Modal.BrandFilter -> {
            SearchProductsResultChild.Modal.BrandFilter(
                brandFilterComponent(
                    context = context,
                    config = config,
                )
            )
        }

        is SearchProductsResultConfig.Modal.CategoryFilter -> {
            SearchProductsResultChild.Modal.CategoryFilter(
                categoryFilterComponent(
                    context = context,
                    config = config,
                )
            )
        }

        is SearchProductsResultConfig.Modal.RefineSearch -> {
            SearchProductsResultChild.Modal.RefineSearch(
                refineSearchModalComponent(
                    context = context,
                    config = config,
                )
            )
        }

        is SearchProductsResultConfig.Modal.AddCart -> {
            SearchProductsResultChild.Modal.AddCart(
                addCartModalComponent(
                    context = context,
                    config = config,
                )
            )
        }

        is SearchProductsResultConfig.Modal.RequireLogin -> {
            // This builder is given only the context, because no field of the RequireLogin config
            // is read when building this modal.
            SearchProductsResultChild.Modal.RequireLogin(
                requireLoginModalComponent(context)
            )
        }
    }

    /**
     * Title, message and type are taken straight from the config. The three system events map
     * one-to-one onto the close, sign-out and back callbacks, so which of them runs depends only
     * on the event the error component emits.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = {
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose.invoke()
                is ErrorComponentEvent.System.SignOut -> onSignOut.invoke()
                is ErrorComponentEvent.System.Back -> onBack.invoke()
            }
        }
    )

    /**
     * The sheet is seeded from the config's initial brands and type id. Dismiss only closes it,
     * while ApplyFilter forwards all four selection values and then closes.
     */
    private fun brandFilterComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Modal.BrandFilter,
    ) : GvBrandSelectionSheetComponent.Base = DefaultGvGvBrandSelectionSheetComponent(
        context = context,
        initialSelectedBrands = config.initialSelectedBrands,
        initialTypeId = config.initialTypeId,
        onEmit = {
            when(it) {
                is GvBrandSelectionSheetComponentEvent.Navigation.Dismiss -> onClose.invoke()
                is GvBrandSelectionSheetComponentEvent.ApplyFilter -> {
                    // Arguments are positional and follow the declared order of
                    // onBrandFilterApply: brands, type id, search kind, then beauty brand codes.
                    onBrandFilterApply(
                        it.selectedBrands,
                        it.selectedTypeId,
                        it.brandSearchKind,
                        it.beautyBrandCodes,
                    )

                    // Closing runs after the apply callback, so the selection is handed over
                    // before the modal is dismissed.
                    onClose.invoke()
                }
            }
        }
    )

    /**
     * initialCategoryId falls back to the subcategory id when the category id is null. For
     * example, a config with category null and subcategory "X" opens with "X" as its category, and
     * if both are null then null is passed. The sheet can emit two different apply events that
     * carry different amounts of data.
     */
    private fun categoryFilterComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Modal.CategoryFilter,
    ) : CategoryFilterComponent.Base = DefaultCategoryFilterComponent(
        context = context,
        initialTypeId = config.initialTypeId,
        initialCategoryId = config.initialCategoryId ?: config.initialSubCategoryId,
        initialParentCategoryId = config.initialParentCategoryId,
        onEmit = {
            when(it) {
                is CategoryFilterComponentEvent.Cancel -> onClose.invoke()
                is CategoryFilterComponentEvent.ApplyFilter -> {
                    // ApplyFilter carries the full category path, which is type, optional parent
                    // and category, plus the display text, and all of it is forwarded before
                    // closing.
                    onCategoryFilterApply(
                        it.typeId,
                        it.parentCategoryId,
                        it.categoryId,
                        it.selectedCategoryDisplayText,
                    )
                    onClose.invoke()
                }
                is CategoryFilterComponentEvent.ApplyTypeFilter -> {
                    // ApplyTypeFilter carries only a type. Its display text is passed into the
                    // callback's filter parameter.
                    onTypeFilterApply(
                        it.typeId,
                        it.selectedCategoryDisplayText,
                    )

                    onClose.invoke()
                }
            }
        },
    )

    /**
     * Initial filters are read from currentRefineFiltersProvider at the moment the modal is built,
     * not from the config. The sheet therefore opens with whatever refine state the screen holds
     * at that time.
     */
    private fun refineSearchModalComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Modal.RefineSearch,
    ): SearchFilterSheetComponent.Base = DefaultSearchFilterSheetComponent(
        context = context,
        initialFilters = currentRefineFiltersProvider.invoke(),
        onEmit = {
            when (it) {
                is SearchFilterSheetComponentEvent.System.Close -> onClose.invoke()
                is SearchFilterSheetComponentEvent.System.SignOut -> onSignOut.invoke()
                is SearchFilterSheetComponentEvent.Action.UpdateSelection -> {
                    // Selection updates are forwarded with their clear-product-group flag and do
                    // not close the sheet, so the screen can track the in-progress filters while
                    // the user keeps editing.
                    onRefineSearchSelectionUpdate.invoke(
                        it.filters,
                        it.clearProductGroupContext
                    )
                }
                is SearchFilterSheetComponentEvent.Action.ExecuteSearchFilter -> {
                    // ExecuteSearchFilter hands over the final filters and the flag first. Only
                    // after that is the sheet closed.
                    onRefineSearchApply.invoke(
                        it.filters,
                        it.clearProductGroupContext
                    )

                    onClose.invoke()
                }
            }
        }
    )

    private fun addCartModalComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Modal.AddCart,
    ): AddCartModalComponent = DefaultAddCartModalComponent(
        context = context,
        onEmit = {
            when (it) {
                is AddCartModalComponentEvent.SeeCart -> {
                    // The modal is dismissed before the cart request is emitted upward.
                    onClose.invoke()

                    // Feature.Cart goes out through onEmit, the only place in this class where
                    // that callback is used.
                    onEmit.invoke(
                        SearchProductsResultComponentEvent.Feature.Cart
                    )
                }
                is AddCartModalComponentEvent.Cancel -> onClose.invoke()
            }
        }
    )

    private fun requireLoginModalComponent(
        context: ComponentContext,
    ): RequireLoginModalComponent = DefaultRequireLoginModal(
        context = context,
        onEmit = {
            when (it) {
                is RequireLoginModalEvent.Cancel -> onClose.invoke()
                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    // Login follows the same close-first order: the modal is dismissed, then
                    // onLogin runs.
                    onClose.invoke()
                    onLogin.invoke()
                }
            }
        }
    )
}
