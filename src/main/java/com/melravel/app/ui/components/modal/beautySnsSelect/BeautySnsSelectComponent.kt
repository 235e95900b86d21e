/*
 * Defines a component that shows child brands and reports either a brand choice or a close
 * request.
 */
package com.melravel.app.ui.components.modal.beautySnsSelect

import com.melravel.app.modules.melravel.brand.uiObject.MsBeautyChildBrand
import com.melravel.libs.ui.navigation.base.TcComponent

interface BeautySnsSelectComponent : TcComponent {

    /**
     * Brands offered for selection.
     */
    val childBrands: List<MsBeautyChildBrand>

    /** 브랜드 선택 시 */
    fun onBrandSelected(brand: MsBeautyChildBrand)

    /** 닫기 */
    fun onClose()
}
