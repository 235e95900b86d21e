/*
 * Renders one coupon as a full-width card inside MsFlexibleCouponLayout, with a top row holding
 * the image, the name and the validity range, and a bottom row holding the "使う" button. The card
 * reports itself as shown once it enters composition. Both a tap on the card and a tap on the
 * button send the same coupon to onDetailClicked. Dates are formatted by the private toDateLabel
 * extension.
 */
package com.melravel.app.ui.common.listItem.coupon

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.datetime.LocalDateTime

/**
 * 쿠폰 목록의 카드: 위쪽에 이미지와 쿠폰명·유효기간, 아래쪽에 "使う" 버튼.
 * 카드가 처음 보일 때 [onShowClicked], 카드나 버튼을 누르면 [onDetailClicked] 에 쿠폰을 넘긴다.
 * [animator] 는 목록에서 처음 보일 때의 fade-in 스펙이다.
 */
@Composable
fun MsCouponCard(
    modifier: Modifier = Modifier,
    animator: AnimationSpec<Float>? = null,
    data: TcCoupon,
    onShowClicked: (TcCoupon) -> Unit,
    onDetailClicked: (TcCoupon) -> Unit,
) {
    // Keyed on Unit, this effect runs once each time the card enters composition, not on every
    // recomposition. A card that leaves composition and comes back reports itself again, but a new
    // data value for a card that stays composed does not trigger it.
    LaunchedEffect(Unit) { onShowClicked(data) }
    // The caller's modifier comes first, then full width and the first-render fade. The animator
    // is passed through unchanged, even when it is null.
    MsFlexibleCouponLayout(
        modifier = modifier
            .fillMaxWidth()
            .fadeInOnFirstRender(index = 0, animationSpec = animator),
        onClick = { onDetailClicked(data) },
        topContent = {
            Row(
                modifier = Modifier.padding(12.sdp),
                horizontalArrangement = Arrangement.spacedBy(12.sdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is cropped to a 56 sdp square with the theme's small shape. The
                // noImageBackground colour is painted behind it.
                MsImage(
                    url = data.imageUrl,
                    modifier = Modifier
                        .size(56.sdp)
                        .clip(MsAppTheme.shapes.small),
                    contentScale = ContentScale.Crop,
                    backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
                )
                // weight(1f) gives this column all the width left after the 56 sdp image, the 12
                // sdp gap and the row padding, so long text wraps here instead of pushing the
                // image.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.sdp),
                ) {
                    // The coupon name is capped at two lines and ends with an ellipsis when it is
                    // longer.
                    Text(
                        text = data.name,
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = 13.ssp,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // toDateLabel adds 1 to the month enum's zero-based ordinal, so a March value
                    // prints as 3. Day and month are not zero-padded, and the time part of each
                    // LocalDateTime is dropped.
                    Text(
                        text = "${data.useStartDate.toDateLabel()} 〜 ${data.useEndDate.toDateLabel()}",
                        color = MsAppTheme.colors.primitive.textSecondary,
                        fontSize = 10.ssp,
                        fontFamily = MsAppTheme.typography.customFont.interRegular,
                    )
                }
            }
        },
        bottomContent = {
            MsFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.sdp, vertical = 8.sdp),
                label = "使う",
                onClick = { onDetailClicked(data) },
            )
        },
    )
}

/** yyyy/M/d */
private fun LocalDateTime.toDateLabel(): String = "$year/${month.ordinal + 1}/$day"
