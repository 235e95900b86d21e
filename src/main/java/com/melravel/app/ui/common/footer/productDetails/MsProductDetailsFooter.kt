/*
 * Draws a product-details footer as one horizontal row: a close button, a CV action button and a
 * favorite toggle, on a translucent footer surface. The caller owns all state. cvState and
 * isFavorite come in as parameters, and every tap is passed straight back out through the
 * callbacks. Only the bottom inset of paddingValues is used. The other padding comes from theme
 * spacing tokens.
 */
package com.melravel.app.ui.common.footer.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.ui.common.button.circle.MsCircularCloseButtonNoInsetNoPadding
import com.melravel.app.ui.common.button.cv.MsCvButton
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButtonNoFrame
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.footer.TcFooter
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import dev.chrisbanes.haze.HazeState

/**
 * isVisible goes to TcFooter unchanged. Each callback defaults to a no-op, so if a caller leaves
 * one out, that button does nothing when tapped.
 */
@Composable
fun MsProductDetailsFooter(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    hazeState: HazeState? = null,
    isVisible: Boolean = true,
    cvState: GvCvActionState,
    isFavorite: Boolean,
    onCloseButtonClick: () -> Unit = {},
    onCvButtonClick: (GvCvActionState) -> Unit = {},
    onFavoriteToggle: () -> Unit = {}
) {
    // Start/end use space6 and top uses space3. For example, PaddingValues(vertical = 24.dp) gives
    // 24.dp at the bottom but still space3 on top, and any horizontal value passed in is dropped.
    val footerPaddingValues: PaddingValues = PaddingValues(
        start = MsAppTheme.spaces.space6,
        top = MsAppTheme.spaces.space3,
        end = MsAppTheme.spaces.space6,
        bottom = paddingValues.calculateBottomPadding()
    )
    // White at 0.7 alpha, so content behind the footer shows through.
    val footerBackgroundColor = MsAppTheme.colors.primitive.white.copy(alpha = 0.7f)

    // The button's own state argument is ignored; the current cvState is always reported.
    val onClickCvActionButton =
        remember(key1 = onCvButtonClick, key2 = cvState) { { _: GvCvActionState -> onCvButtonClick( cvState )  } }

    // The caller's modifier is applied to the footer container, not to the row or the buttons.
    TcFooter(
        modifier = modifier,
        contentPadding = footerPaddingValues,
        backgroundColor = footerBackgroundColor,
        isVisible = isVisible,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // hazeState may be null, its default, and is passed only to this button.
            MsCircularCloseButtonNoInsetNoPadding(
                hazeState = hazeState,
                onClick = onCloseButtonClick
            )
            // Size and text style are fixed here rather than taken from parameters.
            MsCvButton(
                modifier = Modifier
                    .width(250.sdp)
                    .height(56.sdp)
                ,
                contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space8, vertical = 0.dp),
                textStyle = defaultTcTextStyle(
                    letterSpacing = 0.48.ssp,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                    lineHeight = 12.ssp,
                ),
                cvState = cvState,
                onClick = onClickCvActionButton
            )

            // isFavorite is only read here, so the caller must update it in onFavoriteToggle.
            MsFavoriteToggleButtonNoFrame(
                isFavorite = isFavorite,
                onToggle = onFavoriteToggle
            )
        }
    }
}
