/*
 * Composable lambdas that draw the layers of a search-shops-on-map screen: a common background, a
 * modal slot and a sheet slot. Each slot lambda takes a created navigation child and picks what to
 * draw from the type of that child's instance.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.shopDetailSheet.ShopDetailSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal val backgroundLambda: @Composable () -> Unit = {
  MsCommonBackground()
}

internal val modalLambda: @Composable (Child.Created<TcGuardConfig.Modal, SearchShopsOnMapChild.Modal>) -> Unit = { it ->
  val instance = it.instance
  when (instance) {
    is SearchShopsOnMapChild.Modal.Error -> {
      // The error modal draws from its own component, so its events go back through that
      // component.
      ErrorContent(component = instance.component)
    }
  }
}

internal val sheetLambda: @Composable (Child.Created<TcGuardConfig.Sheet, SearchShopsOnMapChild.Sheet>) -> Unit = { it ->
  val instance = it.instance
  when (instance) {
    is SearchShopsOnMapChild.Sheet.ShopDetail -> {
      // A shop-detail sheet passes its component to ShopDetailSheetContent, which draws the sheet
      // from it.
      ShopDetailSheetContent(component = instance.component)
    }
  }
}
