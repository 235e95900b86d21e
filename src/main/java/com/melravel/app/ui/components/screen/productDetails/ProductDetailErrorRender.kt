/*
 * Renders a retry layout only when the state is ProductDetailsState.Error, and nothing for any
 * other state.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/** 商品詳細 Error 狀態渲染，提供重試按鈕 */
internal class ProductDetailErrorRender(
    private val component: ProductDetailsComponent.Base,
) {
    @Composable
    operator fun invoke(state: TcState) {
        (state as? ProductDetailsState.Error)?.let {
            // Keying remember on component keeps one click object across recompositions until
            // component changes.
            MsRetryLayout(onClick = remember(component) { RetryClickRef(component) })
        }
    }
}
