/*
 * Draws an account's points summary in Compose from one MsAccountInfo, with no state of its own,
 * so every recomposition redraws from whatever info is passed in. PointLayout stacks, top to
 * bottom: a row with the header, rank and return ratio on the left and the balance on the right; a
 * member-service link; a note; a divider; a row with the expiring points; and, for non-guests
 * only, a point-expiry link. Both link rows turn a tap into a TcLinkType.WebView carrying the
 * tapped link and hand it up through onLink. PointLayoutErrorContent is a separate composable with
 * an error message and a retry button wired to onRetry.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.RankStatus
import com.melravel.app.ui.common.listItem.common.MsRetryButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Only accountInfo decides what is shown, and only onLink reacts to taps; both the member-service
 * link and the point-expiry link report through the same callback.
 */
@Composable
fun PointLayout(
    modifier: Modifier = Modifier,
    accountInfo: MsAccountInfo,
    onLink: (TcLinkType) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so CenterVertically can
        // centre the large balance figure against the left column's header and rank line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                AvailablePointsHeaderText(accountInfo)
                Spacer(modifier = Modifier.height(2.dp))
                PointReturnBlock(accountInfo)
            }
            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the balance all the width left after the left column and the 16dp
            // spacer. With end alignment the figure therefore sits against the right edge whatever
            // its length.
            AvailablePoints(
                modifier = Modifier.weight(1f),
                accountInfo = accountInfo,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        AccountServiceExplanationLink(onLink)
        Spacer(modifier = Modifier.height(8.dp))
        NextRankExplanationText()
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.horizontalDivider,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Same layout as the balance row: the fixed label takes its natural width and the expiring
        // figure fills the remaining weighted space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExpiringPoints()
            Spacer(modifier = Modifier.width(16.dp))
            ExpiringPointsLabel(
                modifier = Modifier.weight(1f),
                accountInfo = accountInfo
            )
        }
        // Guests do not get the expiry link. The header label also switches on this same GUEST
        // status, so any change to guest handling has to keep both checks in step.
        if (accountInfo.rank.status != RankStatus.GUEST) {
            PointExplanationLink(onLink)
        }
    }
}

@Composable
private fun PointReturnBlock(
    accountInfo: MsAccountInfo,
) {
    val pointReturnRatio = accountInfo.rank.pointReturnRatio
    // The rank name and ratio appear only when the ratio is non-null and above zero. A ratio of 3
    // shows the rank name followed by "3%", while null or 0 hides the whole row. In that case the
    // left column holds just the header and the 2dp spacer.
    if (pointReturnRatio != null && pointReturnRatio > 0) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PointReturnRankText(accountInfo)
            Spacer(modifier = Modifier.width(8.dp))
            PointReturnText(pointReturnRatio)
        }
    }
}

@Composable
private fun AvailablePointsHeaderText(
    accountInfo: MsAccountInfo,
) {
    // Guests see the shorter generic label; every other status sees the available-points label.
    Text(
        text = if (accountInfo.rank.status == RankStatus.GUEST) "ポイント" else "利用可能ポイント",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            lineHeight = 21.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None,
            ),
        ),
    )
}

@Composable
private fun AvailablePoints(
    modifier: Modifier,
    accountInfo: MsAccountInfo,
) {
    // Formatting is left to formatWithThousandSeparator. The result is kept to one line, and if it
    // is wider than the weighted slot it is cut with an ellipsis rather than wrapping and growing
    // the row.
    val pointBalanceString = accountInfo.pointsBalance.formatWithThousandSeparator()

    val style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = 28.0.ssp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        lineHeight = 36.4.ssp,
    )

    Text(
        text = pointBalanceString,
        modifier = modifier,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

@Composable
private fun PointReturnRankText(
    accountInfo: MsAccountInfo,
) {
    // The colour comes from the rank status's textSubColor rather than from the theme, so the rank
    // name's colour follows the account's status.
    Text(
        text = accountInfo.rank.name,
        style = defaultTcTextStyle(
            color = accountInfo.rank.status.textSubColor,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            lineHeight = 18.0.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None,
            ),
        ),
    )
}

@Composable
private fun PointReturnText(pointReturnRatio: Int) {
    // Both children use alignByBaseline, which overrides the row's Top alignment for them. This
    // lets the smaller label and the larger, differently spaced percentage share one text
    // baseline.
    Row(verticalAlignment = Alignment.Top) {
        Text(
            text = "ポイント還元率 ",
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.0.ssp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
        // pointReturnRatio is an Int shown verbatim with a percent sign appended; no rounding or
        // scaling happens here.
        Text(
            text = "${pointReturnRatio}%",
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 14.0.ssp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
    }
}

@Composable
private fun AccountServiceExplanationLink(
    onLink: (TcLinkType) -> Unit,
) {
    // TcTextLink is given this URL and hands a link back to onClick when tapped.
    val url = MsUrls.Other.ABOUT_MEMBER_SERVICE.url
    TcTextLink(
        text = "会員サービスについて>",
        link = url,
        textColor = MsAppTheme.colors.primitive.textPrimary,
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontFamily = MsAppTheme.typography.customFont.hiraginoKakuGothicW3,
            lineHeight = 14.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None,
            ),
        ),
        onClick = { link ->
            link?.let {
                // Only a non-null link is forwarded, wrapped as a WebView link type. A null link
                // makes the tap a no-op.
                onLink(
                    TcLinkType.WebView(
                        url = it,
                    )
                )
            }
        },
    )
}


@Composable
private fun NextRankExplanationText() {
    val style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.small3,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 14.ssp,
    )

    // The note is static text and does not depend on accountInfo.
    Text(
        text = "※次のランクまでに必要な金額は、毎日1回更新され、前日時点の金額が表示されます。",
        style = style,
    )
}

@Composable
private fun ExpiringPoints() {
    Text(
        text = "今月末失効予定ポイント",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 21.0.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None,
            ),
        ),
    )
}

@Composable
private fun ExpiringPointsLabel(
    modifier: Modifier,
    accountInfo: MsAccountInfo,
) {
    // This follows the same pattern as the balance but uses a smaller size and the secondary
    // colour. It keeps one line, ends with an ellipsis and is aligned to the end of its weighted
    // slot.
    val expiringPointsString = accountInfo.expiringPoints.formatWithThousandSeparator()
    val style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textSecondary,
        fontSize = 24.0.ssp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        lineHeight = 31.2.ssp,
    )

    Text(
        text = expiringPointsString,
        modifier = modifier,
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

@Composable
private fun PointExplanationLink(
    onLink: (TcLinkType) -> Unit,
) {
    // The expiry link takes its URL from MsUrls just as the member-service link does. It uses the
    // secondary text colour and a slightly tighter line height.
    val url = MsUrls.Other.pointExpire.url
    TcTextLink(
        text = "ポイントの有効期限はこちら>",
        link = url,
        textColor = MsAppTheme.colors.primitive.textSecondary,
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontFamily = MsAppTheme.typography.customFont.hiraginoKakuGothicW3,
            lineHeight = 13.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None,
            ),
        ),
        onClick = { link ->
            link?.let {
                // Null handling is the same as for the member-service link: a null link is
                // dropped, and a non-null one goes to onLink as a WebView link type.
                onLink(
                    TcLinkType.WebView(
                        url = it,
                    )
                )
            }
        },
    )
}

/**
 * Takes no account data, so the caller decides whether to show this or PointLayout. The column is
 * centred and padded horizontally by the theme's space6.
 */
@Composable
fun PointLayoutErrorContent(
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MsAppTheme.spaces.space6),

        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the message below it are separated by bottom padding from the theme's
        // spacing scale rather than by Spacer elements.
        Text(
            text = "データ取得エラー",
            modifier = Modifier.padding(bottom = MsAppTheme.spaces.space2),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                lineHeight = 18.ssp,
            ),
        )

        Text(
            text = "サーバーと通信できませんでした。",
            modifier = Modifier.padding(bottom = MsAppTheme.spaces.space3),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp,
            ),
        )

        // onRetry is passed straight to MsRetryButton; this composable neither resets nor tracks
        // any loading state itself.
        MsRetryButton(onRetry)
    }
}
