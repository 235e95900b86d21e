/*
 * Holds shared composable lambdas for the shop search screen. The first renders a created sheet
 * child: it switches on the child's instance type and passes that instance's component to the
 * matching sheet content. The second draws the common background. Both are stored once as object
 * values, so callers reuse the same lambda instances.
 */
package com.melravel.app.ui.components.screen.searchShops

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.sheet.brandSheet.ShopBrandSheetContent
import com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetContent
import com.melravel.app.ui.components.sheet.shopCategoriesSheet.ShopCategoriesSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

object ComposableSingletonsSearchShopsContent {
  // 시트 종류에 맞는 시트 컨텐츠를 표시
  internal val sheetContent: @Composable (Child.Created<out TcGuardConfig.Sheet, out SearchShopsChild.Sheet>) -> Unit =
      { child ->
        when (val instance = child.instance) {
          is SearchShopsChild.Sheet.Brand -> ShopBrandSheetContent(instance.component)
          is SearchShopsChild.Sheet.Prefecture -> PrefecturesMultiSelectSheetContent(instance.component)
          is SearchShopsChild.Sheet.ShopCategory -> ShopCategoriesSheetContent(instance.component)
        }
      }

  /**
   * Wraps MsCommonBackground in a no-argument lambda so it can be handed over wherever a
   * composable slot is expected.
   */
  internal val background: @Composable () -> Unit = { MsCommonBackground() }
}
