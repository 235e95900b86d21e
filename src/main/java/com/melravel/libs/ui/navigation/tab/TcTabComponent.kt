/*
 * Exposes a tab stack as an observable ChildStack together with its animation, and derives the
 * active child, configuration and component from it.
 */
package com.melravel.libs.ui.navigation.tab

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.base.TcComponent

interface TcTabComponent<T : TcTabConfig, U : TcTabChild> : TcComponent {

    val tab: Value<ChildStack<T, U>>

    @ExperimentalDecomposeApi
    val tabTransition: StackAnimation<T, U>

    /**
     * Reads tab.value on each access, so it always gives the entry active at that moment rather
     * than a captured one.
     */
    val current: Child.Created<T, U> get() = tab.value.active

    val currentChild get() = current.instance

    val currentConfig get() = current.configuration

    /**
     * Gets the component by viewing the active child as a TcChild.
     */
    val currentComponent get() = (currentChild as TcChild).let { it.component }

}
