/*
 * Holds three composable lambdas that emit no UI: one without parameters, and two that ignore a
 * padding argument.
 */
package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsTcScaffoldLayout {
    // 기능을 하는 코드가 아닌 빈 람다식을 의미
    @JvmField
    val lambda_240953147: @Composable () -> Unit = {
    }

    @JvmField
    val lambda1229194113: @Composable (PaddingValues) -> Unit =
        { _: PaddingValues -> }

    /**
     * A distinct instance with the same type and empty body as lambda1229194113.
     */
    @JvmField
    val lambda_1921357553: @Composable (PaddingValues) -> Unit =
        { _: PaddingValues -> }

}
