package com.melravel.app.ui.components.tab.search

import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.SlotNavigator

/**
 * 자식을 `null`로 내리는 dismiss.
 */
private fun SlotNavigation<Any>.dismissChild() =
    navigate(transformer = { null }, onComplete = { _, _ -> })
