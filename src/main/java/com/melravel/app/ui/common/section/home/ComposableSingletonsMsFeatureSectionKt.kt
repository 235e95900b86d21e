/*
 * Keeps the feature carousel's page indicator as one lambda stored in an object, so the same
 * instance is handed to TcCarousel on every composition instead of a new lambda each time.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.pagerIndicator.TcIndicatorType
import com.melravel.libs.ui.component.pagerIndicator.TcPagerIndicator
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * The lambda receives the current page index and the page count from its caller and forwards both
 * to TcPagerIndicator, adding the theme colour and top spacing.
 */
internal object ComposableSingletonsMsFeatureSectionKt {
    // 특집 캐러셀 아래에 표시되는 페이지 인디케이터
    val featureIndicator: @Composable (currentIndex: Int, pageSize: Int) -> Unit =
        { currentIndex, pageSize ->
            TcPagerIndicator(
                currentIndex,
                PaddingValues(top = MsAppTheme.spaces.space6),
                pageSize,
                TcIndicatorType.Scale(
                    MsAppTheme.colors.primitive.gray950,
                    4.sdp,
                    5f,
                    Tween.default(),
                ),
                {},
            )
        }
}
