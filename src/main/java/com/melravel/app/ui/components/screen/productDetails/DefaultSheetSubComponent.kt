/*
 * Builds the child component for each sheet on the product details screen and connects each
 * sheet's emitted events to callbacks supplied by the owner. typedFactory picks the sheet type
 * from its config and hands it to one private builder per sheet. Each builder reads the owner's
 * current review filter or sort once, when the sheet is created. It then turns the sheet's close,
 * apply, modal and favorite events into calls on the constructor callbacks. In most branches the
 * sheet is closed first and the follow-up action runs next.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.DefaultReviewRefineSearchSheetComponent
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.ReviewRefineSearchSheetComponent
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.ReviewRefineSearchSheetComponentEvent
import com.melravel.app.ui.components.sheet.reviewSortSheet.DefaultReviewSortSheetComponent
import com.melravel.app.ui.components.sheet.reviewSortSheet.ReviewSortSheetComponent
import com.melravel.app.ui.components.sheet.reviewSortSheet.ReviewSortSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * The supplier callbacks such as getCurrentReviewFilterCondition are read on demand rather than
 * stored as values. Each sheet therefore starts from the owner's state at the moment it is opened.
 */
class DefaultSheetSubComponent(
    private val onClose:()->Unit,
    private val onShowAddCartModal:(String,String)->Unit,
    private val showRequireLogin:() -> Unit,
    private val onLogin:()->Unit,
    private val onApplyReviewFilter:(ReviewFilterCondition) -> Unit,
    private val getCurrentReviewFilterCondition:()->ReviewFilterCondition,
    private val productId:String,
    private val getSelectedReviewSort:() -> ReviCoConstants.SortType,
    private val onRefreshProductFavorites:()->Unit,
    private val onFavoriteChanged: (String, String, Boolean, Boolean) -> Unit,
): TcGuardSheetSubComponent<ProductDetailsConfig.Sheet, ProductDetailsChild.Sheet> {

    override fun factory(config: TcGuardConfig,context: ComponentContext): ProductDetailsChild.Sheet {
        return super.factory(config, context)
    }

    override fun typedFactory(
        config: ProductDetailsConfig.Sheet,
        context: ComponentContext
    ): ProductDetailsChild.Sheet {
        // The when is an expression with no else branch, so the compiler requires every Sheet
        // config subtype to be covered. Adding a new sheet config will not compile until a branch
        // is added here.
        return when( config ){
            is ProductDetailsConfig.Sheet.ReviewRefineSearch -> {
                ProductDetailsChild.Sheet.ReviewRefineSearch(
                    component = reviewRefineSearchSheetComponent(context, config)
                )
            }

            is ProductDetailsConfig.Sheet.ReviewSort -> {
                ProductDetailsChild.Sheet.ReviewSort(
                    component = reviewSortSheetComponent(context, config)
                )
            }

            is ProductDetailsConfig.Sheet.ColorSizePiker -> {
                ProductDetailsChild.Sheet.ColorSizePiker(
                    component = colorSizePikerComponent(context, config),
                )
            }
        }
    }

    /**
     * initialCondition is taken once at creation. Filter changes made elsewhere while this sheet
     * is open do not reach it.
     */
    private fun reviewRefineSearchSheetComponent(componentContext: ComponentContext, config: ProductDetailsConfig.Sheet.ReviewRefineSearch): ReviewRefineSearchSheetComponent.Base{
        return DefaultReviewRefineSearchSheetComponent(
            context = componentContext,
            onEmit = {
                when( it ){
                    is ReviewRefineSearchSheetComponentEvent.System.Close -> {
                        onClose.invoke()
                    }
                    is ReviewRefineSearchSheetComponentEvent.Action.ApplyFilter -> {
                        // The filter is handed to the owner before the sheet closes. The owner
                        // therefore receives the new condition even though the sheet is being
                        // dismissed.
                        onApplyReviewFilter.invoke( it.condition )
                        onClose.invoke()
                    }
                    is ReviewRefineSearchSheetComponentEvent.System.SignOut -> {
                        // sign-out is not handled by this sheet
                    }

                }
            },
            productId = productId,
            initialCondition = getCurrentReviewFilterCondition()
        )
    }

    /**
     * selectedSort is a snapshot of the owner's sort when the sheet opens. It is used to preselect
     * the current choice.
     */
    private fun reviewSortSheetComponent(componentContext: ComponentContext, config: ProductDetailsConfig.Sheet.ReviewSort): ReviewSortSheetComponent.Base{
        return DefaultReviewSortSheetComponent(
            context = componentContext,
            selectedSort = getSelectedReviewSort(),
            onEmit = { event ->
                when( event ){
                    is ReviewSortSheetComponentEvent.System.Close -> onClose()
                    is ReviewSortSheetComponentEvent.Action.ApplySort -> {
                        // Sorting goes through the same filter callback as refine search. The
                        // current condition is re-read at apply time and only its sort is
                        // replaced. For example, if the filter holds a rating selection and sort
                        // A, choosing sort B sends that rating selection with sort B.
                        onApplyReviewFilter(
                            getCurrentReviewFilterCondition().copy(
                                sort = event.sortType
                            )
                        )
                        onClose()
                    }
                    is ReviewSortSheetComponentEvent.System.SignOut -> {
                        // sign-out is not handled by this sheet
                    }
                }
            }
        )
    }

    /**
     * The product comes from the sheet config, not from the constructor's productId. This lets the
     * picker open for a product other than the one the screen was built with.
     */
    private fun colorSizePikerComponent(componentContext: ComponentContext, config: ProductDetailsConfig.Sheet.ColorSizePiker): ColorAndSizeSelectionSheetComponent{
        return DefaultColorAndSizeSelectionSheetComponent(
            context = componentContext,
            productId = config.productId,
            onEmit = {
                when( it ){
                    is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                        // The sheet is dismissed before the add-cart modal is requested, so the
                        // two are not shown at the same time.
                        onClose()
                        onShowAddCartModal( it.productId, it.variationId )
                    }
                    is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                        onClose()
                        showRequireLogin()
                    }
                    // Close is matched by equality rather than with is, so it is a single object
                    // value.
                    ColorAndSizeSelectionSheetEvent.System.Close -> {
                        onClose()
                        // Favorites are refreshed after closing because favorite toggles made
                        // inside the picker may have changed them.
                        onRefreshProductFavorites()
                    }
                    is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> {
                        // A favorite change is forwarded without closing, so the picker stays open
                        // for further selections.
                        onFavoriteChanged( it.productId,it.variationId,it.isFavorite,it.isProductFavorite )
                    }
                }
            }
        )
    }
}
