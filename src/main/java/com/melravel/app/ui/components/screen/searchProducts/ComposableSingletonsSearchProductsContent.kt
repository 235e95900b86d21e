/*
 * Keeps three composable lambdas as shared values that draw the search products screen: one for
 * the sheet slot, one for the modal slot and one for the background. The sheet and modal lambdas
 * each take a created navigation child, read only its instance, and choose a content composable
 * from the instance's type. Each chosen composable is handed that instance's component.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetContent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterContent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Suppress("unused")
internal object ComposableSingletonsSearchProductsContent {
  /**
   * The child's configuration is typed as TcGuardConfig.Sheet, but only the instance is read to
   * pick what to draw.
   */
  internal val `sheetLambda`:
      @Composable
      (Child.Created<out TcGuardConfig.Sheet, out SearchProductsChild.Sheet>) -> Unit = { child ->
      val instance = child.instance
      when (instance) {
        is SearchProductsChild.Sheet.ColorSizePiker -> {
            // This is the one branch, so a sheet instance of any other type matches nothing and
            // this lambda draws nothing for it.
            ColorAndSizeSelectionSheetContent(instance.component)
          }
      }
    }

  /**
   * There is one branch per modal child type. RefineSearch is drawn with SearchFilterSheetContent
   * and BrandFilter with GvBrandSelectionSheetContent, even though both arrive through the modal
   * slot.
   */
  internal val `modalLambda`:
      @Composable
      (Child.Created<out TcGuardConfig.Modal, out SearchProductsChild.Modal>) -> Unit = { child ->
      val instance = child.instance
      when (instance) {
        is SearchProductsChild.Modal.AddCart -> {
                AddCartModal(instance.component)
              }
        is SearchProductsChild.Modal.Error -> {
                ErrorContent(instance.component)
              }
        is SearchProductsChild.Modal.BrandFilter -> {
                GvBrandSelectionSheetContent(instance.component)
              }
        is SearchProductsChild.Modal.CategoryFilter -> {
                CategoryFilterContent(instance.component)
              }
        is SearchProductsChild.Modal.RequireLogin -> {
                RequireLoginModal(instance.component)
              }
        is SearchProductsChild.Modal.RefineSearch -> {
                SearchFilterSheetContent(instance.component)
              }
      }
    }

  /**
   * The background takes no arguments and does not depend on which sheet or modal is showing.
   */
  internal val `backgroundLambda`: @Composable () -> Unit = {
      MsCommonBackground()
    }
}
