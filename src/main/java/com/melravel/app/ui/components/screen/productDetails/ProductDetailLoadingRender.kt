/*
 * Renders a full-size empty Box only while the state is ProductDetailsState.Loading; any other
 * state draws nothing.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.libs.ui.stateManagement.TcState

/** 商品詳細 Loading 狀態渲染，以空 Box 填滿，不顯示 loading */
internal class ProductDetailLoadingRender {
    @Composable
    operator fun invoke(state: TcState) {
        (state as? ProductDetailsState.Loading)?.let {
            // The Box only fills the available space, with no content or progress indicator.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}
