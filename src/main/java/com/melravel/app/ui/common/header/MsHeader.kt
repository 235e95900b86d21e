/*
 * Draws a full-screen header as two stacked layers: a haze blur layer behind, and content chosen
 * by the header type in front. The flag and the type's transparency decide the background color
 * and haze style, and that color also goes to TcHeader. Content is drawn in TcHeader's slot, which
 * supplies an alpha value. The blur layer uses hazeEffect, so it blurs whatever is registered as a
 * haze source on the same hazeState passed in here.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeader
import com.melravel.libs.ui.component.header.TcHeaderType
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/**
 * @param type : MsHeaderType
 * @param isVisible : Boolean
 * @param paddingValues : PaddingValues
 * @param useStandardHeaderBlur : 기본 MsHeader 블러 처리
 */
@Composable
fun MsHeader(
    paddingValues: PaddingValues,
    hazeState: HazeState,
    isVisible: Boolean,
    type: MsHeaderType,
    useStandardHeaderBlur: Boolean = false
) {
    // 일관된 블러 스타일 적용
    val container = MsAppTheme.colors
    // 기본 MsHeader 블러 처리
    val backgroundColor = if (useStandardHeaderBlur && !type.isTransparent) {
        // The gray fill is used only when the standard blur flag is on and the type is not
        // transparent. For example, with the flag on and a transparent type, the fill is
        // Transparent but the gray tint below is still applied.
        container.primitive.gray025
    } else {
        Color.Transparent
    }

    // Both branches use the same 8 sdp blur radius and the same backgroundColor. Only the tint
    // differs: gray025 at 70% alpha versus none.
    val hazeStyle = if (useStandardHeaderBlur) {
        HazeStyle(
            backgroundColor = backgroundColor,
            tint = HazeTint(MsAppTheme.colors.primitive.gray025.copy(alpha = 0.7f)),
            blurRadius = 8.sdp
        )
    } else {
        // When the flag is off, backgroundColor is always Transparent, so this style blurs with no
        // fill and no tint.
        HazeStyle(
            backgroundColor = backgroundColor,
            tint = null,
            blurRadius = 8.sdp
        )
    }
    // FullScreen is always used here, whatever MsHeaderType is passed. The lambda's alpha is
    // applied only to the content box, so the blur layer stays fully opaque.
    TcHeader(
        backgroundColor = backgroundColor,
        isVisible = isVisible,
        type = TcHeaderType.FullScreen,
    ) { alpha ->
        // 1. 블러 처리 하는 부분
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // 자식 중 최대 높이에 맞춤
                .height(IntrinsicSize.Max)
        ) {
            // This box has no content of its own, so it takes its height from the sibling content
            // box through the parent's IntrinsicSize.Max.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeEffect(
                        state = hazeState,
                        style = hazeStyle
                    )
            )
            // 2. 하부 컨텐츠 부분 (상태바 고려용 추가 패딩)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(alpha)
                    .padding(top = paddingValues.calculateTopPadding()) // 상태바 높이 고려한 추가 패딩
            ) {

                // Each branch passes the smart-cast type to its own header composable, so every
                // composable receives its specific subtype.
                when (type) {
                    is MsHeaderType.Default -> {
                       MsDefaultHeader(type)
                    }
                    // 탑 - 검색 홈
                    is MsHeaderType.Search.Top -> {
                       MsSearchProductsTopHeader(type)
                    }
                    // 키워드
                    is MsHeaderType.Search.KeyWordOnly -> {
                       MsSearchHeader(type)
                    }
                    // 결과
                    is MsHeaderType.Search.Result -> {
                       MsSearchProductsResultHeader(type)
                    }

                    is MsHeaderType.Menu -> {
                        MsMenuHeader(type)
                    }

                    is MsHeaderType.Transparent -> {
                        MsBrandHeader(type)
                    }
                    is MsHeaderType.BrandDetail ->  {
                        MsBrandDetailHeader(type)
                    }

                    is MsHeaderType.SearchCoordinateAndStaff -> {
                        MsSearchCoordinateAndStaffHeader(type)
                    }

                    // type is MsHeaderType.None가 true인 경우 (빈 헤더로 표시)
                    is MsHeaderType.None -> {
                        // 빈 헤더 - 48sdp 높이의 빈 공간만 표시
                        Spacer(modifier = Modifier.height(48.sdp))
                    }
                }
            }
        }
    }
}
