/*
 * Builds a child from its config and a Decompose component context.
 */
package com.melravel.libs.ui.navigation.base

import com.arkivanov.decompose.ComponentContext

interface TcSubComponent<in Config : TcConfig, out Child : TcChild> {
    fun factory(config: Config, context: ComponentContext): Child
}
