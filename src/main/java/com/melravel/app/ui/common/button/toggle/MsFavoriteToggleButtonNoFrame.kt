/*
 * Gives the same tap flow, animation and heart icon as the framed toggle button, but without
 * shadow, backdrop or padding. The result is a bare 36dp clickable box.
 */
package com.melravel.app.ui.common.button.toggle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.animation.rememberFavoriteAnimationState
import com.melravel.app.ui.common.button.favorite.rememberFavoriteClickHandler
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 이 컴포넌트는 기존의 Hearts에 표현된 애니메이션을 동일하게 가지고 있지만,
 * 테두리, 백드랍이 없는 형태입니다.
 */
@Composable
fun MsFavoriteToggleButtonNoFrame(
    modifier: Modifier = Modifier,
    isFavorite: Boolean, // 즐겨찾기 상태
    haptics: Boolean = true, // 햅틱 피드백 여부
    onToggle: () -> Unit, // 토글 시 호출 콜백
) {
    val state = rememberFavoriteAnimationState(isFavorite)
    // Keyed on state and onToggle, the lambda stays stable across recompositions and is rebuilt
    // when a new onToggle arrives.
    val onClickWrapped = remember(state, onToggle) {
        {
            state.notifyTap()
            onToggle()
        }
    }

    // The haptics flag goes only to this handler.
    val handleClick = rememberFavoriteClickHandler(
        onClick = onClickWrapped,
        haptics = haptics,
    )
    // With no padding, the whole 36dp box is the click area.
    Box(
        modifier = modifier
            .size(36.dp)
            .tcClickable { handleClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The icon is sized in sdp while the box is in dp, so the two sizes need not match, and
        // scale changes only drawing, never layout size.
        TcIcon(
            modifier = Modifier
                .size(36.sdp) // 버튼이 36이지만 이미지 사이즈는 더 크게
                .scale(state.scale),
            icon = if (isFavorite) MsIcons.Heart.Pink else MsIcons.Heart.Gray,
        )
    }
}
