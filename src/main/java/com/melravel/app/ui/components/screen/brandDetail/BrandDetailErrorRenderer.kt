/*
 * Composable renderer that draws a retry layout only while the brand detail state is Error. The
 * layout is padded with the padding given at construction, and tapping it calls the component's
 * retry handler through a remembered function reference.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

class BrandDetailErrorRenderer(
    private val paddingValues: PaddingValues,
    private val component: BrandDetailComponent.Base
) {
    @Composable
    operator fun invoke(state: TcState) {
        // Any other state draws nothing, so this can be called beside the loading renderer, each
        // drawing only for its own state.
        if (state is BrandDetailState.Error) {
            // Function reference is remembered per component instance
            val onRetry = remember(component) {
                component::onRetryClicked
            }

            MsRetryLayout(
                contentPadding = paddingValues,
                onClick = onRetry
            )
        }
    }
}
