package com.melravel.app.ui.components.modal.stampTargetShops

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops

/**
 * Stamp Target Shops Modal Component - 구현체
 * (스탬프 적립 매장 바텀시트)
 *
 */
class DefaultStampTargetShopsModalComponent(
    context: ComponentContext,
    override val title: String,
    override val brandShops: List<MsStampSheetBrandShops>,
    private val onClose: () -> Unit
) : StampTargetShopsModalComponent, ComponentContext by context {

    /**
     * Close Button
     */
    override fun onCloseClicked() {
        // Dismissal is left to the caller's callback, and this component keeps no open or closed
        // state.
        onClose()
    }
}
