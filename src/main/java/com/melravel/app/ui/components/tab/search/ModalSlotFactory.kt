/*
 * Adapts the modal sub-component's factory into a reference building SearchTabChild.Modal from
 * guard config and context.
 */
package com.melravel.app.ui.components.tab.search

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

private fun DefaultModalSubComponent.modalSlotFactory(): (TcGuardConfig, ComponentContext) -> SearchTabChild.Modal =
    ::factory
