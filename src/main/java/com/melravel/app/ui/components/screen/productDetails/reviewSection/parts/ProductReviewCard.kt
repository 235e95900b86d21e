/*
 * Draws one product review card in Jetpack Compose: a stars-and-date header, title, variant text,
 * reviewer info, image thumbnails, a collapsible body, share and reaction buttons, and an optional
 * shop reply. Whether the body is expanded and whether it clips are both held by the caller. The
 * body reports clipping through onOverflowChange, and the card reads that flag back only through
 * its hasOverflow parameter. Local state covers the index of the image opened in the modal and the
 * phase of each reaction button. Both are remembered with reviewId as the key, so they reset when
 * the card is reused for a different review.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.components.modal.reviewImage.ReviewImageModal
import com.melravel.app.ui.components.screen.productDetails.reviewSection.StarRating
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.delay

@Composable
fun ProductReviewCard(
    reviewId: String,
    date: String,
    title: String,
    colorAndSize: String,
    userName: String,
    userDetails: String?,
    userAvatarUrl: String? = null,
    isPurchaseVerified: Boolean,
    rating: Float,
    comment: String,
    imageUrls: List<String> = emptyList(),
    helpfulCount: Int = 0,
    likeCount: Int = 0,
    /** 공식 답글 (お店の回答) */
    reviewReplyDate: String? = null,
    reviewReplyBody: String? = null,
    hasOverflow: Boolean = false,
    onOverflowChange: (Boolean) -> Unit = {},
    isExpanded: Boolean = false,
    onExpandToggle: () -> Unit = {},
    onHelpfulClick: () -> Unit = {},
    onLikeClick: () -> Unit = {},
    onShareXClick: () -> Unit = {},
    onShareFacebookClick: () -> Unit = {},
    onShareLineClick: () -> Unit = {},
) {
    // Blank URLs are dropped once per new imageUrls list. The thumbnails and the modal share this
    // filtered list, so their indices agree: ["a", "", "b"] becomes ["a", "b"], and tapping "b"
    // opens the modal at index 1, not 2.
    val filteredImageUrls = remember(imageUrls) {
        imageUrls.filter { it.isNotBlank() }
    }
    // 이미지 모달 상태
    var showImageModal by remember(reviewId) { mutableStateOf<Int?>(null) }

    // Children are stacked in a fixed order, with theme spacers between them, on a white rounded
    // background with space5 padding on every side.
    Column(
        Modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white, MsAppTheme.shapes.small)
            .padding(MsAppTheme.spaces.space5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReviewHeader(rating, date)
        Spacer(Modifier.height(MsAppTheme.spaces.space6))
        ReviewTitle(title)
        Spacer(Modifier.height(MsAppTheme.spaces.space3))
        ReviewColorAndSize(colorAndSize)
        Spacer(Modifier.height(MsAppTheme.spaces.space6))
        // ReviewImages adds its own top spacer only when there are images, so no gap is left here
        // when the list is empty.
        ReviewUserInfo(userName, userDetails, userAvatarUrl, isPurchaseVerified)
        // 리뷰 이미지 썸네일 섹션.
        ReviewImages(
            imageUrls = filteredImageUrls,
            onImageClick = { index ->
                showImageModal = index
            }
        )
        Spacer(Modifier.height(MsAppTheme.spaces.space4))
        // 리뷰 본문 텍스트 (길면 3줄까지 접고, 아래에 그라디언트 + '続きを読む' 버튼으로 펼치기).
        ExpandableReviewComment(
            fullComment = comment,
            hasOverflow = hasOverflow,
            isExpanded = isExpanded,
            onOverflowChange = onOverflowChange,
            onExpandToggle = onExpandToggle
        )
        // A clipping body already reserves 50dp under the text for the read-more button, so the
        // gap below it shrinks from space10 to space5.
        if (hasOverflow) {
            Spacer(Modifier.height(MsAppTheme.spaces.space5))
        } else {
            Spacer(Modifier.height(MsAppTheme.spaces.space10))
        }
        ReviewActionButtons(
            reviewId = reviewId,
            helpfulCount = helpfulCount,
            likeCount = likeCount,
            onHelpfulClick = onHelpfulClick,
            onLikeClick = onLikeClick,
            onShareXClick = onShareXClick,
            onShareFacebookClick = onShareFacebookClick,
            onShareLineClick = onShareLineClick
        )
        // A null, empty or whitespace-only reply body hides the whole reply block and its spacer;
        // a missing reply date is passed on as an empty string.
        if (!reviewReplyBody.isNullOrBlank()) {
            Spacer(Modifier.height(MsAppTheme.spaces.space6))
            ShopReplyBlock(
                reviewReplyDate = reviewReplyDate.orEmpty(),
                reviewReplyBody = reviewReplyBody
            )
        }
        // Extra bottom padding is added only when the body reported clipping.
        if (hasOverflow) {
            Spacer(Modifier.height(MsAppTheme.spaces.space2))
        }
    }
    
    // 이미지 모달
    showImageModal?.let { index ->
        ReviewImageModal(
            imageUrls = filteredImageUrls,
            selectedIndex = index,
            onDismiss = { showImageModal = null }
        )
    }
}

/**
 * Puts the star rating at the left edge and the date at the right edge of one full-width row,
 * centred vertically.
 */
@Composable
private fun ReviewHeader(rating: Float, date: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StarRating(
            rating = rating,
            starSize = 16.dp,
        )
        Text(
            text = date,
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 12.1.ssp,
                fontWeight = FontWeight(weight = 400),
                color = MsAppTheme.colors.primitive.tertiary
            )
        )
    }
}

/**
 * Title text in the 600-weight Japanese font at 16.ssp with 22.4.ssp line height.
 */
@Composable
private fun ReviewTitle(title: String) {
    Text(
        text = title,
        style = defaultTcTextStyle(
            fontSize = 16.ssp,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 22.4.ssp,
            fontWeight = FontWeight(weight = 600),
            color = MsAppTheme.colors.primitive.primary
        )
    )
}

/**
 * The variant string is shown exactly as passed in; no parsing of colour or size happens here.
 */
@Composable
private fun ReviewColorAndSize(colorAndSize: String) {
    Text(
        text = colorAndSize,
        style = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontFamily = MsAppTheme.typography.customFont.num,
            fontWeight = FontWeight(weight = 400),
            color = MsAppTheme.colors.primitive.tertiary
        )
    )
}

/**
 * The avatar column (avatar plus optional badge) sits to the left of the name column, with both
 * aligned to the top.
 */
@Composable
private fun ReviewUserInfo(
    userName: String,
    userDetails: String?,
    userAvatarUrl: String?,
    isPurchaseVerified: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
        verticalAlignment = Alignment.Top
    ) {
        // 사용자 대표 이미지.
        UserAvatar(userAvatarUrl = userAvatarUrl, isPurchaseVerified = isPurchaseVerified)
        UserNameAndDetails(userName = userName, userDetails = userDetails)
    }
}

/**
 * The avatar is cropped to a 40dp circle. The purchase badge is added below it only when
 * isPurchaseVerified is true.
 */
@Composable
private fun UserAvatar(userAvatarUrl: String?, isPurchaseVerified: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        horizontalAlignment = Alignment.Start
    ) {
        // 프로필 이미지 (원형).
        MsImage(
            url = userAvatarUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            enableFadeIn = true
        )
        // 구매 확인 배지.
        if (isPurchaseVerified) {
            PurchaseVerifiedBadge()
        }
    }
}

/**
 * A badge of fixed size, 65dp by 18dp, with its label centred on a light grey background.
 */
@Composable
private fun PurchaseVerifiedBadge() {
    Box(
        modifier = Modifier
            .width(65.dp)
            .height(18.dp)
            .background(
                color = MsAppTheme.colors.primitive.gray025,
                shape = MsAppTheme.shapes.xSmall
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "購入確認済み",
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                fontWeight = FontWeight(weight = 400),
                color = MsAppTheme.colors.primitive.primary,
                lineHeight = 9.9.ssp,
                letterSpacing = 0.54.ssp,
            )
        )
    }
}

/**
 * 사용자 이름과 상세 정보
 */
@Composable
private fun UserNameAndDetails(
    userName: String,
    userDetails: String?
) {
    // Only a null userDetails hides the second line. An empty string still adds a Text and the
    // space2 gap above it.
    Column(
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        horizontalAlignment = Alignment.Start
    ) {
        // 사용자 이름.
        Text(
            text = userName,
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                fontWeight = FontWeight(weight = 600),
                lineHeight = 21.ssp,
                color = MsAppTheme.colors.primitive.primary
            )
        )
        // 사용자 상세 정보 (있을 때만)
        if (userDetails != null) {
            Text(
                text = userDetails,
                style = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.small3,
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    color = MsAppTheme.colors.primitive.tertiary
                )
            )
        }
    }
}

/**
 * 評価画像のサムネイル一覧。空なら何も表示しない。各枠は角丸クリップで tcClickable。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReviewImages(
    imageUrls: List<String>,
    onImageClick: (Int) -> Unit
) {
    // Returning early skips both the spacer and the FlowRow, so a review with no images adds no
    // height.
    if (imageUrls.isEmpty()) {
        return
    }

    // This spacer belongs to the image section and separates it from the user info above.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space4))

    // FlowRow wraps the 100dp thumbnails onto new lines once the card width is used up, with
    // space2 gaps in both directions.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2)
    ) {
        // Each index is the position in the filtered list passed in, and the parent uses it
        // directly as the modal's selected index.
        imageUrls.forEachIndexed { index, imageUrl ->
            ReviewImage(
                imageUrl = imageUrl,
                onClick = { onImageClick(index) }
            )
        }
    }

}

@Composable
private fun ReviewImage(
    imageUrl: String,
    onClick: () -> Unit
) {
    // The clip runs before tcClickable, so the touch area follows the rounded shape of the 100dp
    // square.
    val shape = MsAppTheme.shapes.small
    MsImage(
        url = imageUrl,
        modifier = Modifier
            .size(100.dp)
            .clip(shape)
            .tcClickable(
                onClick = { onClick() },
            ),
        contentScale = ContentScale.Crop,
        enableFadeIn = true,
    )
}

/**
 * When collapsed, the text is capped at three lines. Every layout pass reports didOverflowHeight
 * to the caller, so while expanded with no line limit the reported value is normally false. The
 * overlay and button appear only when the text is collapsed and the hasOverflow flag from the
 * caller is true.
 */
@Composable
private fun ExpandableReviewComment(
    fullComment: String,
    hasOverflow: Boolean,
    isExpanded: Boolean,
    onOverflowChange: (Boolean) -> Unit,
    onExpandToggle: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 본문 텍스트
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = fullComment,
                style = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    lineHeight = 21.sp,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    fontWeight = FontWeight(weight = 400),
                    color = MsAppTheme.colors.primitive.primary
                ),
                overflow = TextOverflow.Clip,
                maxLines = if (isExpanded) Int.MAX_VALUE else 3,
                onTextLayout = { textLayoutResult ->
                    onOverflowChange(textLayoutResult.didOverflowHeight)
                }
            )
            
            // 텍스트 아래 공간 추가 (그라디언트와 버튼을 위한 공간)
            if (!isExpanded && hasOverflow) {
                // This spacer gives the Box room below the text. At 21sp line height and default
                // font scale, three lines are about 63dp, and the spacer brings the Box to about
                // 113dp. The 100dp overlay drawn from the top then fades the lower lines into the
                // spacer, where the button sits.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
        
        // 접혀있을 때 - 그라디언트 + 続きを読む 버튼
        if (!isExpanded && hasOverflow) {
            // 그라디언트 오버레이 (텍스트 위에 겹침)
            CommentGradientOverlay()

            // "続きを読む" 버튼 (하단 중앙)
            ReadMoreButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = MsAppTheme.spaces.space6),
                onClick = onExpandToggle
            )
        }
    }
}

/**
 * Has no alignment of its own, so inside the parent Box it starts at the top-left and covers the
 * top 100dp, full width.
 */
@Composable
private fun CommentGradientOverlay() {
    val whiteColor = MsAppTheme.colors.primitive.white
    // Alpha rises from 0 at the top to 0.6 at 40% of the height, then to full white at the bottom.
    // Text near the top stays readable and the last line is washed out.
    val gradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to whiteColor.copy(alpha = 0f),
            0.4f to whiteColor.copy(alpha = 0.6f),
            1f to whiteColor
        )
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(gradient)
    )
}

/**
 * "続きを読む" 버튼
 */
@Composable
private fun ReadMoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clicks are handled by the full-width Box, so a tap anywhere across that row expands the
    // text, not just a tap on the label or icon.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .tcClickable(
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label and the down icon are centred together with a 2dp gap between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "続きを読む",
                modifier = Modifier.padding(vertical = MsAppTheme.spaces.space2),
                style = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    fontWeight = FontWeight(weight = 600),
                    color = MsAppTheme.colors.primitive.primary
                )
            )

            TcIcon(
                modifier = Modifier.size(16.dp),
                icon = MsIcons.Down,
            )
        }
    }
}

/**
 * Each reaction button moves through phases Idle, Activated, then Thanks. Only a tap while Idle
 * changes the phase and calls the outer callback, so within one reviewId each callback fires at
 * most once. Later taps, including repeated taps during the 450ms Activated window, are ignored.
 */
@Composable
private fun ReviewActionButtons(
    reviewId: String,
    helpfulCount: Int = 0,
    likeCount: Int = 0,
    onHelpfulClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareXClick: () -> Unit,
    onShareFacebookClick: () -> Unit,
    onShareLineClick: () -> Unit
) {
    // Keying on reviewId resets both phases to Idle when this card shows a different review.
    var helpfulPhase by remember(reviewId) { mutableStateOf(ReviewReactionButtonPhase.Idle) }
    var likePhase by remember(reviewId) { mutableStateOf(ReviewReactionButtonPhase.Idle) }

    // The effect restarts on every phase change. It waits only when the phase is Activated and
    // then moves to Thanks. If reviewId changes during the delay, the coroutine is cancelled
    // before Thanks is set.
    LaunchedEffect(reviewId, helpfulPhase) {
        if (helpfulPhase == ReviewReactionButtonPhase.Activated) {
            delay(450L)
            helpfulPhase = ReviewReactionButtonPhase.Thanks
        }
    }

    LaunchedEffect(reviewId, likePhase) {
        if (likePhase == ReviewReactionButtonPhase.Activated) {
            delay(450L)
            likePhase = ReviewReactionButtonPhase.Thanks
        }
    }

    // The weighted Spacer takes all leftover width, which pushes the share icons to the left and
    // the two reaction buttons to the right edge.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SnsShareButtons(
            onShareXClick = onShareXClick,
            onShareFacebookClick = onShareFacebookClick,
            onShareLineClick = onShareLineClick
        )

        Spacer(modifier = Modifier.weight(1f))

        // The helpful count and phase are drawn by HelpfulButton; the phase guard in the click
        // lambda decides whether the tap takes effect.
        HelpfulButton(
            helpfulCount = helpfulCount,
            phase = helpfulPhase,
            onClick = {
                if (helpfulPhase == ReviewReactionButtonPhase.Idle) {
                    // The phase is set before the callback runs, so a tap arriving while the
                    // callback is still running already sees a phase that is not Idle.
                    helpfulPhase = ReviewReactionButtonPhase.Activated
                    onHelpfulClick()
                }
            }
        )

        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

        // Follows the same Idle-only rule as the helpful button, using its own independent phase.
        LikeButton(
            likeCount = likeCount,
            phase = likePhase,
            onClick = {
                if (likePhase == ReviewReactionButtonPhase.Idle) {
                    likePhase = ReviewReactionButtonPhase.Activated
                    onLikeClick()
                }
            }
        )
    }
}

@Composable
private fun SnsShareButtons(
    onShareXClick: () -> Unit,
    onShareFacebookClick: () -> Unit,
    onShareLineClick: () -> Unit
) {
    // Three 24.sdp icons spaced by space8, each calling its own share callback; none of them holds
    // state.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .tcClickable(onClick = { onShareXClick() }),
            icon = MsIcons.SNS.X,
        )

        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .tcClickable(onClick = { onShareFacebookClick() }),
            icon = MsIcons.SNS.Facebook,
        )

        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .tcClickable(onClick = { onShareLineClick() }),
            icon = MsIcons.SNS.Line,
        )
    }
}
