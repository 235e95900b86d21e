/*
 * A component exposing an observable slot that holds at most one drawer child with its config.
 */
package com.melravel.libs.ui.navigation.drawer

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcComponent

interface TcDrawerComponent<Config : TcDrawerConfig, Child : TcDrawerChild> : TcComponent {
    val drawerSlot: Value<ChildSlot<Config, Child>>
}
