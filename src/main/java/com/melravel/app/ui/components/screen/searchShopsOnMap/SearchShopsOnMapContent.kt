/*
 * Builds the shop-search-on-map screen from a SearchShopsOnMapComponent.Base by collecting its
 * state flow, hosting its modal and sheet child slots, and laying out a header and body in a
 * standalone TcScaffold. The header reads the notification and cart badge counts from the current
 * state and forwards those taps back to the component. The body picks a renderer by state type:
 * Loading, Error and Stable each get their own content, while Error events are handled separately
 * as one-off events. SearchNearButton is a fixed-height elevated button with a fixed Japanese
 * label that only forwards its click.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapEvent
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle

import dev.chrisbanes.haze.rememberHazeState

@Composable
fun SearchShopsOnMapContent(component: SearchShopsOnMapComponent.Base) {
    // One haze state is shared by the header and the Stable render, so both use the same blur
    // source.
    val hazeState = rememberHazeState()
    // Delegating with `by` means every recomposition reads the newest state, so the header badge
    // counts follow each emission from the component.
    val stateValue by component.state.collectAsState()
    // Starts as null and is remembered here, outside the render blocks, so the value handed to the
    // Stable render survives switches to Loading or Error and back.
    val currentLocation = remember { mutableStateOf<TcLocation?>(null) }
    // The slots are set up before the scaffold and outside any state branch, so modal and sheet
    // children can show whatever state is current.
    ChildSlot(component.modalSlot, modalLambda)
    ChildSlot(component.sheetSlot, sheetLambda)
    TcScaffold(
        type = TcScaffoldType.STANDALONE,
        background = backgroundLambda,
        header = { paddingValues, _ ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                true,
                type = MsHeaderType.Default(
                    "SHOP LIST",
                    stateValue.notificationBadgeCount,
                    stateValue.cartBadgeCount,
                    {component.onNotificationClicked()},
                    {component.onCartClicked()},
                    true,
                )
            )
        },
        content = { paddingValues, _ ->
            TcContent(
                component = component,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The Error event opens the error modal through the component.
                on<SearchShopsOnMapEvent.Error> { event ->
                    ErrorEventHandler(component).onErrorEvent(event)
                }

                render<SearchShopsOnMapState.Loading> {
                    LoadingStateContent(it)
                }

                // ErrorStateContent is first given the padding and component, and the composable
                // it returns is then applied to the error state.
                render<SearchShopsOnMapState.Error> {
                    ErrorStateContent(paddingValues, component)(it)
                }

                // Only the Stable state carries coordinates and shops.
                render<SearchShopsOnMapState.Stable> {
                    SearchShopsOnMapRender(
                        uiState = it,
                        hazeState = hazeState,
                        paddingValues = paddingValues,
                        latestLocationState = currentLocation,
                        component = component,
                    )
                }
            }
        }
    )

}

@Composable
fun SearchNearButton(
    onClick: () -> Unit,
){
    // The height is fixed at 40dp, and lineHeight equals fontSize, so each label line is only as
    // tall as the font size.
    MsElevatedButton(
        modifier = Modifier
            .height(40.dp),
        contentPadding = PaddingValues(
            horizontal = MsAppTheme.spaces.space6,
            MsAppTheme.spaces.space4
        ),
        onClick = onClick,
        label = "この周辺の店舗を探す",
        labelStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.sp,
            lineHeight = MsAppTheme.typography.fontSize.small2,
            textAlign = TextAlign.Center
        ),
    )
}
