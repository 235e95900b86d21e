/*
 * Exposes the stack sub-component's factory as a function mapping TcGuardConfig and
 * ComponentContext to SearchTabChild.Stack.
 */
package com.melravel.app.ui.components.tab.search

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

private fun DefaultStackSubComponent.stackChildFactory(): (TcGuardConfig, ComponentContext) -> SearchTabChild.Stack =
    ::factory
