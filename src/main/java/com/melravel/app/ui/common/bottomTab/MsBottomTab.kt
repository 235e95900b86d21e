/*
 * Draws the app's bottom tab bar: a blurred capsule background with a centred row of five tab
 * items (TOP, SEARCH, BRAND, FAVORITE, MEMBERS) on top of it. MsBottomTab lays out the background
 * and passes its inputs to MenuButtonsRow, which picks each tab's selected state and icon from
 * activeComponent. Each tab is drawn by BottomTabItem, which cross-fades between its selected and
 * unselected looks and shrinks the icon while pressed. Each click first calls hideTooltip and then
 * the matching callback on component. The top-level Dp values are @Composable getters, so they can
 * only be read during composition.
 */
package com.melravel.app.ui.common.bottomTab

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.components.app.main.MainChild
import com.melravel.app.ui.components.app.main.MainComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.footer.TcFooter
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.icon_favorite_wh
import resources.icon_heart_fill_wh
import resources.icon_home_fill_wh
import resources.icon_home_wh
import resources.icon_mash_search
import resources.icon_mash_search_fill
import resources.logo_mash_1
import resources.mypage_outline
import resources.mypage_outline_fill
import kotlin.ranges.coerceAtLeast


// -- 레이아웃 수치 --
val BrandOffsetY: Dp
    /**
     * This is zero, so the brand tab's contentOffsetY works out to 0 + TextOffsetY = (-1).sdp.
     */
    @Composable
    get() = -0.sdp         // 브랜드 탭(가운데) 전체를 위로 밀어 올릴 값
/**
 * This is passed only to the brand logo Image as iconOffsetY. The brand icon therefore moves by
 * (-1).sdp from the column offset plus (-1).sdp from this value, (-2).sdp in total.
 */
val BrandIconOffsetY: Dp
    @Composable
    get() = (-1).sdp   // 브랜드 로고 이미지를 위/아래로 보정할 값 (음수면 위)
/**
 * This is the height of each item's inner Box. AnimatedContent adds 6.dp of vertical padding above
 * and below it.
 */
val MsBottomTabItemHeight: Dp
    @Composable
    get() = 64.sdp // 탭 한 칸의 높이

// -- 텍스트 수치 --
val TextOffsetY: Dp
    /**
     * This is used for every label. The brand tab also adds it to its column offset, so the brand
     * label moves (-2).sdp in total while the other labels move (-1).sdp.
     */
    @Composable
    get() = (-1).sdp        // 탭 아이템 라벨 - 아이콘 간 여백 보정용 (음수면 위로)

// -- 크기 수치 --
val IconSize: Dp
    /**
     * This is the default for iconSIze, and iconHeight defaults to iconSIze, so ordinary icons are
     * 30.sdp squares.
     */
    @Composable
    get() = 30.sdp                         // 기본 아이콘 한 변 크기 (브랜드는 IconSizeBrandPlus 추가 확장)
/**
 * The brand logo is IconSize + this value, 30 + 2 = 32.sdp on each side.
 */
val IconSizeBrandPlus: Dp
    @Composable
    get() = 2.sdp    // 브랜드 탭 아이콘을 일반 탭보다 조금 더 크게 하기 위한 추가값

const val ItemDuplicatePx = 0

// 외부에서 필요할 때 쓰는 높이/전체 유지 높이
val MsBottomTabOccupiedHeight: Dp
    /**
     * This is the fixed height of MsBottomTab's outer Box, which holds both the background capsule
     * and the tab row.
     */
    @Composable
    get() = 64.sdp


/**
 * Only the bottom of contentPadding is used, as padding below the bar. isVisible is forwarded
 * unchanged to TcFooter.
 */
@Composable
fun MsBottomTab(
    activeComponent: MainChild.Tab,
    contentPadding: PaddingValues = PaddingValues(),
    isVisible: Boolean,
    hazeState: HazeState,
    showCouponBadge: Boolean,
    component: MainComponent.Tab,
    tooltipAnchorModifier: Modifier = Modifier,
    hideTooltip: () -> Unit = {},
) {
    TcFooter(isVisible = isVisible) {
        // The children are drawn in declaration order, so the blurred background Box comes first
        // and the tab row is drawn on top of it.
        Box(
            // bottom(contentPadding.calculateBottomPadding())을 가장 먼저 주어 그만큼 띄우고,
            // 그 안쪽 영역(dock Row)을 측정/레이아웃 시 height 제약까지 더해 꽉 채움.
            modifier = Modifier
                .padding(bottom = contentPadding.calculateBottomPadding())
                .fillMaxWidth()
                .height(MsBottomTabOccupiedHeight),
            contentAlignment = Alignment.TopStart
        ) {

            // 탭 바 배경 (블러 처리된 알약 형태)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MsAppTheme.spaces.space5) // 탭 바 양끝에서 안쪽으로 들어옴
                    .clip(RoundedCornerShape(1000.sdp)) // 반경으로 둥근 모서리 -> 좌우 끝 둥근 알약(Capsule) 형태
                    .hazeEffect(
                        state = hazeState,
                        style = HazeStyle(
                            backgroundColor = Color.Transparent,
                            tint = HazeTint(
                                color = MsAppTheme.colors.primitive.gray600.copy(alpha = 0.2f),
                            ),
                            blurRadius = 20.sdp,
                        )
                    )
            )

            // MenuButtonsRow is a BoxScope extension so that it can centre itself inside this Box
            // with align(Alignment.Center).
            MenuButtonsRow(
                component = component,
                activeComponent = activeComponent,
                hideTooltip = hideTooltip,
                tooltipAnchorModifier = tooltipAnchorModifier,
                showCouponBadge = showCouponBadge
            )
        }
    }
}

// 2) 탭 버튼들 전체 → 그냥 Row
@Composable
private fun BoxScope.MenuButtonsRow(
    component: MainComponent.Tab,
    activeComponent: MainChild.Tab,
    hideTooltip: () -> Unit = {},
    tooltipAnchorModifier: Modifier = Modifier,
    showCouponBadge: Boolean,
) {
    // The spacing between items is 0.sdp, so the five 70.sdp-wide items sit edge to edge, 350.sdp
    // in all plus the horizontal padding. The row is centred and only wraps its content.
    Row(
        modifier = Modifier
            .align(Alignment.Center)
            .wrapContentSize()
            .padding(horizontal = MsAppTheme.spaces.space5),
        horizontalArrangement = Arrangement.spacedBy(
           space = 0.sdp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // 홈탭
        val isHome = activeComponent is MainChild.Tab.Home
        // A selected tab shows the filled version of its icon, and an unselected tab shows the
        // outline version.
        val home = if (isHome) Res.drawable.icon_home_fill_wh else Res.drawable.icon_home_wh
        // Each tab's onClick calls hideTooltip before the navigation callback, so any open tooltip
        // is dismissed first.
        BottomTabItem(
            isSelected = isHome,
            resource = home,
            label = "TOP",
            onClick = {
                hideTooltip()
                component.onHomeTabClicked()
            }
        )


        // 검색탭
        val isSearch = activeComponent is MainChild.Tab.Search
        // The search tab follows the same filled and outline rule as the home tab.
        val search = if (isSearch) Res.drawable.icon_mash_search_fill else Res.drawable.icon_mash_search
        BottomTabItem(
            isSelected = isSearch,
            resource = search,
            label = "SEARCH",
            onClick = {
                hideTooltip()
                component.onSearchTabClicked()
            }
        )


        // 브랜드탭 (가운데에 위치, 일반보다 +2.sdp 더 크게, 아이콘 세로 오프셋 약간 위로)
        val isBrand = activeComponent is MainChild.Tab.Brand
        // The brand logo is the same whether or not the tab is selected. Only the background
        // capsule and the label's font weight and family show that it is selected.
        val brandIcon = Res.drawable.logo_mash_1
        // Because iconHeight is left at its default, the logo stays square at 32.sdp.
        BottomTabItem(
            isSelected = isBrand,
            resource = brandIcon,
            label = "BRAND",
            iconSIze = IconSize + IconSizeBrandPlus,  // 브랜드는 +2.sdp
            contentOffsetY = BrandOffsetY + TextOffsetY,
            iconOffsetY = BrandIconOffsetY,
            onClick = { hideTooltip(); component.onBrandTabClicked() }
        )


        // 즐겨찾기탭
        val isFavorite = activeComponent is MainChild.Tab.Favorite
        // The favorite tab switches between a filled heart and an outline icon.
        val favorite = if (isFavorite) Res.drawable.icon_heart_fill_wh else Res.drawable.icon_favorite_wh
        BottomTabItem(
            isSelected = isFavorite,
            resource = favorite,
            label = "FAVORITE",
            onClick = {
                hideTooltip()
                component.onFavoriteTabClicked()
            }
        )


        // 전체메뉴탭
        val isAccount = activeComponent is MainChild.Tab.Account
        // Only the MEMBERS tab is wrapped in tooltipAnchorModifier, so whatever reads that
        // modifier is tied to this tab's bounds.
        Box(
            modifier = tooltipAnchorModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The dot badge for this tab is driven by showCouponBadge.
            BadgeWrapper(showBadge = showCouponBadge) {
                val accountOutlineDrawable =
                    if (isAccount) Res.drawable.mypage_outline_fill else Res.drawable.mypage_outline
                BottomTabItem(
                    isSelected = isAccount,
                    resource = accountOutlineDrawable,
                    label = "MEMBERS",
                    onClick = { hideTooltip(); component.onAccountTabClicked() }
                )
            }
        }
    }
}

/**
 * 탭 아이콘 위에 점 배지를 얹어 렌더링, showBadge=true일 때만 점 배지 표시
 */
@Composable
private fun BadgeWrapper(
    showBadge: Boolean,
    content: @Composable () -> Unit
) {
    // content() is drawn first, so the dot badge, when it is shown, is drawn on top of the tab
    // item.
    Box(contentAlignment = Alignment.TopStart) {

        content()

        if (showBadge) {
            // From the wrapper's top-right corner, the 8.sdp dot is moved 18.sdp to the left and
            // 11.sdp down.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((-18).sdp, 11.sdp)
                    .size(8.sdp) // 점 크기
                    .clip(CircleShape)
                    .background(color = MsAppTheme.colors.primitive.accentPink)
            )
        }
    }
}


// 3) 탭 버튼 한 개
@Composable
private fun BottomTabItem(
    isSelected: Boolean,
    resource: DrawableResource,
    label: String,
    iconSIze: Dp = IconSize,
    iconHeight: Dp = iconSIze,
    contentOffsetY: Dp = 0.dp,
    iconOffsetY: Dp = 0.dp,
    onClick: () -> Unit,
) {
    // The same interactionSource is given to tcClickable and is read back here, so that clicks on
    // the item drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // 짧게 눌러도 눌림 효과가 최소한 이 시간만큼은 보이도록 유지
    val minPressFeedbackDurationMillis = 90L
    // This holds the frame time at which the current press started, so that the release step can
    // measure how long the press lasted.
    var pressedStateStartedAtNanos by remember { mutableStateOf(0L) }
    // This is kept separate from isPressed so that the shrunk look can outlast a very short tap.
    var pressedVisualState by remember { mutableStateOf(false) }
    val isPressedKey = isPressed

    // The effect restarts on every change of isPressed, which cancels any pending delay. If a new
    // press starts during the wait, the old coroutine is cancelled and pressedVisualState simply
    // stays true.
    LaunchedEffect(isPressedKey) {
        if (isPressed) {
            // Both the start time and the release time are sampled with withFrameNanos, so they
            // come from the same frame clock.
            pressedStateStartedAtNanos = withFrameNanos { it }
            pressedVisualState = true
        } else if (pressedVisualState) {
            val pressReleaseFrameNanos = withFrameNanos { it }
            // For example, a press at 1,000,000,000 ns released at 1,040,000,000 ns gives 40 ms
            // elapsed, which leaves 90 − 40 = 50 ms of delay.
            val elapsedMillis = (pressReleaseFrameNanos - pressedStateStartedAtNanos) / 1_000_000
            // For a 200 ms hold, 90 − 200 = −110 is clamped to 0, so the look resets with no
            // delay.
            val remainingMillis = (minPressFeedbackDurationMillis - elapsedMillis).coerceAtLeast(0L)
            if (remainingMillis > 0L) {
                delay(remainingMillis)
            }
            pressedVisualState = false
        }
    }

    // The icon scales to 70% while pressedVisualState is true and back to 1 afterwards. Pressing
    // uses Tween.fast(90) and releasing uses Tween.fast().
    val scale by animateFloatAsState(
        targetValue = if (pressedVisualState) 0.70f else 1f,
        animationSpec = if (pressedVisualState) Tween.fast(90) else Tween.fast(),
    )

    // The item cross-fades between its selected and unselected content when isSelected changes.
    // Because indication is null, no ripple is drawn, which leaves the icon scale as the only
    // press feedback.
    AnimatedContent(
        targetState = isSelected,
        modifier = Modifier
            .tcClickable(
                interactionSource = interactionSource,
                indication = null,
                cooldownTime = 100L,
                onClick = onClick
            )
            .padding(vertical = 6.dp),
        transitionSpec = { fadeIn(Tween.default()) togetherWith fadeOut(Tween.default()) }
    ) { selected ->

        Box(
            modifier = Modifier
                .width(70.sdp)
                .height(MsBottomTabItemHeight)
                .clip(CapsuleShape)
                .then(
                    // 백그라운드 색상 변화 시에도 capsule 모양으로 클리핑
                    if (selected) Modifier.background(
                        MsAppTheme.colors.primitive.gray800,
                        CapsuleShape
                    ) else Modifier
                ), contentAlignment = Alignment.TopStart
        ) {


            // The column is centred in the 70.sdp × MsBottomTabItemHeight box and then moved
            // vertically by contentOffsetY, which is non-zero only for the brand tab.
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .offset(y = contentOffsetY),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The scale is applied in graphicsLayer, so the icon's layout size does not
                // change. The label therefore stays put while the icon shrinks around its centre.
                Image(
                    modifier = Modifier
                        .offset(y = iconOffsetY)
                        .width(iconSIze)
                        .height(iconHeight)
                        .graphicsLayer {
                            // scale is read inside the graphicsLayer block, so the animation
                            // updates the drawing layer each frame rather than reading it in the
                            // composable body.
                            scaleX = scale
                            scaleY = scale
                        },
                    painter = painterResource(resource),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )


                // A selected label is drawn at weight 900 in poppinsMedium and an unselected one
                // at weight 400 in poppinsRegular. Setting lineHeight equal to the font size keeps
                // the line box tight.
                Text(
                    modifier = Modifier.offset(y = TextOffsetY),
                    text = label,
                    style = defaultTcTextStyle(
                        fontSize = MsAppTheme.typography.fontSize.small5,
                        color = MsAppTheme.colors.primitive.white,
                        fontWeight = if (selected) FontWeight(900) else FontWeight(400),
                        fontFamily = if (selected) MsAppTheme.typography.customFont.poppinsMedium else MsAppTheme.typography.customFont.poppinsRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = MsAppTheme.typography.fontSize.small5,
                        letterSpacing = 0.5.ssp
                    ),
                )

                // This spacer makes the centred column 2.sdp taller, which moves the icon and
                // label up by 1.sdp.
                Spacer(Modifier.height(2.sdp))


            }
        }


    }
}
