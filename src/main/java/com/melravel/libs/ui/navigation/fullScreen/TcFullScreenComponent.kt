/*
 * A component exposing an observable slot holding at most one full-screen child alongside its
 * config.
 */
package com.melravel.libs.ui.navigation.fullScreen

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcComponent

interface TcFullScreenComponent<Config : TcFullScreenConfig, Child : TcFullScreenChild> : TcComponent {
    val fullScreenSlot: Value<ChildSlot<Config, Child>>
}
