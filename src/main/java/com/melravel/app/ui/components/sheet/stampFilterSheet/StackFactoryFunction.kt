/*
 * Adapts DefaultStackSubComponent.factory into a function that builds a
 * StampFilterSheetChild.Stack from a config and a component context.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig


@Suppress("FunctionNaming")
internal class StackFactoryFunction(
    private val receiver: Any,
) : Function2<TcGuardConfig, ComponentContext, StampFilterSheetChild.Stack> {
    /**
     * Both casts run at call time, so a wrong receiver or another child type throws
     * ClassCastException.
     */
    override fun invoke(
        p1: TcGuardConfig,
        p2: ComponentContext,
    ): StampFilterSheetChild.Stack =
        (this.receiver as DefaultStackSubComponent).factory(
            p1,
            p2,
        ) as StampFilterSheetChild.Stack
}
