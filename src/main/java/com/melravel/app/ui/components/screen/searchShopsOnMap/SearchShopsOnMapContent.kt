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
    // hazeState is remembered here and handed to the header, so it outlives recompositions of this
    // screen.
    val hazeState = rememberHazeState()
    // The header badge counts read from this value and update on every emitted state.
    val stateValue by component.state.collectAsState()
    val currentLocation = remember { mutableStateOf<TcLocation?>(null) }
    ChildSlot(component.modalSlot) {}
    ChildSlot(component.sheetSlot) {}
    TcScaffold(
        scaffoldType = TcScaffoldType.STANDALONE,
        topBar = { paddingValues, _ ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                true,
                headerType = MsHeaderType.Default(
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
                // The Error event opens a modal with a retry button. A failed load in the Error
                // state shows a full-screen error below instead.
                on<SearchShopsOnMapEvent.Error> { event ->
                    PopUpModal(
                        content = {
                            ModalErrorMessage(event.errorMessage)
                        }
                    ) {
                        MsElevatedButton(
                            content= "retry",
                            onClick = SearchShopsOnMapRetryClicked(
                                component
                            )
                        )
                    }
                }

                render<SearchShopsOnMapState.Loading> {
                    MapProgressIndicator()
                }

                // The retry handler here is built the same way as in the Error event modal, so
                // both paths call onRetryClicked.
                render<SearchShopsOnMapState.Error> { state ->
                    OnBackScreen {
                        // A null errorMessage falls back to a fixed English text.
                        DetailedErrorScreen(
                            errorMessage = state.errorMessage ?: "Failed to load shop data.",
                            onRetryClicked = SearchShopsOnMapRetryClicked(
                                component
                            ),
                        )
                    }
                }

                // Only the Stable state carries coordinates and shops. The map is inset by the
                // scaffold's content padding, not the padding passed to exploreArea.
                render<SearchShopsOnMapState.Stable> { state ->
                    Column (
                        Modifier.padding(paddingValues)
                    ){
                        // Moving the pin and pressing search are separate callbacks. onPinMoved
                        // reports each new position, and only the button calls searchAroundShops.
                        MyMap(
                            state.latitude,
                            state.longitude,
                            11.0,
                            80.55,
                            state.shops,
                            onPinMoved = {latitude, longitude ->
                                component.onPinMoved(latitude, longitude)
                            },
                            exploreArea = { paddingValues ->
                                    SearchNearButton(
                                        onClick = { component.searchAroundShops() }
                                    )
                            }
                        )

                    }


                }


            }
        }
    )

}

@Composable
fun SearchNearButton(
    onClick: () -> Unit,
){
    // Height is fixed at 40.dp whatever the text size. lineHeight equals fontSize, so the label
    // adds no extra line spacing.
    MsElevatedButton(
        modifier = Modifier
            .height(40.dp),
        padding = PaddingValues(
            horizontal = MsAppTheme.spaces.space6,
            MsAppTheme.spaces.space4
        ),
        onClick = onClick,
        content = "この周辺の店舗を探す",
        textStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.sp,
            lineHeight = MsAppTheme.typography.fontSize.small2,
            textAlign = TextAlign.Center
        ),
    )
}
