/*
 * Renders one row of a gacha history list from a TcGachaResultInfo.Base: a trigger badge beside
 * the applicant date, then the reward name, then the rank and, for winners, the prize. Three
 * private helpers turn the result's fields into display strings, and the composable only lays them
 * out. The helpers share one rule: an unmatched trigger or rank gives an empty string rather than
 * an error. The prize helper also uses the point count and runs only when winnerFlag is true.
 */
package com.melravel.app.ui.common.listItem.gacha

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.gacha.execute.entity.TcGachaRewardRank
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.melravel.libs.gacha.info.uiObject.TcGachaResultInfo
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlinx.datetime.format

@Composable
fun MsGachaResultItem(
    modifier: Modifier = Modifier,
    gachaResult: TcGachaResultInfo.Base
) {
    // The date is formatted on every recomposition with the shared shortNoPadding formatter
    // through kotlinx.datetime's format extension.
    val applicantDate = TcDateTimeFormatter.shortNoPadding.let { formatter ->
        gachaResult.applicantDate.format(formatter)
    }

    // Only the start edge is padded here. The name line adds its own end padding, so the top row
    // and the rank row can reach the right edge.
    Column(
        modifier = modifier.padding(start = MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space2),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the badge to the start and the date to the end. Bottom alignment lines
        // their baselines up even though the badge is taller because of its padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Padding comes last in the chain, so it sits inside both the border and the white
            // fill. An unmapped trigger still draws an empty bordered box.
            Box(
                modifier = Modifier
                    .border(
                        1.dp,
                        color = MsAppTheme.colors.primitive.gray800,
                        shape = MsAppTheme.shapes.xSmall
                    )
                    .background(
                        color = MsAppTheme.colors.primitive.white,
                        shape = MsAppTheme.shapes.xSmall
                    )
                    .padding(MsAppTheme.spaces.space2),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = getGachaTriggerText(gachaResult.trigger),
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = 9.ssp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 9.9.sp,
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        letterSpacing = 0.54.sp
                    )
                )
            }

            // The date is cut to one line with an ellipsis rather than wrapping, so the top row
            // keeps a single-line height.
            Text(
                text = applicantDate,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = 11.ssp,
                    fontWeight = FontWeight(400),
                    lineHeight = 12.1.ssp,
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The reward name is also kept to one line, with an ellipsis when it is too long.
        Text(
            text = gachaResult.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = MsAppTheme.spaces.space3),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                lineHeight = 18.ssp,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
            verticalAlignment = Alignment.Bottom
        ) {
            // This text is always placed, even when formatRank returns an empty string for NONE or
            // unknown ranks.
            Text(
                text = formatRank(gachaResult.rank, gachaResult.winnerFlag),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                )
            )

            // The prize shows only for winners. For example, a non-winner with a FIRST rank still
            // shows the rank text but no prize.
            if (gachaResult.winnerFlag) {
                Text(
                    text = getPrizeFromGachaResult(gachaResult),
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                    )
                )
            }
        }
    }
}

/**
 * Groups triggers into three badge labels by source: daily, app-launch streak, and first login.
 * Any other trigger gives an empty label.
 */
private fun getGachaTriggerText(trigger: TcGachaTrigger): String {
    return when (trigger) {
        TcGachaTrigger.DAILY_COUPON, TcGachaTrigger.DAILY_POINT -> {
            "1日1回チャレンジ"
        }

        TcGachaTrigger.APP_LAUNCH_STAMP,
        TcGachaTrigger.APP_LAUNCH_COUPON,
        TcGachaTrigger.APP_LAUNCH_POINT,
            -> {
            "連続ログインガチャ"
        }

        TcGachaTrigger.FIRST_LOGIN_STAMP,
        TcGachaTrigger.FIRST_LOGIN_POINT,
            -> {
            "初回ログインガチャ"
        }

        else -> {
            ""
        }
    }
}

/**
 * The grouping here differs from the badge grouping: stamp triggers are shown with the coupon
 * label, not a stamp label. Triggers outside both lists give an empty prize.
 */
private fun getPrizeFromGachaResult(gachaResult: TcGachaResultInfo.Base): String {
    return when (gachaResult.trigger) {
        TcGachaTrigger.DAILY_COUPON,
        TcGachaTrigger.APP_LAUNCH_STAMP,
        TcGachaTrigger.APP_LAUNCH_COUPON,
        TcGachaTrigger.FIRST_LOGIN_STAMP,
            -> {
            "クーポン"
        }

        TcGachaTrigger.DAILY_POINT,
        TcGachaTrigger.APP_LAUNCH_POINT,
        TcGachaTrigger.FIRST_LOGIN_POINT,
            -> {
            // A zero or negative point count shows no prize text at all. Otherwise the count is
            // formatted with formatWithThousandSeparator and wrapped in the point label's
            // parentheses.
            if (gachaResult.point <= 0) {
                ""
            } else {
                "ポイント(${gachaResult.point.formatWithThousandSeparator()})"
            }
        }

        else -> {
            ""
        }
    }
}

/**
 * The rank arrives as a raw string and is matched against each TcGachaRewardRank's value, so a
 * string matching none of them falls through to the empty else branch.
 */
private fun formatRank(rank: String, winnerFlag: Boolean): String {
    return when (rank) {
        // For the top three ranks, the raw rank string is shown with the ranking suffix added.
        TcGachaRewardRank.FIRST.value,
        TcGachaRewardRank.SECOND.value,
        TcGachaRewardRank.THIRD.value,
            -> {
            "${rank}等"
        }

        TcGachaRewardRank.LOSE.value -> {
            // A LOSE rank with winnerFlag true is shown as a participation prize, and a LOSE rank
            // with winnerFlag false is shown as a miss. In the participation case, the prize text
            // from getPrizeFromGachaResult also appears beside it.
            if (winnerFlag) {
                "参加賞"
            } else {
                "はずれ"
            }
        }

        // NONE is handled on its own branch but, like unknown ranks, gives empty text.
        TcGachaRewardRank.NONE.value -> {
            ""
        }

        else -> {
            ""
        }
    }
}
