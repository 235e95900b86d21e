package com.melravel.app.ui.common.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 원형 아이콘을 정의하고 클릭 이벤트를 처리하는 컴포저블
 *
 * @param onClick 아이콘 클릭 시 리스너
 * @param withShadow 그림자 효과 사용 여부 (기본값: true)
 * @param backgroundColor 배경 색상 (기본값: White)
 * @param content 아이콘에 표시할 컨텐츠 (주로 Icon)
 *
 * 예시)
 * ```
 * // 그림자 적용 원형 아이콘
 * MsCircleIcon(
 *     onClick = { },
 *     withShadow = true,
 * ) {
 *     Icon(
 *         painter = painterResource(id = R.drawable.ic_heart),
 *         contentDescription = "좋아요",
 *     )
 * }
 * ```
 *
 * ```
 * // 배경색 적용 아이콘
 * MsCircleIcon(
 *     backgroundColor = MsAppTheme.colors.primitive.white300,
 *     withShadow = false,
 *     onClick = { },
 * ) {
 *     Icon(
 *         painter = painterResource(id = R.drawable.ic_share),
 *         contentDescription = "공유하기",
 *     )
 * }
 * ```
 *
 * ```
 * // 바텀시트 등 내부 요소
 * MsCircleIcon(
 *     onClick = onClose,
 *     backgroundColor = MsAppTheme.colors.primitive.white300,
 *     withShadow = false,
 * ) {
 *     Icon(
 *         painter = painterResource(id = R.drawable.ic_close),
 *         contentDescription = "닫기",
 *     )
 * }
 * ```
 *
 */
@Composable
fun MsCircleIcon(
    onClick: () -> Unit = {},
    withShadow: Boolean = true,
    backgroundColor: Color = MsAppTheme.colors.primitive.white,
    content: @Composable () -> Unit,
) {
    // Both the shadow branch and the plain branch start from this size, so the circle has the same
    // size either way.
    val baseModifier = Modifier.size(40.sdp)

    // 기본 클릭 처리
    val itemModifier = when (withShadow) {
        // 그림자 지원 버전
        true -> baseModifier.msShadow(
            shape = CircleShape,
            onClick = onClick,
            backgroundColor = backgroundColor,
        )

        // 그림자 미지원 버전
        false -> baseModifier
            .background(color = backgroundColor, shape = CircleShape)
            .tcClickable(onClick = onClick)
    }

    // The background or shadow and the click handling all sit on this one Box, so the whole circle
    // receives taps.
    Box(
        modifier = itemModifier,
        contentAlignment = Alignment.Center,
    ) {
        // Content is measured within the fixed circle size and centered in it.
        content()
    }
}
