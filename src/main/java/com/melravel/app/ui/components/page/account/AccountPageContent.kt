/*
 * Builds the account screen as a scaffold with a floating footer button, and picks what fills it
 * from the component's account state and events. AccountPageContent creates a coroutine scope, a
 * brightness controller and an external-link launcher, hosts the component's modal slot, and
 * passes these to AccountPageContentBody. The body builds two callbacks that re-show the scaffold
 * chrome. It sends each AccountEvent to a handler class and each AccountState to a render class.
 * AccountPageBody lays out the scrolling page from member info and optional contents, and member
 * and offline-error flags switch which sections appear. The private composables below it each draw
 * one section.
 */
package com.melravel.app.ui.components.page.account

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.app.account.domain.entity.MsAccountContents
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.ui.common.button.floating.MsRakutenFloatingButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.menu.Menu
import com.melravel.app.ui.common.menu.MenuCategory
import com.melravel.app.ui.common.resourcePlayer.VideoPlayer
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.app.feature.account.FeaturesGrid
import com.melravel.app.ui.components.app.feature.account.MemberCard
import com.melravel.app.ui.components.app.feature.account.MenuItem
import com.melravel.app.ui.components.app.feature.account.PointLayout
import com.melravel.app.ui.components.app.feature.account.PointLayoutErrorContent
import com.melravel.app.ui.components.app.feature.account.SignInLayout
import com.melravel.app.ui.components.app.feature.account.StampMenuButton
import com.melravel.app.ui.components.page.account.parts.InformationList
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.brightness.BrightnessController
import com.melravel.app.util.brightness.rememberBrightnessController
import com.melravel.app.util.rakuten.ExternalRakutenPointAppLauncher
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.compose.currentKoinScope

@Composable
fun AccountPageContent(
    component: AccountPageComponent.Base,
    scrollState: ScrollState,
) {
    // The scope belongs to this composition, so show() coroutines started from the scroll and
    // bounce callbacks are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // 明るさの変更
    val brightnessController = rememberBrightnessController()
    // The launcher is looked up once for each Koin scope and kept by remember, so a recomposition
    // does not resolve it again; a different koinScope resolves it anew.
    val koinScope = currentKoinScope()
    val externalLauncher: ExternalRakutenPointAppLauncher = remember(koinScope) {
        koinScope.get<ExternalRakutenPointAppLauncher>()
    }
    // The modal slot is emitted before and outside TcScaffold, so it does not receive the
    // scaffold's padding values.
    ChildSlot(
        slot = component.modalSlot,
        content = ComposableSingletonsAccountPageContentKt.modalContent,
    )
    // The footer and the content each receive the scaffold's padding values, and the content also
    // receives the TcScaffoldAction that the callbacks below use.
    TcScaffold(
        background = ComposableSingletonsAccountPageContentKt.background,
        footer = { paddingValues: PaddingValues, isVisible: Boolean ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes up all free width in the full-width row, which pushes
                // the floating button to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The bottom padding is the scaffold's bottom inset plus space9, so the button
                // stays that far above whatever the scaffold reserves at the bottom. Start and top
                // padding are fixed at zero.
                MsRakutenFloatingButton(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = MsAppTheme.spaces.space0,
                        bottom = paddingValues.calculateBottomPadding() + MsAppTheme.spaces.space9,
                    ),
                    onClick = {
                        externalLauncher.launch(
                            "https://finance.jp.rakuten-static.com/rpay/app/link/pp-home/index.html?appname=APP_NAME"
                        )
                    }
                )
            }
        },
        content = { paddingValues: PaddingValues, scaffoldAction: TcScaffoldAction ->
            AccountPageContentBody(
                component = component,
                scrollState = scrollState,
                scope = scope,
                brightnessController = brightnessController,
                paddingValues = paddingValues,
                scaffoldAction = scaffoldAction
            )
        },
    )
}

@Composable
private fun AccountPageContentBody(
    component: AccountPageComponent.Base,
    scrollState: ScrollState,
    scope: CoroutineScope,
    brightnessController: BrightnessController,
    paddingValues: PaddingValues,
    scaffoldAction: TcScaffoldAction,
) {
    // The lambda is remembered with scope and scaffoldAction as keys, so the same instance
    // survives recomposition. It starts show() in a coroutine, so the callback returns at once.
    val scrollReset: () -> Unit = remember(scope, scaffoldAction) {
        {
            scope.launch {
                scaffoldAction.show()
            }
        }
    }
    // This has the same body as scrollReset. It is handed only to the offline-error and stable
    // renders as their bounce callback, while scrollReset is wired only to the scroll-top hook.
    val bounceReset: () -> Unit = remember(scope, scaffoldAction) {
        {
            scope.launch {
                scaffoldAction.show()
            }
        }
    }
    // The hook is attached to the same scrollState that the renders scroll, so it follows this
    // page's own scroll position.
    scrollState.onScrollTop(
        block = scrollReset,
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each event and state goes to its own handler or render class.
        TcContent(
            component = component,
        ) {
            // A new handler is built with the component for each event and then invoked with that
            // event.
            on<AccountEvent.SignOut> { AccountPageContentSignOutHandler(component)(it) }
            on<AccountEvent.Error> { AccountPageContentErrorHandler(component)(it) }

            // Loading gets no arguments and Error gets only padding and component. OfflineError
            // and Stable get the same five arguments, which include the bounce callback and the
            // brightness controller.
            render<AccountState.Loading> { AccountLoadingRender()(it) }
            render<AccountState.Error> { AccountErrorRender(paddingValues, component)(it) }
            render<AccountState.OfflineError> {
                AccountOfflineErrorRender(component, scrollState, paddingValues, bounceReset, brightnessController)(it)
            }
            render<AccountState.Stable> {
                AccountStableRender(component, scrollState, paddingValues, bounceReset, brightnessController)(it)
            }
        }
    }
}

@Composable
fun AccountPageBody(
    // region Parameters
    component: AccountPageComponent.Base,
    memberInfo: MsAccountInfo,
    contents: MsAccountContents?,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    onBounce: () -> Unit = {},
    brightnessController: BrightnessController,
    isOfflineError: Boolean = false,
    isRefreshing: Boolean = false,
    unviewedCouponCount: Int = 0,
    version: TcVersion,
    // endregion
) {
    // isMember is read once and decides three things: the name label, the choice between points
    // and sign-in, and whether the coupon badge shows.
    val isMember = memberInfo.isMember
    // The scaffold padding is kept, and space6 is added on the left and on the right for the
    // column's content padding.
    val padding = paddingValues + PaddingValues(horizontal = MsAppTheme.spaces.space6)
    // The bound method reference is remembered per component, so MsScrollColumn gets a stable
    // onRefresh across recompositions.
    val onRefreshClicked = remember(component) { component::onRefreshClicked }
    MsScrollColumn(
        contentPadding = padding,
        scrollState = scrollState,
        onBounce = onBounce,
        isRefreshing = isRefreshing,
        onRefresh = onRefreshClicked,
    ) {
        Spacer(
            modifier = Modifier.padding(top = MsAppTheme.spaces.space6),
        )
        // The name shows only for a member whose data is not in the offline-error state.
        if (!isOfflineError && isMember) {
            NameLabel(memberInfo = memberInfo)
            Spacer(
                modifier = Modifier.padding(top = MsAppTheme.spaces.space3),
            )
        }
        // The member card is always drawn, and isError passes the offline flag through to it.
        MemberCard(
            accountInfo = memberInfo,
            isError = isOfflineError,
        )
        Spacer(
            modifier = Modifier.padding(top = MsAppTheme.spaces.space5),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            SwitchBrightnessButton(
                brightnessController = brightnessController,
            )
        }
        // region Point
        Spacer(modifier = Modifier.padding(top = MsAppTheme.spaces.space8))
        // With offline error, the retry content appears whether or not the user is a member.
        // Online, only members get PointLayout. The sign-in check below is separate, so an offline
        // non-member sees both the retry content and SignInLayout, while an online non-member sees
        // only SignInLayout.
        if (isOfflineError) {
            PointLayoutErrorContent(
                onRetry = component::onRetryClicked,
            )
            Spacer(modifier = Modifier.padding(top = MsAppTheme.spaces.space8))
        } else if (isMember) {
            PointLayout(
                accountInfo = memberInfo,
                onLink = component::onLinkClicked,
            )
        }
        if (!isMember) {
            SignInLayout(
                onClick = component::onSignInClicked,
            )
        }
        Spacer(modifier = Modifier.padding(top = MsAppTheme.spaces.space9))
        // endregion


        StampMenuButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = component::onStampClicked,
        )
        // This gap is a fixed 15.dp and does not come from the theme's spacing scale.
        Spacer(modifier = Modifier.height(15.dp))
        // region Features
        val features = memberInfo.featureMenus
        // Both members and non-members get the feature grid from memberInfo.featureMenus.
        FeaturesGrid(
            menus = features,
            couponBadgeCount = if (isMember) {
                unviewedCouponCount
            } else {
                0
            },
            onClick = component::onFeatureMenuClicked,
        )
        // Space after the feature grid, before the banners.
        Spacer(modifier = Modifier.padding(top = MsAppTheme.spaces.space10))
        // endregion
        // region Banner
        BannerSection(
            modifier = Modifier,
            bannerPushAppeal = contents?.bannerPushAppeal,
            bannerWallPaper = contents?.bannerWallPaper,
            onBannerPushAppealClicked = component::onBannerPushAppealClicked,
            onBannerWallPaperClicked = component::onBannerWallPaperClicked,
        )
        // With null contents, both banners are null and BannerSection draws an empty column, but
        // this spacer still follows it.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space10))
        // endregion
        // region Information
        InformationList(
            list = contents?.information,
            onContentsClicked = component::onContentsClicked,
            onSeeMoreClicked = component::onSeeMoreInformationClicked,
        )
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space10))
        // endregion
        // region Menu
        val menus = memberInfo.menus
        // Menus come from memberInfo, not from contents, so they still render when contents is
        // null.
        MenuList(
            modifier = Modifier,
            menus = menus,
            onMenuClicked = component::onMenuClicked,
        )
        // endregion
        // region Version
        Spacer(modifier = Modifier.padding(MsAppTheme.spaces.space8))
        // A Spacer with padding on all sides and no size takes the padding as its size, so this
        // one is 2 × space8 tall. Elsewhere the gaps use top padding or height only.
        VersionLabel(version = version)
        // The space16 gap is the last item in the column, below the version label.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space16))
        // endregion
    }
}

@Composable
private fun NameLabel(
    memberInfo: MsAccountInfo,
) {
    // The text is lastName, a space, firstName, a space, then a fixed suffix. An empty name part
    // still leaves its separating space.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "${memberInfo.lastName} ${memberInfo.firstName} \u69d8",
        textAlign = TextAlign.Center,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.charcoal900,
            fontSize = MsAppTheme.typography.fontSize.large1,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 28.0.ssp,
        ),
    )
}

@Composable
private fun SwitchBrightnessButton(
    brightnessController: BrightnessController,
) {
    // The click lambda is remembered per controller, so tcClickable receives the same instance
    // until the controller changes.
    val onClick = remember(brightnessController) {
        { brightnessController.switchBrightness() }
    }
    Row(
        modifier = Modifier
            .tcClickable(
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // offset moves the icon down by 1.sdp when drawn but leaves the row's measured size as it
        // is.
        TcIcon(
            modifier = Modifier.offset(y = 1.sdp),
            icon = MsIcons.Brightness,
        )
        // Gap of 4.sdp between the icon and the underlined label.
        Spacer(modifier = Modifier.width(4.sdp))
        Text(
            text = "\u660e\u308b\u3055\u3092\u5909\u3048\u308b",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}

@Composable
private fun MenuList(
    modifier: Modifier = Modifier,
    menus: List<Menu<MenuCategory>>,
    onMenuClicked: (MenuCategory) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each menu is drawn in list order at level 0, and an empty list gives an empty column.
        for (menu in menus) {
            MenuItem(
                menu = menu,
                level = 0,
                onClick = onMenuClicked,
            )
        }
    }
}

@Composable
private fun BannerSection(
    modifier: Modifier = Modifier,
    bannerPushAppeal: TcContents.Base?,
    bannerWallPaper: TcContents.Base?,
    onBannerPushAppealClicked: (TcContents.Base) -> Unit,
    onBannerWallPaperClicked: (TcContents.Base) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // region BannerPushAppeal
        if (bannerPushAppeal != null) {
            // The click lambda captures the non-null bannerPushAppeal from the enclosing check and
            // hands it back to the caller's handler.
            val mediaItem = bannerPushAppeal.mediaItem
            BannerMedia(
                mediaItem = mediaItem,
                modifier = Modifier
                    .fillMaxWidth()
                    .tcClickable(
                        onClick = {
                            onBannerPushAppealClicked(bannerPushAppeal)
                        }
                    )
            )
            // This gap follows only the push-appeal banner, so a wallpaper banner shown alone has
            // no gap above it.
            Spacer(
                modifier = Modifier.padding(top = MsAppTheme.spaces.space6),
            )
        }
        // endregion
        // region BannerWallPaper
        if (bannerWallPaper != null) {
            // This block is independent of the push-appeal block, so either banner, both or
            // neither can show.
            val mediaItem = bannerWallPaper.mediaItem
            BannerMedia(
                mediaItem = mediaItem,
                modifier = Modifier
                    .fillMaxWidth()
                    .tcClickable(
                        onClick = {
                            onBannerWallPaperClicked(bannerWallPaper)
                        }
                    )
            )
        }
        // endregion
    }
}

@Composable
private fun BannerMedia(
    mediaItem: MediaItem,
    modifier: Modifier = Modifier,
) {
    // An image fills the width and keeps its aspect ratio. A video loops, and its finish callback
    // does nothing.
    when (mediaItem) {
        is MediaItem.Image -> {
            MsImage(
                modifier = modifier,
                url = mediaItem.url,
                contentScale = ContentScale.FillWidth,
            )
        }
        is MediaItem.Video -> {
            VideoPlayer(
                modifier = modifier,
                uri = mediaItem.url,
                isLooping = true,
                onFinish = {},
            )
        }
    }
}

@Composable
private fun VersionLabel(
    version: TcVersion,
) {
    // The label is a fixed prefix plus a space, then version.toString(), centred across the full
    // width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "\u30d0\u30fc\u30b8\u30e7\u30f3 " + version.toString(),
        textAlign = TextAlign.Center,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontFamily = MsAppTheme.typography.customFont.hiraginoKakuGothicW3,
            lineHeight = 14.3.ssp,
        ),
    )
}
