/*
 * Defines what a color-and-size selection sheet offers its UI: state and events come from the
 * inherited state-management contract, and the click callbacks either drive the sheet's own logic
 * or pass outcomes up to the parent.
 */
package com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetEvent
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ColorAndSizeSelectionSheetComponent :
    TcStateManagementComponent<ColorAndSizeSheetState, ColorAndSizeSheetEvent> {
    fun onCloseClicked()
    fun onRetryClicked()
    fun onErrorClicked(exception: AppException)
    fun onCvButtonClicked(state: GvCvActionState)
    fun onFavoriteClicked(skuInfo: GvColorAndSize.SkuInfo)
    /**
     * Carries the variation's favorite flag and the product's favorite flag separately, so a
     * caller must supply both.
     */
    fun onFavoriteChanged(productId: String, variationId: String, isFavorite: Boolean, isProductFavorite: Boolean)
    fun onShowAddCartModal(productId: String, variationId: String)
    fun onShowRequireLoginModal()
}
