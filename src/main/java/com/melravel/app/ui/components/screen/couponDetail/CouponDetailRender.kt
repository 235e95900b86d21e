/*
 * Renders the coupon detail screen, but only when the state is Stable: a blurred, cropped
 * full-size image from the detail's URL, a 70%-opaque white box, and a scrolling, refreshable
 * column whose content comes from CouponDetailBodyContent. The constructor's padding, component,
 * scope and scaffold action feed the column's padding and its scroll-top, refresh and bounce
 * callbacks.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.padding.plus

import kotlinx.coroutines.CoroutineScope

internal class CouponDetailRender(
    private val paddingValues: PaddingValues,
    private val component: CouponDetailComponent.Base,
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) {
    @Composable
    operator fun invoke(it: TcState) {
        // Only the stable state has content to show
        val data = (it as? CouponDetailState.Stable) ?: return
        val state = rememberScrollState()
        // Keyed on scope and action, so the launcher survives recomposition and is rebuilt only
        // when either changes.
        val scrollAction = remember(scope, action) { ScrollActionLauncher(scope, action) }
        state.onScrollTop(scrollAction)
        // Keyed on data, so each new Stable state gets a fresh check; derivedStateOf uses it as
        // its calculation, and isRefreshing reads the value.
        val refreshing = remember(data) { IsRefreshingCheck(data) }
        val refreshingState = derivedStateOf(refreshing)
        MsImage(
            url = data.detail.imageUrl,
            modifier = Modifier.fillMaxSize().blur(20.dp),
            contentScale = ContentScale.Crop,
        )
        Box(Modifier.fillMaxSize().background(MsAppTheme.colors.primitive.white.copy(alpha = 0.70f)))
        MsScrollColumn(
            contentPadding = paddingValues + PaddingValues(MsAppTheme.spaces.space6, MsAppTheme.spaces.space6, MsAppTheme.spaces.space6, MsAppTheme.spaces.space0),
            isRefreshing = refreshingState.value,
            scrollState = state,
            onRefresh = remember(component) { RefreshClickedRef(component) },
            onBounce = remember(scope, action) { ShowActionLauncher(scope, action) },
        ) {
            // this is the column's content scope, handed on to the body content.
            CouponDetailBodyContent(data, component).invoke(this)
        }
    }
}
