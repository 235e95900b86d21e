package com.melravel.app.ui.components.modal.stampTargetShops

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Stamp Target Shops Modal Component
 * (스탬프 적립 매장 바텀시트)
 *
 */
interface StampTargetShopsModalComponent : TcComponent {

    val title: String

    /**
     * In the default implementation, both values are fixed when the component is constructed.
     */
    val brandShops: List<MsStampSheetBrandShops>

    /**
     * Close Button
     */
    fun onCloseClicked()

}
