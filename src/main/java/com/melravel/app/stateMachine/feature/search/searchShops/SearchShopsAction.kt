/*
 * Defines the user actions on the shop search screen. Each action carries what the user entered: a
 * typed shop name, selected brands, confirmed prefectures or shop categories. ClearFilterCondition
 * is the exception and asks for the filter conditions to be reset.
 */
package com.melravel.app.stateMachine.feature.search.searchShops

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * The interface is sealed, so a `when` over these actions can be exhaustive. ClearFilterCondition
 * carries no data, so it is a single data object.
 */
sealed interface SearchShopsAction : TcAction {
  /**
   * 店舗名を更新する
   */
  data class UpdateShopName(
    internal val shopName: String
  ) : SearchShopsAction

  /**
   * ブランド（複数選択）を選択する
   */
  data class SelectBrands(
    internal val brands: List<MsBrand.ExSelect>,
  ) : SearchShopsAction

  /**
   * 選択した都道府県を決定する
   */
  data class ConfirmPrefectures(
    internal val prefectures: List<MsPrefecture>,
  ) : SearchShopsAction

  /**
   * 業態（複数選択）を決定する
   */
  data class ConfirmShopCategories(
    internal val shopCategories: List<MsShopCategory>,
  ) : SearchShopsAction

  /**
   * 検索条件をリセット
   */
  data object ClearFilterCondition : SearchShopsAction

}
