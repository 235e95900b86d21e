/*
 * Models the events a brand-select component sends out, where System groups a chosen brand and a
 * close request.
 */
package com.melravel.app.ui.components.modal.beautySnsSelect

import com.melravel.app.modules.melravel.brand.uiObject.MsBeautyChildBrand

sealed interface BeautySnsSelectComponentEvent {

    sealed interface System : BeautySnsSelectComponentEvent {
        /** 브랜드 선택 */
        data class BrandSelected(val brand: MsBeautyChildBrand) : System

        /** 닫기 */
        data object Close : System
    }
}
