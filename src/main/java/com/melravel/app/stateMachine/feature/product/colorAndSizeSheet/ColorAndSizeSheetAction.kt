/*
 * Three input cases, sealed under ColorAndSizeSheetAction so that a when over them is exhaustive
 * without an else branch.
 */
package com.melravel.app.stateMachine.feature.product.colorAndSizeSheet

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ColorAndSizeSheetAction : TcAction {
    data class ExecuteCvAction(val cvButtonState: GvCvActionState) : ColorAndSizeSheetAction
    data class ToggleFavorite(val skuInfo: GvColorAndSize.SkuInfo) : ColorAndSizeSheetAction
    /**
     * Holds no data, so one shared object stands for every retry.
     */
    data object Retry : ColorAndSizeSheetAction
}
