package com.melravel.libs.ui.component.loading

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
import androidx.compose.ui.graphics.Color

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.loading.base.LocalTcLoadingTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 페이징 로딩 컴포넌트
 *
 * 무한 스크롤 환경에서 추가 데이터 로딩 중임을 나타내는 컴포넌트입니다.
 * 애니메이션과 함께 부드럽게 나타나고 사라집니다.
 *
 * @param isVisible 로딩 표시 여부
 * @param color 로딩 색상 (기본값: 테마의 color)
 * @param content 커스텀 로딩 컨텐츠 (기본값: TcLoadingAnimation)
 */
@Composable
fun TcPagingLoading(
    isVisible: Boolean,
    color: Color = LocalTcLoadingTheme.current.color,
    content: @Composable () -> Unit = {
        TcLoadingAnimation(
            size = 21.sdp,
            strokeWidth = 2.sdp,
            color = color
        )
    }
) {
    // Expanding and shrinking the height alongside the fade lets the rows below slide smoothly
    // instead of jumping when paging starts or ends. All four transitions use Tween.default(), so
    // size and alpha change together.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(
            animationSpec = Tween.default()
        ) + fadeIn(
            animationSpec = Tween.default(),
            initialAlpha = 0f
        ),
        exit = shrinkVertically(
            animationSpec = Tween.default()
        ) + fadeOut(
            animationSpec = Tween.default()
        )
    ) {
        // Full width with centered alignment keeps the indicator in the middle of the row,
        // whatever size the content has.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The default content uses the color parameter. Custom content ignores it unless it
            // reads it itself.
            content()
        }
    }
}
