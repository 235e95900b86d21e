/*
 * Holds two composable lambdas that ignore their padding and flag arguments and draw nothing.
 */
package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsTcScaffold {
    @JvmField
    val lambda_839262933: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }

    /**
     * Matches lambda_839262933 in type and empty body, but is a distinct instance.
     */
    @JvmField
    val lambda_1319372615: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }
}
