/*
 * Lays out the body of a stable coupon detail screen, reading every value from state.detail. From
 * top to bottom it shows a square image clipped to the medium shape, the coupon name, an optional
 * expiry card, the HTML body as rich text, an optional notes section, and a fixed bottom gap. The
 * only outward callback is link clicks from the rich text. That callback is a bound reference to
 * the component's onLinkClicked, remembered per component, so it keeps the same identity across
 * recompositions until the component instance changes.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.card.coupon.MsCouponExpireCard
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.coupon.constants.TcCouponType
import com.melravel.libs.coupon.uiObject.TcCouponUsageType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Everything shown comes from the state given at construction, so a different state needs a new
 * instance.
 */
internal class CouponDetailBodyContent(
    private val state: CouponDetailState.Stable,
    private val component: CouponDetailComponent.Base,
) {
    /**
     * Meant to be called inside a Column; sections stack in the order they are emitted, and the
     * explicit Spacers are the only gaps between them.
     */
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // 画像
        MsImage(
            url = state.detail.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(shape = MsAppTheme.shapes.medium),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(height = MsAppTheme.spaces.space6))
        // タイトル
        Text(
            text = state.detail.name,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 19.6.ssp,
            ),
        )
        Spacer(modifier = Modifier.height(height = MsAppTheme.spaces.space8))
        when {
            // The expiry card and its spacer are skipped only when the coupon is GACHA and its
            // usage type is not Default. For example, a GACHA coupon with Default usage still
            // shows the card, and so does any non-GACHA coupon whatever its usage type.
            state.detail.type == TcCouponType.GACHA && state.detail.usageType !is TcCouponUsageType.Default -> {}
            else -> {
                MsCouponExpireCard(state.detail)
                Spacer(modifier = Modifier.height(height = MsAppTheme.spaces.space8))
            }
        }
        // 本文（リッチテキスト）
        MsRichText(
            html = state.detail.body,
            textStyle = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 21.ssp,
            ),
            onClickLink = remember(component) { component::onLinkClicked },
        )
        Spacer(modifier = Modifier.height(height = MsAppTheme.spaces.space8))
        // 注意事項
        val template = state.detail.template.takeIf { it.isNotEmpty() }
        // takeIf turns an empty template into null, so with no notes text both the heading and its
        // body are left out, rather than showing a heading over nothing.
        if (template != null) {
            // 注意事項のタイトル
            Text(
                text = "注意事項",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(600),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp,
                ),
            )
            Spacer(modifier = Modifier.height(height = MsAppTheme.spaces.space2))
            // 注意事項の本文
            Text(
                text = template,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp,
                ),
            )
        }
        // Added whether or not the notes rendered, so the content always ends with the same
        // 130.sdp trailing gap.
        Spacer(modifier = Modifier.height(130.sdp))
    }
}
