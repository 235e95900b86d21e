/*
 * Renders the shop search screen from the component's state flow. It shows a header with
 * notification and cart badges and a back button pinned to the safe area. The body shows either a
 * loading indicator or a scrollable form made of a current-location button, a keyword search card
 * and a filter section. User input goes back to the component through its callbacks, and the
 * component's sheet slot is hosted alongside the scaffold. The scaffold action is initialised once
 * and revealed again by scrolling or bouncing, and focus is cleared when the content is disposed
 * and before any filter sheet is opened.
 */
package com.melravel.app.ui.components.screen.searchShops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsState
import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.form.shop.MsSearchShopFilterFormLayout
import com.melravel.app.ui.common.form.shop.MsSearchShopFormLayout
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.section.shop.MsSearchShopSection
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlinx.coroutines.launch

@Composable
fun SearchShopsContent(component: SearchShopsComponent.Base) {

    // This scope is tied to the composition, so the show() launches from the scroll and bounce
    // callbacks are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The same haze state goes to the header and the back button and is attached to the content
    // with hazeSource below, so those overlays blur the scrolling content behind them.
    val hazeState = rememberHazeState()

    // Because the header reads state.value, the badge counts recompose whenever the component
    // emits a new state, whichever render branch is active.
    val state = component.state.collectAsState()

    // Whatever child the component's sheet slot currently holds is rendered here, outside the
    // scaffold, so it does not depend on the Loading or Stable branch below.
    ChildSlot(component.sheetSlot, ComposableSingletonsSearchShopsContent.sheetContent)

    MsScaffold(
        header = { padding, isVisible ->

            MsFlexibleHeader(
                hazeState = hazeState,
                paddingValues = padding,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "SHOP LIST",
                    notificationBadgeCount = state.value.notificationBadgeCount,
                    cartBadgeCount = state.value.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                )
            )
        },
        overlay = {

            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        },
        type = TcScaffoldType.PAGE,
    ) { paddingValues, action ->

        LaunchedEffect(Unit) {
            // Because the key is Unit, init() runs only once per entry into composition, not on
            // every recomposition.
            action.init()
        }

        // The focus manager is captured here so that unFocus can be called from the dispose
        // callback and from the filter lambdas, which are not composable.
        val focusManager = LocalFocusManager.current

        // Passing true forces focus to clear even if the focused element would otherwise keep it.
        val unFocus: () -> Unit = {
            focusManager.clearFocus(true)
        }

        DisposableEffect(Unit) {

            onDispose {
                // Focus is cleared when the content leaves composition, so no text field keeps
                // focus after the screen is gone.
                unFocus()
            }
        }

        // TcContent picks the render block that matches the component's current state type, and
        // the hazeSource modifier makes this content the blurred layer.
        TcContent(
            modifier = Modifier.hazeSource(hazeState),
            component = component,
            content = {

                render<SearchShopsState.Loading> {

                    // While the state is Loading, only a full-screen loader is shown, and none of
                    // the form callbacks are reachable.
                    MsScreenLoading()
                }

                render<SearchShopsState.Stable> {

                    // 최상단으로 스크롤되면 스캐폴드 액션을 다시 표시
                    val scrollState = rememberScrollState().apply {
                        // The scroll state is remembered, so the callback is registered on the
                        // same instance across recompositions, and show() runs in a coroutine
                        // because this callback is not a suspend context.
                        onScrollTop { coroutineScope.launch { action.show() } }
                    }

                    // The top padding is the scaffold's top inset plus space6, so the first item
                    // clears the header. The bottom padding is the scaffold's bottom inset plus
                    // 30.sdp. A bounce at either end also reveals the scaffold action.
                    MsScrollColumn(
                        contentPadding = PaddingValues(
                            start = MsAppTheme.spaces.space6,
                            top = paddingValues.calculateTopPadding() + MsAppTheme.spaces.space6,
                            end = MsAppTheme.spaces.space6,
                            bottom = paddingValues.calculateBottomPadding() + 30.sdp
                        ),
                        scrollState = scrollState,
                        onBounce = { coroutineScope.launch { action.show() } }
                    ) {

                        // The three blocks are centred horizontally and separated by space8, and
                        // each block fills the full width.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space8, alignment = Alignment.Top),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // The size is fixed at 200 by 56 dp regardless of screen width. Unlike
                            // the filter openers, this button does not clear focus before handing
                            // control to the component.
                            MsElevatedButton(
                                modifier = Modifier
                                    .width(200.dp)
                                    .height(56.dp),
                                label = "現在地から探す",
                                leadingIcon = MsIcons.ShopSearch.CurrentLocationPin,
                                onClick = { component.onSearchShopsOnMapClicked() },
                            )

                            /**
                             * [SHOP SEARCH SECTION]
                             */
                            TcCard(
                                shape = MsAppTheme.shapes.medium,
                                contentPadding = PaddingValues(
                                    MsAppTheme.spaces.space6
                                ),
                                backgroundColor = MsAppTheme.colors.primitive.white,
                                contentAlignment = Alignment.Start
                            ) {

                                // Inside the card, the heading and the search field are
                                // left-aligned and separated by space6.
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6, alignment = Alignment.Top),
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    Text(
                                        text = "キーワードから探す",
                                        style = defaultTcTextStyle(
                                            color = MsAppTheme.colors.primitive.textPrimary,
                                            fontSize = MsAppTheme.typography.fontSize.medium,
                                            fontWeight = FontWeight(600),
                                            lineHeight = 19.6.sp,
                                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                                        )
                                    )

                                    // Each text change goes to onUpdateShopName, and submitting
                                    // runs the same search as the filter form. The initial value
                                    // comes from the Stable state, which here is `it`, so the
                                    // typed name survives a re-render.
                                    MsSearchShopFormLayout(
                                        onValueChanged = component::onUpdateShopName,
                                        onSubmit = component::onSearchShopsClicked,
                                        initialValue = it.nameSearchCondition
                                    )
                                }
                            }
                            /**
                             * [SHOP SEARCH FILTER SECTION]
                             */
                            MsSearchShopSection(
                                title = "条件から探す",
                                subTitle = "取り扱いブランド、都道府県の順で選択してください",
                                hasClearButton = true,
                                onClear = component::onClearFilterCondition
                            ) {

                                // Each opener clears focus first, so the keyword field drops focus
                                // before a sheet opens. The brand opener forwards one value, the
                                // prefecture opener forwards a brand code together with prefecture
                                // codes, and the inner `it` refers to the lambda argument, not the
                                // state. The current selection is taken from
                                // filterSearchCondition.
                                MsSearchShopFilterFormLayout(
                                    onSelectBrand = {

                                        unFocus()
                                        component.onOpenBrandSheet(it)
                                    },
                                    onSelectPrefecture = { brandCode, prefectureCodes ->

                                        unFocus()
                                        component.onOpenPrefectureSheet(
                                            brandCode, prefectureCodes
                                        )
                                    },
                                    onOtherFilters = {

                                        unFocus()
                                        component.onOpenShopCategorySheet(
                                            it
                                        )
                                    },
                                    onSubmit = component::onSearchShopsClicked,
                                    value = it.filterSearchCondition
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
