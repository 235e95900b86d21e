/*
 * Draws two content cards on TcCard, each with an MsImage thumbnail and text beside or below it.
 * MsContentsCard chooses between two layouts but passes both to the private MsContentsCardTexts,
 * so the title, unread dot, description and time look the same either way. MsSmallContentsCard
 * builds its own text column and dot instead, and it is always clickable. Optional texts that are
 * null are left out, not drawn empty.
 */
package com.melravel.app.ui.common.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 컨텐츠(정보, 알림, 배경화면) 카드.
 * 썸네일, 제목, 부제, 날짜를 보여주고 읽지 않은 항목은 점으로 표시한다.
 * [isImagePreview] 면 썸네일을 카드 위에 크게, 아니면 왼쪽에 작게 그린다.
 * [isLocked] 인 카드는 눌러도 반응하지 않는다.
 */
@Composable
fun MsContentsCard(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    dropShadowColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(),
    containerColor: Color = Color.White,
    isImagePreview: Boolean = false,
    onContentsClicked: () -> Unit = {},
    thumbnailUrl: String?,
    title: String,
    description: String? = null,
    timeForRTL: String? = null,
    isNew: Boolean = false,
    isLocked: Boolean = false,
) {
    // Shadow, padding and background come straight from the parameters. Their defaults
    // (transparent shadow, no padding, white) give a flat white card.
    TcCard(
        modifier = modifier,
        shape = shape,
        shadowColor = dropShadowColor,
        contentPadding = contentPadding,
        backgroundColor = containerColor,
        contentAlignment = Alignment.Start,
        clickable = !isLocked,
        onClick = onContentsClicked,
    ) {
        if (isImagePreview) {
            // The width fills the card and a 16:9 aspect ratio sets the height, so a card 320 wide
            // gets an image 180 tall. The card's own shape clips it so the corners match, and the
            // default RectangleShape leaves them square.
            MsImage(
                url = thumbnailUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(shape),
                contentScale = ContentScale.Crop,
                backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
            )
            // The 8 top padding is the only gap between the image and the texts.
            MsContentsCardTexts(
                modifier = Modifier.padding(top = 8.sdp),
                title = title,
                description = description,
                timeForRTL = timeForRTL,
                isNew = isNew,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.sdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 64 square keeps every thumbnail the same size whatever the source
                // image is; Crop fills the square and cuts off the overflow.
                MsImage(
                    url = thumbnailUrl,
                    modifier = Modifier
                        .size(64.sdp)
                        .clip(shape),
                    contentScale = ContentScale.Crop,
                    backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
                )
                // weight(1f) gives the texts all the width left after the image and the 12 gap, so
                // long titles wrap and then ellipsize instead of pushing the image aside.
                MsContentsCardTexts(
                    modifier = Modifier.weight(1f),
                    title = title,
                    description = description,
                    timeForRTL = timeForRTL,
                    isNew = isNew,
                )
            }
        }
    }
}

/**
 * 작은 컨텐츠 카드 (마이페이지의 정보 목록).
 * null 로 넘긴 크기와 스타일은 기본값을 쓴다.
 */
@Composable
fun MsSmallContentsCard(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    containerColor: Color = Color.White,
    imageSize: Dp? = null,
    imageBackgroundColor: Color = MsAppTheme.colors.primitive.gray025,
    unreadDotSize: Dp? = null,
    unreadDotPadding: Dp? = null,
    isUnreadStyle: Boolean = false,
    badgeStyle: Color? = null,
    onClick: () -> Unit = {},
    imageUrl: String,
    title: String,
    metaText: String? = null,
    showTag: Boolean = false,
) {
    // Unlike MsContentsCard, this card has no locked state, and its inner padding is fixed at 8 on
    // every side.
    TcCard(
        modifier = modifier,
        shape = shape,
        contentPadding = PaddingValues(8.sdp),
        backgroundColor = containerColor,
        contentAlignment = Alignment.Start,
        clickable = true,
        onClick = onClick,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.sdp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null imageSize falls back to 48: passing 40.sdp gives a 40 square, and passing
            // nothing gives a 48 square.
            MsImage(
                url = imageUrl,
                modifier = Modifier
                    .size(imageSize ?: 48.sdp)
                    .clip(shape),
                contentScale = ContentScale.Crop,
                backgroundColor = imageBackgroundColor,
            )
            Column(modifier = Modifier.weight(1f)) {
                // isUnreadStyle changes only the weight, 600 when unread and normal otherwise, so
                // the size and font family stay the same.
                Text(
                    text = title,
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = 12.ssp,
                    fontWeight = if (isUnreadStyle) FontWeight(600) else FontWeight.Normal,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Without metaText the column holds only the title, which the Row centres
                // vertically against the image.
                metaText?.let {
                    Text(
                        text = it,
                        color = MsAppTheme.colors.primitive.textSecondary,
                        fontSize = 10.ssp,
                        fontFamily = MsAppTheme.typography.customFont.interRegular,
                    )
                }
            }
            // The dot depends on showTag alone, not on isUnreadStyle. A null size, padding or
            // colour falls back to 6, 0 or accentRed.
            if (showTag) {
                // Padding comes before size, so it adds space around the dot: a padding of 2 with
                // size 6 takes up 10 across.
                Box(
                    modifier = Modifier
                        .padding(unreadDotPadding ?: 0.sdp)
                        .size(unreadDotSize ?: 6.sdp)
                        .clip(CircleShape)
                        .background(badgeStyle ?: MsAppTheme.colors.primitive.accentRed),
                )
            }
        }
    }
}

/**
 * Text block shared by both MsContentsCard layouts: a title row with the optional new dot, then
 * the description and the time, 4 apart.
 */
@Composable
private fun MsContentsCardTexts(
    modifier: Modifier,
    title: String,
    description: String?,
    timeForRTL: String?,
    isNew: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.sdp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) keeps room for the dot at the end of the row, so a two-line title
            // ellipsizes before it reaches the dot.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = 13.ssp,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The new dot is a 6 square with 4 of space before it, in the same accentRed that the
            // small card's dot uses by default.
            if (isNew) {
                Box(
                    modifier = Modifier
                        .padding(start = 4.sdp)
                        .size(6.sdp)
                        .clip(CircleShape)
                        .background(MsAppTheme.colors.primitive.accentRed),
                )
            }
        }
        // When the description is null it is dropped, and spacedBy adds no gap for it.
        description?.let {
            Text(
                text = it,
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = 11.ssp,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The time spans the full width and aligns to End, so it sits at the trailing edge, and
        // that edge follows the text direction.
        timeForRTL?.let {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = it,
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = 10.ssp,
                fontFamily = MsAppTheme.typography.customFont.interRegular,
                textAlign = androidx.compose.ui.text.style.TextAlign.End,
            )
        }
    }
}
