package com.melravel.libs.ui.navigation.modal

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Base Nav Component
 */
interface TcModalComponent<Config : TcModalConfig, Child : TcModalChild> : TcComponent {
    /**
     * modal slot
     */
    val modalSlot: Value<ChildSlot<Config, Child>>
}
