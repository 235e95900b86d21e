/*
 * Renders a full-width card that tells the user how long a coupon stays valid and how many uses it
 * has left. It can show up to three rows, each added only when the coupon's fields call for it. A
 * countdown row appears for event-triggered coupons. A start-to-end date row appears for every
 * coupon that is not a gacha coupon. A usage-count row appears when the usage type is Default. A
 * gacha coupon therefore shows at most the usage row, and a card for a gacha coupon with another
 * usage type has no rows at all.
 */
package com.melravel.app.ui.common.card.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.toFloat
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.coupon.constants.TcCouponType
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.coupon.uiObject.TcCouponUsageStatus
import com.melravel.libs.coupon.uiObject.TcCouponUsageType
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlinx.datetime.format

@Composable
fun MsCouponExpireCard(
    coupon: TcCoupon.Detail
) {

    // A plain val is enough here because the card is recomposed with a new coupon, and this
    // comparison is rerun each time.
    val isGacha = coupon.type == TcCouponType.GACHA
    // The remember is keyed on the coupon, so a different coupon instance rebuilds the derived
    // state instead of reusing a stale flag. A coupon's type cannot be both GACHA and
    // EVENT_TRIGGERED, so a true value here also means the coupon is not gacha.
    val isEventTriggered by remember(coupon) { derivedStateOf { coupon.type == TcCouponType.EVENT_TRIGGERED } }

    // The rows are stacked top-down with a space2 gap between them, and each row starts at the
    // card's leading edge.
    TcCard(
        modifier = Modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        contentPadding = PaddingValues(MsAppTheme.spaces.space8, MsAppTheme.spaces.space3),
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2, Alignment.Top)
    ) {
        // Because the two types exclude each other, this countdown row appears exactly for
        // event-triggered coupons.
        if (!isGacha && isEventTriggered) {
            // The bottom padding adds to the card's space2 gap, which separates the countdown from
            // the date row below it.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = MsAppTheme.spaces.space2),
                verticalAlignment = Alignment.Bottom
            ) {
                // 有効期限：
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = "有効期限：",
                    style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        lineHeight = 21.ssp,
                    )
                )
                // This space3 gap matches the one in the date row. With the same label and the
                // same gap, the countdown value and the date range start at the same horizontal
                // position.
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
                // Only exactly 0 shows the "today" text. Any other value, including a negative
                // one, takes the countdown branch. For example, validityDays 3 renders as "残り 3
                // 日".
                if (coupon.validityDays == 0) {
                    // 本日まで
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = "本日まで",
                        style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                            lineHeight = 21.ssp)
                    )
                } else {

                    // 残り
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = "残り",
                        style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                            lineHeight = 21.ssp)
                    )
                    // The day count uses a larger Inter font than the Noto labels. Every text in
                    // the row is aligned by baseline so the mixed sizes still sit on one line.
                    Spacer(modifier = Modifier.width(MsAppTheme.spaces.space1))
                    // 日数
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = coupon.validityDays.toString(),
                        style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.large1,
                            fontFamily = MsAppTheme.typography.customFont.interSemiBold,
                            lineHeight = 22.4.ssp)
                    )
                    // This keeps the same space1 gap on both sides of the number.
                    Spacer(modifier = Modifier.width(MsAppTheme.spaces.space1))
                    // 日
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = "日",
                        style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                            lineHeight = 21.ssp)
                    )
                }
            }
        }

        if (!isGacha) {

            // The label in this row is always laid out, so its width is reserved even when the
            // alpha modifier hides it. That keeps the date range in a fixed column.
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // 有効期限 (hidden but keeping its width when the row above already shows it)
                Text(
                    modifier = Modifier.alignByBaseline().alpha((!isEventTriggered).toFloat()),
                    text = "有効期限：",
                    style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        lineHeight = 21.ssp)
                )

                // The date text after this spacer is a raw string, and trimIndent strips its
                // indentation and the blank last line. The result is two lines, the start date
                // followed by "〜" and then the end date, both formatted with longWithoutPadding.
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

                // 日付範囲
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text =
                        """
                        ${coupon.useStartDate.format(TcDateTimeFormatter.longWithoutPadding)}〜
                        ${coupon.useEndDate.format(TcDateTimeFormatter.longWithoutPadding)}
                    """.trimIndent(),
                    style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.large1,
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        lineHeight = 22.4.ssp,
                        fontWeight = FontWeight(500)),
                    textAlign = TextAlign.Start
                )
            }
        }

        // The is-check smart-casts usageType, which lets the status be read below. Other usage
        // types get no usage row.
        if (coupon.usageType is TcCouponUsageType.Default) {
            // For a gacha coupon this row is the first one in the card, so it gets no extra top
            // padding. Otherwise space2 is added on top of the card's own spacing, below the date
            // row.
            val modifier = Modifier.padding(top = if (isGacha) MsAppTheme.spaces.space0 else MsAppTheme.spaces.space2)

            // As in the countdown row, the label and the count below are aligned by baseline
            // despite their different font sizes.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Bottom
            ) {

                // 使用回数
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = "使用回数：",
                    style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        lineHeight = 21.ssp))
                // This uses the same space3 gap after the label as the other rows, so the value
                // lines up with the values above it.
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
                // Binding the status to a val lets each branch use its smart-cast subtype.
                when (val status = coupon.usageType.status) {
                    is TcCouponUsageStatus.Limited -> { // 回数
                        // The remaining count is shown as a bare number, followed by the "回" unit.
                        // For example, a remain of 5 renders as "5 回".
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = status.remain.toString(),
                            style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.large1,
                                fontFamily = MsAppTheme.typography.customFont.interSemiBold,
                                lineHeight = 22.4.ssp))

                        // The gap between the count and its unit matches the one in the day
                        // countdown.
                        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space1))
                        // 回
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = "回",
                            style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                                lineHeight = 21.ssp),
                        )
                    }
                    is TcCouponUsageStatus.Unlimited -> { // 無制限
                        // An unlimited status shows fixed text in the label font instead of a
                        // number. Any other status falls to the else branch and leaves only the
                        // label.
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = "無制限",
                            style = defaultTcTextStyle(color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                                lineHeight = 21.ssp),
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
