package com.melravel.app.ui.common.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.animation.Tween

/**
 * 페이징 하단 로딩 인디케이터 컴포넌트
 *
 * 하단 페이지네이션 로딩 상태를 나타내며,
 * Height 애니메이션 및 FadeIn/Out 효과를 포함합니다.
 * 기본 스타일은 MsFrameLoadingAnimation(PullToRefresh 타입, OFF 프레임)이지만 커스텀 콘텐츠 제공 가능합니다.
 *
 * @param isVisible 로딩 노출 여부
 * @param size 기본 로딩 애니메이션 크기 (기본값: 48.dp, content가 있을 경우 무시됨)
 * @param content 커스텀 로딩 컴포넌트 (선택적)
 */
@Composable
fun MsPagingLoading(
    isVisible: Boolean,
    size: Dp = MsLoadingDefaults.OverscrollIndicatorSize,
    content: @Composable (() -> Unit)? = null
) {
    // Height animates together with the fade, so the indicator's space opens and closes gradually.
    // Entry starts from full transparency.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(Tween.default()) + fadeIn(Tween.default(), 0f),
        exit = shrinkVertically(Tween.default()) + fadeOut(Tween.default())
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Custom content replaces the default animation, and size is not applied to it.
            if (content != null) {
                content()
            } else {
                // Always animating while shown. Once the exit finishes, AnimatedVisibility drops
                // this from composition, which cancels the frame loop.
                MsFrameLoadingAnimation(
                    size = size,
                    type = MsLoadingType.PullToRefresh,
                    isAnimating = true
                )
            }
        }
    }
}
