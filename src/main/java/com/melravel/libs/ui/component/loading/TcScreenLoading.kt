package com.melravel.libs.ui.component.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.loading.base.LocalTcLoadingTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 전체 화면 로딩 표시 컴포넌트
 *
 * 이 컴포너트는 구성이 되었을 때 로딩 애니메이션을 화면에 전체 표시하고
 * 해제가 되면 자동으로 사라지도록 구현 되었습니다.
 * 화면 중앙에 로딩 애니메이션을 표시하며, 배경은 backgroundColor로 설정됩니다.
 *
 * [loadingColor] 로딩 애니메이션의 기본 색깔 - 기본값은 LocalTcLoadingTheme의 color 입니다.
 * [backgroundColor] 로딩 화면의 배경 색상 - 기본값은 Transparent 입니다.
 * [content] 로딩 애니메이션 컨텐츠 - 생략 시 TcLoadingAnimation이 표시됩니다.
 *
 * 이 컴포넌트는 구성될 때 페이드 인 애니메이션이 적용되고,
 * 해제될 때 페이드 아웃 애니메이션이 적용됩니다.
 * 또한 zIndex가 99f로 설정되어 다른 컨텐츠 위에 표시됩니다.
 */
@Composable
fun TcScreenLoading(
    loadingColor: Color = LocalTcLoadingTheme.current.color,
    backgroundColor: Color = Color.Transparent,
    content: @Composable () -> Unit = {
        TcLoadingAnimation(
            size = 21.sdp,
            strokeWidth = 2.sdp,
            color = loadingColor,
            isAnimating = true
        )
    }
) {
    // Starts as true so the overlay is shown from the first composition, not only after the effect
    // runs.
    var isVisible by remember { mutableStateOf(true) }

    // 해제 될 때 상태 업데이트
    DisposableEffect(Unit) {
        isVisible = true
        onDispose {
            isVisible = false
        }
    }

    // zIndex 99f draws this layer above sibling content with a lower zIndex in the same parent.
    // Both fades start from or end at alpha 0f, so the layer goes fully transparent.
    AnimatedVisibility(
        modifier = Modifier.zIndex(99f),
        visible = isVisible,
        enter = fadeIn(Tween.default(), 0f),
        exit = fadeOut(Tween.default(), 0f),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                // 뒤쪽 화면으로 터치가 전달되지 않도록 클릭을 소비
                .tcClickable(indication = null, enabled = true, onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            // loadingColor is only used by the default content, so a caller passing its own
            // content must apply the colour itself.
            content()
        }
    }
}
