package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.footer.productDetails.MsProductDetailsFooter
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.libs.ui.stateManagement.TcState
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect

/**
 * Renders the footer for a TcState. Only ProductDetailsState.Stable draws anything; any other
 * state leaves an empty group.
 */
class ProductDetailBodyRender(
    private val hazeState: HazeState,
    private val hazeStyle: HazeStyle,
    private val paddingValues: PaddingValues,
    private val dragBackState: DetailDragBackState,
    private val scrollState: ScrollState,
    private val component: ProductDetailsComponent.Base
) : Function3<TcState, Composer, Int, Unit> {
    @Composable
    override fun invoke(it: TcState, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it):TcStateManagementScope.kt#x6e5js")
        var dirty = changed
        // If the 6 bits are clear, the caller did not say whether the state changed, so the
        // composer is asked. Bit 8 selects instance comparison instead.
        if ((dirty and 6) == 0) {
            val argChanged = if ((dirty and 8) == 0) composer.changed(it) else composer.changedInstance(it)
            dirty = dirty or if (argChanged) 4 else 2
        }
        // When the masked bits equal 18, the state is marked unchanged and bit 0 is clear, so the
        // body is skipped.
        if (!composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1892235853, dirty, -1, "com.melravel.libs.ui.stateManagement.TcStateManagementScope.render.<anonymous> (TcStateManagementScope.kt:30)")
        }
        // Each branch opens exactly one group, and the endReplaceGroup after the if closes it. The
        // else group stays empty to keep both paths balanced.
        if (it is ProductDetailsState.Stable) {
            composer.startReplaceGroup(-1667487812)
            sourceInformation(composer, "30@814L9")
            composer.startReplaceGroup(361024866)
            sourceInformation(composer, "C*185@9260L66,186@9374L35,187@9458L232,175@8727L990:ProductDetailsContent.kt#4mj4qg")
            /**
             * 하단 풋터 바 관련 렌더 처리
             */
            run {
                val productDetail = it.productDetail
                val variation = productDetail.displayVariation()
                val cvStateForFooter = productDetail.cvStateForFooter()
                val modifier = Modifier.hazeEffect(hazeState, hazeStyle)
                val isProductFavorite = productDetail.isFavorite()
                // Kept across recompositions until dragBackState or scrollState changes, so the
                // footer receives the same action instance.
                val onBack = remember(dragBackState, scrollState) {
                    ProductDetailBodyDragBackAction(
                        dragBackState = dragBackState,
                        scrollState = scrollState
                    )
                }
                val onFavoriteButtonClick = component::onFavoriteButtonClick
                // Rebuilt when the displayed variation changes, so the toggle always acts on the
                // current variation.
                val onCvToggle = remember(variation, component) {
                    ProductDetailBodyVariationAction(
                        variation = variation,
                        component = component
                    )
                }
                MsProductDetailsFooter(
                    modifier = modifier,
                    paddingValues = paddingValues,
                    hazeState = hazeState,
                    cvState = cvStateForFooter,
                    isProductFavorite = isProductFavorite,
                    onBack = onBack,
                    onFavoriteButtonClick = onFavoriteButtonClick,
                    onCvToggle = onCvToggle
                )
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-153323377)
        }
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
