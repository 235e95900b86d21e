/*
 * Renders the product details footer bar for a TcState, drawing it only when the state is
 * ProductDetailsState.Stable and nothing for any other state. It reads the display variation,
 * footer CV state and favorite flag from the stable product detail and applies a haze effect from
 * the shared hazeState and hazeStyle. It then builds callback objects for the close, CV and
 * favorite buttons, remembered so the footer keeps the same instances across recompositions until
 * their keys change.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.footer.productDetails.MsProductDetailsFooter
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.libs.ui.stateManagement.TcState
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect

class ProductDetailBodyRender(
    private val hazeState: HazeState,
    private val hazeStyle: HazeStyle,
    private val paddingValues: PaddingValues,
    private val dragBackState: DetailDragBackState,
    private val scrollState: ScrollState,
    private val component: ProductDetailsComponent.Base
) : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(it: TcState) {
        if (it is ProductDetailsState.Stable) {
            /**
             * 하단 풋터 바 관련 렌더 처리
             */
            val productDetail = it.productDetail
            val variation = productDetail.displayVariation()
            val cvStateForFooter = productDetail.cvStateForFooter()
            val modifier = Modifier.hazeEffect(hazeState, hazeStyle)
            val isProductFavorite = productDetail.isFavorite
            // Keyed on both drag-back and scroll state, so a new TriggerDragBackCommit is built
            // only when either state object is replaced.
            val onBack = remember(dragBackState, scrollState) {
                TriggerDragBackCommit(
                    dragBackState = dragBackState,
                    scrollState = scrollState
                )
            }
            val onFooterButtonClick = remember(component) { FooterButtonClickHandler(component) }
            // Also keyed on the variation, so a changed display variation yields a new toggle
            // handler instead of one holding the old variation.
            val onFavoriteToggle = remember(variation, component) {
                FavoriteToggleHandler(
                    displayVariation = variation,
                    component = component
                )
            }
            MsProductDetailsFooter(
                modifier = modifier,
                paddingValues = paddingValues,
                hazeState = hazeState,
                cvState = cvStateForFooter,
                isFavorite = isProductFavorite,
                onCloseButtonClick = onBack,
                onCvButtonClick = onFooterButtonClick,
                onFavoriteToggle = onFavoriteToggle
            )
        }
    }
}
