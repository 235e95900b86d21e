/*
 * Renders the contents detail screen from a component, stacking a white background layer, a
 * transparent header, a back button overlay and the main body inside one scaffold. Two haze states
 * tie the layers together: the background box is the source that the main content blurs with a
 * white tint, and the main content box is the source that the back button blurs. The main body
 * switches between loading, retry and detail views by state, while Error events and all clicks are
 * passed back to component methods. The modal slot is set up before the scaffold.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailEvent
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.detail.MsDetailBody
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/**
 * 콘텐츠 디테일 화면의 컨텐츠.
 * @param component [ContentsDetailComponent.Base].
 */
@Composable
fun ContentsDetailContent(
    component: ContentsDetailComponent.Base,
) {
    // The collected state is used only for the header's notification and cart badge counts, so the
    // header recomposes when those counts change; the state-specific layers get their state
    // through TcContent instead.
    val state by component.state.collectAsState()

    // 컨텐츠 영역에서 컨텐츠 배경 이미지를 담당하는 Hazy state.
    val contentHazeState = rememberHazeState()
    // 메인 컨텐츠를 소스로 하여 뒤로가기 버튼이 사용하는 Hazy state.
    val scaffoldHazeState = rememberHazeState()

    // 메인 컨텐츠에 적용되는 Hazy 스타일.
    val hazeStyle =
        HazeStyle(
            backgroundColor = Color.Transparent,
            tint =
                HazeTint(
                    MsAppTheme.colors.primitive.white.copy(alpha = 0.6f),
                ),
            blurRadius = 40.sdp,
        )

    // 모달 Child Slot.
    ChildSlot(
        slot = component.modalSlot,
        content = ComposableSingletonsContentsDetailContentKt.modalContent,
    )

    // The header gets a null haze state and is always visible, so it draws no blur of its own. The
    // scroll flag is ignored in the header, and the content lambda ignores its second parameter.
    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        // 배경 영역.
        background = {
            Box(
                modifier = Modifier.fillMaxSize().background(MsAppTheme.colors.primitive.white),
            ) {
                // This layer renders only for ContentsDetailState.Stable, so during Loading or
                // Error the background stays plain white.
                TcContent(
                    component = component,
                ) {
                    // Stable.
                    render<ContentsDetailState.Stable> {
                        // The media item is drawn here, behind the main content, so the main
                        // content's hazeEffect blurs it rather than showing it sharply.
                        ContentsDetailBackground(
                            it.detail.mediaItem,
                            contentHazeState,
                        )
                    }
                }
            }
        },
        // 상단 헤더.
        header = { paddingValues, isScrolled ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = null,
                isVisible = true,
                type =
                    MsHeaderType.Transparent(
                        notificationBadgeCount = state.notificationBadgeCount,
                        cartBadgeCount = state.cartBadgeCount,
                        onNotificationClicked = component::onNewsClicked,
                        onCartClicked = component::onCartClicked,
                    ),
            ) {
            }
        },
        // 하단 뒤로가기 버튼.
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = scaffoldHazeState,
                onClick = component::onBackClicked,
            )
        },
    ) { paddingValues, _ ->

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .hazeSource(scaffoldHazeState),
        ) {
            // Main Content.
            TcContent(
                modifier =
                    Modifier.hazeEffect(
                        state = contentHazeState,
                        style = hazeStyle,
                    ),
                component = component,
            ) {
                // Event.
                on<ContentsDetailEvent.Error> {
                    // The Error event's exception is forwarded as is. This is separate from the
                    // Error state below, which draws a retry screen.
                    component.onErrorClicked(it.exception)
                }

                // State.
                render<ContentsDetailState.Loading> {
                    // The loading indicator takes no scaffold padding.
                    MsScreenLoading()
                }

                // The Error state replaces the body with a retry layout padded like the body; a
                // tap calls onRetryClicked.
                render<ContentsDetailState.Error> {
                    MsRetryLayout(
                        contentPadding = paddingValues,
                        onClick = component::onRetryClicked,
                    )
                }

                render<ContentsDetailState.Stable.Idle> {
                    // Inside the share and see-more lambdas, it refers to the Idle state. When
                    // detail.link is null, both callbacks do nothing, so the component is only
                    // ever given a non-null link.
                    MsDetailBody(
                        paddingValues = paddingValues,
                        mediaItem = it.detail.mediaItem,
                        bodyHtml = it.detail.body,
                        link = it.detail.link,
                        onClickLink = component::onLinkClicked,
                        onShareClicked = { it.detail.link?.let { link -> component.onShareClicked(link) } },
                        onSeeMoreClicked = { it.detail.link?.let { link -> component.onSeeMoreClicked(link) } },
                    )
                }
            }
        }
    }
}

/**
 * 컨텐츠 디테일 화면의 컨텐츠 배경.
 * @param contentHazeState 컨텐츠 영역에서 컨텐츠 배경 이미지를 담당하는 Hazy state.
 * @param mediaItem 컨텐츠 아이템.
 */
@Composable
private fun ContentsDetailBackground(
    mediaItem: MediaItem,
    contentHazeState: HazeState,
) {
    // The box registers as the source for contentHazeState, so the image drawn inside it is what
    // the main content blurs.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .hazeSource(contentHazeState),
    ) {
        // 배경.
        when (mediaItem) {
            is MediaItem.Image -> {
                // Crop scaling fills the whole screen, trimming edges when the aspect ratios
                // differ. The Video branch draws nothing, so a video item leaves only the white
                // background under the blur.
                MsImage(
                    url = mediaItem.url,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            is MediaItem.Video -> {}
        }
    }
}
