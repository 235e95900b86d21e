/*
 * Renders a shop's reply to a review as a white speech bubble with a store icon to its right, and
 * the bubble's triangular tail points at the icon's vertical center. ShopReplyBlock lays out the
 * row and passes the icon's top offset to ReplySpeechBubble, so the tail is drawn at the same
 * height as the icon. The bubble draws its tail after its content and leaves the tail's width as
 * end padding. Inside, ReplyTitleAndDate sits above the reply body.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Used both to size the icon and to find its center for the tail, so changing it keeps the tail
 * aimed at the icon.
 */
private val SHOP_ICON_SIZE = 24.dp
private val REPLY_TAIL_WIDTH = 8.dp
private val REPLY_TAIL_HEIGHT = 12.dp
/**
 * Moves the tail's base this far left into the bubble, so no gap shows between the bubble edge and
 * the tail.
 */
private val REPLY_TAIL_OVERLAP = 1.dp

@Composable
fun ShopReplyBlock(
    reviewReplyDate: String,
    reviewReplyBody: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        verticalAlignment = Alignment.Top,
    ) {
        // 말풍선이 아이콘을 제외한 남은 폭을 차지한다.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            ReplySpeechBubble(
                reviewReplyDate = reviewReplyDate,
                reviewReplyBody = reviewReplyBody,
                // 꼬리가 아이콘 중심 높이를 가리키도록 아이콘과 같은 상단 오프셋을 넘긴다.
                iconTopPadding = MsAppTheme.spaces.space6,
            )
        }

        // This top padding must equal the iconTopPadding passed above, or the tail points above or
        // below the icon center.
        ShopIcon(modifier = Modifier.padding(top = MsAppTheme.spaces.space6))
    }
}

@Composable
private fun ReplySpeechBubble(
    reviewReplyDate: String,
    reviewReplyBody: String,
    iconTopPadding: Dp,
) {
    val bg = MsAppTheme.colors.primitive.white

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawWithContent {
                // Drawing the tail after the content puts it on top of the bubble's shadow edge
                // where the two meet.
                drawContent()

                // 말풍선 오른쪽 끝에 아이콘 중심을 향하는 삼각형 꼬리를 그린다.
                val pointHeight = REPLY_TAIL_HEIGHT.toPx()
                val pointWidth = REPLY_TAIL_WIDTH.toPx()
                val gap = REPLY_TAIL_OVERLAP.toPx()

                // For example, with a 16dp top padding the tail's tip sits 16 + 24 / 2 = 28dp
                // below the bubble's top.
                val iconCenterY = iconTopPadding.toPx() + (SHOP_ICON_SIZE.toPx() / 2f)
                // The tail's base starts where the inner box ends, because of its REPLY_TAIL_WIDTH
                // end padding. The tip then reaches the full outer width.
                val pointEndX = size.width - pointWidth
                val midHeight = pointHeight / 2f

                val trianglePath = Path().apply {
                    // The base is a vertical edge at width minus 9dp, spanning 6dp above and below
                    // the icon center. The tail is therefore 12dp tall and 9dp wide, including the
                    // 1dp overlap.
                    moveTo(pointEndX - gap, iconCenterY - midHeight)
                    lineTo(size.width, iconCenterY)
                    lineTo(pointEndX - gap, iconCenterY + midHeight)
                    close()
                }

                // It is filled with the same color as the bubble so they read as one shape. The
                // path gets no shadow.
                drawPath(trianglePath, bg)
            },
    ) {
        // 꼬리 폭만큼 오른쪽을 비우고, 그림자와 배경을 적용한 뒤 안쪽 여백을 준다.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = REPLY_TAIL_WIDTH)
                .msShadow(
                    shape = MsAppTheme.shapes.medium,
                    backgroundColor = bg,
                )
                .padding(MsAppTheme.spaces.space5),
        ) {
            Column {
                ReplyTitleAndDate(reviewReplyDate = reviewReplyDate)

                Spacer(Modifier.height(MsAppTheme.spaces.space4))

                Text(
                    text = reviewReplyBody,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.ssp,
                    ),
                )
            }
        }
    }
}

@Composable
private fun ReplyTitleAndDate(reviewReplyDate: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "店舗からの回答",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp,
            ),
        )

        // A blank date, including an empty or whitespace-only string, hides the date text.
        // SpaceBetween then leaves the title alone at the start.
        if (reviewReplyDate.isNotBlank()) {
            Text(
                text = reviewReplyDate,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.tertiary,
                    fontSize = MsAppTheme.typography.fontSize.small3,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.num,
                    lineHeight = 12.1.ssp,
                ),
            )
        }
    }
}

@Composable
private fun ShopIcon(modifier: Modifier = Modifier) {
    // The caller's modifier, which carries the top padding, is applied before the fixed size. The
    // box is therefore exactly SHOP_ICON_SIZE, offset by that padding.
    Box(
        modifier = modifier.size(SHOP_ICON_SIZE),
        contentAlignment = Alignment.Center,
    ) {
        TcIcon(
            modifier = Modifier.size(SHOP_ICON_SIZE),
            icon = MsIcons.Store,
        )
    }
}
