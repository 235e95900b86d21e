package com.melravel.libs.ui.navigation.sheet

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Base Nav Component
 */
interface TcSheetComponent<Config : TcSheetConfig, Child : TcSheetChild> : TcComponent {
    /**
     * sheet slot
     */
    val sheetSlot: Value<ChildSlot<Config, Child>>
}
