/*
 * Shows the available-coupon count in a tooltip-themed card whose opacity follows isVisible. While
 * it is visible, a timer asks the caller to hide it, and a tap asks the same. Visibility is owned
 * by the caller: the composable only calls hideRequest and never changes isVisible itself.
 */
package com.melravel.app.ui.common.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.toFloat
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.tooltip.base.LocalTcTooltipTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.coroutines.delay

/**
 * 하단 탭의 쿠폰 아이콘 위에 뜨는 말풍선. 사용 가능한 쿠폰 수를 알리고,
 * [displayDuration] 이 지나면 [hideRequest] 로 닫기를 요청한다. 탭해도 닫힌다.
 */
@Composable
fun MsCouponTooltip(
    isVisible: Boolean,
    couponCount: Int,
    hideRequest: () -> Unit,
    displayDuration: Long = 5000,
) {
    // Corner radius and background colour come from the tooltip theme provided by the enclosing
    // composition.
    val tooltipTheme = LocalTcTooltipTheme.current
    // Opacity animates with the default tween toward the float value of isVisible. The card stays
    // in composition while hidden and only fades out.
    val alpha by animateFloatAsState(
        targetValue = isVisible.toFloat(),
        animationSpec = Tween.default(),
    )

    // The effect restarts whenever isVisible changes. Turning it false cancels a pending delay, so
    // hideRequest fires only after displayDuration (5000 ms by default) of visibility without a
    // change.
    LaunchedEffect(isVisible) {
        if (!isVisible) return@LaunchedEffect
        delay(displayDuration)
        hideRequest()
    }

    // The card is at least 70 by 22 sdp. A tap calls hideRequest at once; if the caller then sets
    // isVisible to false, the running timer is cancelled by the effect restart.
    TcCard(
        modifier = Modifier
            .alpha(alpha)
            .sizeIn(minWidth = 70.sdp, minHeight = 22.sdp),
        shape = RoundedCornerShape(tooltipTheme.radius),
        backgroundColor = tooltipTheme.backgroundColor,
        clickable = true,
        onClick = hideRequest,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 8.sdp, vertical = 4.sdp),
            contentAlignment = Alignment.Center,
        ) {
            // couponCount is inserted into the sentence exactly as given, including zero.
            Text(
                text = "使えるクーポンが${couponCount}枚あります",
                color = MsAppTheme.colors.primitive.white,
                fontSize = 10.ssp,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
