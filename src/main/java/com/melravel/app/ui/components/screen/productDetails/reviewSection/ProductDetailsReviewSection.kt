/*
 * Renders the product-details review section and builds the social-share links for each review.
 * ProductReviewSection picks one of two layouts from the ReviewInfo it is given. One is an empty
 * state with a write button. The other has a summary, filter and sort rows, the review list and a
 * see-more button. ReviewList turns each review into a ProductReviewCard and keeps two per-card
 * toggle states. Its share callbacks go through the URL and text builders below, so every share
 * action depends on a non-blank product code. All clicks are passed up through the lambda
 * parameters; the section holds no state of its own beyond the per-card toggles.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.screen.productDetails.reviewSection.parts.ProductReviewCard
import com.melravel.app.ui.components.screen.productDetails.reviewSection.parts.ReviewSummary
import com.melravel.app.ui.components.screen.productDetails.reviewSection.parts.RevicoLicenseLabel
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import io.ktor.http.URLBuilder

import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Stateless entry point: everything shown comes from the parameters and every user action is
 * forwarded to a callback. Only onWriteReviewClicked and onSeeMoreReviewClicked lack defaults, so
 * callers must always supply them.
 */
@Composable
fun ProductReviewSection(
    nonImageAlpha: Float = 1f,
    reviewInfo: GvProductDetail.ReviewInfo? = null,
    productName: String = "",
    productCode: String = "",
    selectedReviewSort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
    isReviewFilterApplied: Boolean = false,
    onReviewRefineSearchClicked: () -> Unit = {},
    onReviewSortClicked: () -> Unit = {},
    onWriteReviewClicked: () -> Unit,
    onSeeMoreReviewClicked: () -> Unit,
    onReviewHelpfulClicked: (reviewId: String) -> Unit = {},
    onReviewLikeClicked: (reviewId: String) -> Unit = {},
    onReviewShareClicked: (socialShareUrl: String) -> Unit = {},
) {
    // nonImageAlpha is applied only to the gray background colour, not to the children, so text
    // and images inside keep full opacity whatever alpha is passed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.gray025.copy(alpha = nonImageAlpha))
            .padding(
                horizontal = MsAppTheme.spaces.space6,
                vertical   = MsAppTheme.spaces.space6,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ReviewSectionTitle()
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

        // A null ReviewInfo and a count of exactly 0 both give the empty state. A null reviewCount
        // does not match `== 0`, so it falls to the else branch and the summary shows 0 reviews.
        if (reviewInfo == null || reviewInfo.reviewCount == 0) {
            NoReviewContent()
            // In the empty state the filter and sort row appears only when a filter is applied, so
            // a filter that matches nothing can still be changed; with no filter the user sees
            // just the message and the write button.
            if (isReviewFilterApplied) {
                FilterAndSortPanel(
                    selectedReviewSort        = selectedReviewSort,
                    onReviewRefineSearchClicked = onReviewRefineSearchClicked,
                    onReviewSortClicked       = onReviewSortClicked,
                )
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
            }
            WriteReviewButton(onWriteReviewClicked = onWriteReviewClicked)
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        } else {
            // Missing rating or count values fall back to 0 here, so the summary always gets
            // non-null numbers even though the else branch may run with a null reviewCount.
            ReviewSummary(
                rating      = reviewInfo.reviewRating ?: 0f,
                reviewCount       = reviewInfo.reviewCount ?: 0,
                ratingDistribution = reviewInfo.ratingDistribution,
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

            // The filter and sort row is drawn twice in this branch, once above the reviews and
            // again after them at the bottom; both copies share the same callbacks and selected
            // sort.
            FilterAndSortPanel(
                selectedReviewSort        = selectedReviewSort,
                onReviewRefineSearchClicked = onReviewRefineSearchClicked,
                onReviewSortClicked       = onReviewSortClicked,
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

            // This covers a non-zero review count that comes with no review bodies. The summary
            // and the controls stay visible, and the same "no reviews" text as the empty state
            // replaces the list.
            if (reviewInfo.isReviewDetailEmpty) {
                Text(
                    text  = "レビューはありません。",
                    modifier = Modifier.fillMaxWidth(),
                    style = defaultTcTextStyle(
                        color      = MsAppTheme.colors.primitive.primary,
                        fontSize   = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.sp,
                        textAlign  = TextAlign.Center,
                    )
                )
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
            } else {
                ReviewList(
                    info                    = reviewInfo,
                    productName             = productName,
                    productCode             = productCode,
                    onReviewHelpfulClicked  = onReviewHelpfulClicked,
                    onReviewLikeClicked     = onReviewLikeClicked,
                    onReviewShareClicked    = onReviewShareClicked,
                )
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
                // The see-more button appears only while the reported detail count exceeds the
                // reviews already loaded. For example, 12 against 10 loaded shows it, 10 against
                // 10 hides it, and a null count is treated as 0, so it never shows.
                if ((reviewInfo.reviewDetailCount ?: 0) > reviewInfo.reviews.size) {
                    SeeMoreReviewButton(onSeeMoreReviewClicked = onSeeMoreReviewClicked)
                }
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space10))
            }

            FilterAndSortPanel(
                selectedReviewSort        = selectedReviewSort,
                onReviewRefineSearchClicked = onReviewRefineSearchClicked,
                onReviewSortClicked       = onReviewSortClicked,
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
            WriteReviewButton(onWriteReviewClicked = onWriteReviewClicked)
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }
    }
}

/**
 * Draws each review in the given order as a ProductReviewCard and converts card-level clicks into
 * the section's reviewId or share-URL callbacks.
 */
@Composable
private fun ReviewList(
    info: GvProductDetail.ReviewInfo? = null,
    productName: String,
    productCode: String,
    onReviewHelpfulClicked: (reviewId: String) -> Unit,
    onReviewLikeClicked: (reviewId: String) -> Unit,
    onReviewShareClicked: (socialShareUrl: String) -> Unit,
) {
    // A null info or empty list draws nothing at all, not even a spacer.
    val reviews = info?.reviews.orEmpty()
    // Built once per composition and shared by every card. When it is null, because the product
    // code is blank, all three share buttons on every card do nothing.
    val productDetailPageUrl = buildProductDetailPageUrl(productCode)
    reviews.forEachIndexed { index, review ->
        if (index > 0) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space4))
        }
        val reviewId = review.reviewId
        // Both toggles are remembered under the reviewId, so a different review appearing at this
        // position starts collapsed rather than inheriting the previous card's state.
        var reviewReplyOpened by remember(reviewId) { mutableStateOf(false) }
        var reviewDetailOpened by remember(reviewId) { mutableStateOf(false) }
        // The card owns no state for its two toggles. The overflow flag is set to whatever value
        // the card reports, while the reply flag is simply flipped on each toggle call.
        ProductReviewCard(
            reviewId             = review.reviewId,
            date                 = review.date,
            title                = review.title,
            colorAndSize         = review.colorAndSize,
            userName         = review.userName,
            userDetails      = review.userDetails,
            userAvatarUrl      = review.reviewerIconUrl,
            isPurchaseVerified   = review.isPurchaseVerified,
            rating               = review.rating,
            comment        = review.comment,
            imageUrls      = review.imageUrls,
            helpfulCount         = review.helpfulCount,
            likeCount            = review.likeCount,
            reviewReplyDate      = review.reviewReplyDate,
            reviewReplyBody      = review.reviewReplyBody,
            hasOverflow   = reviewDetailOpened,
            onOverflowChange = { reviewDetailOpened = it },
            isExpanded    = reviewReplyOpened,
            onExpandToggle  = { reviewReplyOpened = !reviewReplyOpened },
            onHelpfulClick = { onReviewHelpfulClicked(review.reviewId) },
            onLikeClick    = { onReviewLikeClicked(review.reviewId) },
            onShareXClick = {
                productDetailPageUrl?.let { url ->
                    onReviewShareClicked(
                        buildXShareUrl(
                            shareText = buildReviewShareText(
                                reviewerName         = review.userName,
                                productName          = productName,
                                rating               = review.rating,
                                reviewComment        = review.comment,
                                productDetailPageUrl = url,
                            )
                        )
                    )
                }
            },
            onShareFacebookClick = {
                productDetailPageUrl?.let { url ->
                    onReviewShareClicked(buildFacebookShareUrl(productDetailPageUrl = url))
                }
            },
            onShareLineClick = {
                productDetailPageUrl?.let { url ->
                    onReviewShareClicked(
                        buildLineShareUrl(
                            shareText = buildReviewShareText(
                                reviewerName         = review.userName,
                                productName          = productName,
                                rating               = review.rating,
                                reviewComment        = review.comment,
                                productDetailPageUrl = url,
                            ),
                            productDetailPageUrl = url,
                        )
                    )
                }
            },
        )
    }
}

// ─── Social share helpers ──────────────────────────────────────────────────────

private fun buildProductDetailPageUrl(productCode: String): String? {
    // The code is trimmed before use, so stray whitespace never reaches the query string and a
    // whitespace-only code counts as blank.
    val code = productCode.trim()
    if (code.isBlank()) return null
    // URLBuilder percent-encodes the appended parameter when the string is built, so codes with
    // reserved characters still produce a valid query. For example, code "A 1" becomes
    // product_code=A+1 or A%201 depending on the encoder.
    return URLBuilder(BuildKonfig.EC_DOMAIN + "/products/detail")
        .apply { parameters.append("product_code", code) }
        .buildString()
}

/**
 * Builds a five-line share message: reviewer and product header, star line, quoted comment, page
 * URL, then a hashtag. There is no trailing newline after the last line.
 */
private fun buildReviewShareText(
    reviewerName: String,
    productName: String,
    rating: Float,
    reviewComment: String,
    productDetailPageUrl: String,
): String =
    buildString {
        // Blank reviewer and product names are replaced by generic fallback words, so the header
        // never shows empty quotes or an empty name.
        append(reviewerName.ifBlank { "レビュアー" })
        append("さんによる「")
        append(productName.ifBlank { "商品" })
        appendLine("」のレビュー")
        // The star line comes from formatShareRating, which rounds; the on-screen StarRating
        // floors instead, so the shared stars can show one more than the card does.
        appendLine(formatShareRating(rating))
        appendLine("「$reviewComment」")
        appendLine(productDetailPageUrl)
        append("#ReviCo")
    }

/**
 * The whole message, including the page URL inside it, travels as one encoded text parameter.
 */
private fun buildXShareUrl(shareText: String): String =
    URLBuilder("https://x.com/intent/post")
        .apply { parameters.append("text", shareText) }
        .buildString()

/**
 * Facebook receives only the page URL; the review text built for X and LINE is not sent here.
 */
private fun buildFacebookShareUrl(productDetailPageUrl: String): String =
    URLBuilder("https://www.facebook.com/sharer/sharer.php")
        .apply { parameters.append("u", productDetailPageUrl) }
        .buildString()

/**
 * LINE gets both the full text and a separate url parameter, so the page URL appears twice in what
 * is sent.
 */
private fun buildLineShareUrl(shareText: String, productDetailPageUrl: String): String =
    URLBuilder("https://social-plugins.line.me/lineit/share")
        .apply {
            parameters.append("text", shareText)
            parameters.append("url", productDetailPageUrl)
        }
        .buildString()

private fun formatShareRating(rating: Float): String {
    // Out-of-range ratings are clamped first, so for example 7.2 is shown as five filled stars
    // with 5.0.
    val bounded    = rating.coerceIn(0f, 5f)
    // Rounds to one decimal place. For example, 3.46 gives 34.6, rounded to 35, then divided back
    // to 3.5, which is what appears in the brackets.
    val rounded    = (bounded * 10).roundToInt() / 10f
    // Whole stars come from rounding the one-decimal value, and roundToInt rounds halves up. So
    // 3.5 gives 4 filled and 1 hollow star, printed as ★★★★☆（3.5）.
    val filledStars = rounded.roundToInt().coerceIn(0, 5)
    return buildString {
        append("★".repeat(filledStars))
        append("☆".repeat(5 - filledStars))
        append("（$rounded）")
    }
}

// ─── Write review button ──────────────────────────────────────────────────────

@Composable
private fun WriteReviewButton(onWriteReviewClicked: () -> Unit) {
    // Full-width outlined button with an edit icon and no corner rounding; the whole click is
    // forwarded unchanged to onWriteReviewClicked.
    MsOutlinedButton(
        modifier      = Modifier.fillMaxWidth(),
        height        = 40.sdp,
        onClick       = onWriteReviewClicked,
        label          = "レビューを書く",
        labelStyle     = defaultTcTextStyle(
            color      = MsAppTheme.colors.primitive.textPrimary,
            fontSize   = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.sp,
            lineHeight = MsAppTheme.typography.fontSize.medium,
            textAlign  = TextAlign.Center,
        ),
        shape          = MsAppTheme.shapes.none,
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space4,
            end   = MsAppTheme.spaces.space5,
        ),
        leadingIcon     = MsIcons.Edit,
        iconSize = 20.sdp,
        theme    = MsButtonTheme.writeReviewOutlined,
    )
}

@Composable
private fun SeeMoreReviewButton(onSeeMoreReviewClicked: () -> Unit) {
    // Full-width filled button that forwards its click to onSeeMoreReviewClicked. Its height and
    // icon size use plain dp, while the neighbouring buttons use sdp.
    MsFilledButton(
        modifier       = Modifier.height(40.dp).fillMaxWidth(),
        onClick        = onSeeMoreReviewClicked,
        contentPadding = PaddingValues(
            start  = MsAppTheme.spaces.space4,
            top    = MsAppTheme.spaces.space3,
            end    = MsAppTheme.spaces.space5,
            bottom = MsAppTheme.spaces.space4,
        ),
        shape     = MsAppTheme.shapes.none,
        label      = "もっと見る",
        labelStyle = defaultTcTextStyle(
            color      = MsAppTheme.colors.primitive.textPrimary,
            fontSize   = MsAppTheme.typography.fontSize.small1,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.sp,
            lineHeight = 14.sp,
            textAlign  = TextAlign.Center,
        ),
        labelPadding = PaddingValues(bottom = 3.sdp),
        leadingIcon     = MsIcons.Comment,
        iconSize = 24.dp,
    )
}

// ─── Filter & sort panel ──────────────────────────────────────────────────────

@Composable
private fun FilterAndSortPanel(
    selectedReviewSort: ReviCoConstants.SortType,
    onReviewRefineSearchClicked: () -> Unit,
    onReviewSortClicked: () -> Unit,
) {
    // Places the filter control and the sort button side by side with a fixed gap; the sort
    // button's fillMaxWidth takes whatever width the filter control leaves.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
        verticalAlignment     = Alignment.Top,
    ) {
        ReviewFilterButton(onReviewRefineSearchClicked = onReviewRefineSearchClicked)
        ReviewSortButton(selectedReviewSort, onReviewSortClicked)
    }
}

@Composable
private fun ReviewFilterButton(onReviewRefineSearchClicked: () -> Unit) {
    // The filter control is a clickable Row with a dark background rather than a shared button
    // component. Its minimum width keeps the label and icon from being squeezed when the sort
    // label is long.
    Row(
        modifier = Modifier
            .height(40.sdp)
            .widthIn(min = 112.sdp)
            .background(color = MsAppTheme.colors.primitive.gray800)
            .clickable(onClick = onReviewRefineSearchClicked)
            .padding(
                start = MsAppTheme.spaces.space5,
                end   = MsAppTheme.spaces.space6,
            ),
        verticalAlignment    = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier         = Modifier.size(14.sdp),
            contentAlignment = Alignment.Center,
        ) {
            TcIcon(
                modifier = Modifier.fillMaxSize(),
                icon   = MsIcons.Refine.White,
            )
        }
        Spacer(Modifier.width(5.sdp))
        Text(
            text  = "絞り込み",
            style = defaultTcTextStyle(
                color        = MsAppTheme.colors.primitive.white,
                fontSize     = MsAppTheme.typography.fontSize.medium,
                fontWeight   = FontWeight(600),
                fontFamily   = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.56.ssp,
                lineHeight   = MsAppTheme.typography.fontSize.medium,
                textAlign    = TextAlign.Center,
            ),
        )
    }
}

@Composable
private fun ReviewSortButton(
    type: ReviCoConstants.SortType,
    onReviewSortClicked: () -> Unit,
) {
    // The label always includes the currently selected sort's display name, so it changes whenever
    // selectedReviewSort changes.
    MsFilledButton(
        modifier       = Modifier.height(40.sdp).fillMaxWidth(),
        onClick        = onReviewSortClicked,
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space4,
            end   = MsAppTheme.spaces.space5,
        ),
        shape     = MsAppTheme.shapes.none,
        label      = "表示：${type.toDisplayLabel()}",
        labelStyle = defaultTcTextStyle(
            color        = MsAppTheme.colors.primitive.textPrimary,
            fontSize     = MsAppTheme.typography.fontSize.medium,
            fontWeight   = FontWeight(600),
            fontFamily   = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.ssp,
            lineHeight   = MsAppTheme.typography.fontSize.medium,
            textAlign    = TextAlign.Center,
        ),
        leadingIcon     = MsIcons.Turn.Wh,
        iconSize = 24.sdp,
    )
}

/**
 * The when has no else branch, so it must cover every SortType entry; adding an entry will not
 * compile until a label is given here.
 */
private fun ReviCoConstants.SortType.toDisplayLabel(): String = when (this) {
    ReviCoConstants.SortType.RATE    -> "評価が高い順"
    ReviCoConstants.SortType.DATE    -> "新しい順"
    ReviCoConstants.SortType.LIKE    -> "Likeが多い順"
    ReviCoConstants.SortType.HELPFUL -> "参考になった順"
}

// ─── StarRating (public helper) ───────────────────────────────────────────────

@Composable
fun StarRating(
    rating: Float,
    modifier: Modifier = Modifier,
    starSize: Dp = 20.dp,
    betweenSpace: Dp = MsAppTheme.spaces.space1,
    color: Color = MsAppTheme.colors.primitive.favoriteStaffUpdateRibbon,
) {
    Row(
        modifier             = modifier,
        horizontalArrangement = Arrangement.spacedBy(betweenSpace),
        verticalAlignment    = Alignment.Top,
    ) {
        // floor drops any fraction, so 3.9 fills 3 stars. Ratings above 5 fill all five, and
        // values below 1 fill none, because only five icons are ever drawn.
        val filledStars = floor(rating).toInt()
        // Always five icons; each gets a numbered content description so that screen readers can
        // tell them apart.
        repeat(5) { i ->
            Icon(
                imageVector         = Icons.Default.Star,
                contentDescription  = "星${i + 1}",
                modifier            = Modifier.size(starSize),
                tint = if (i < filledStars) color
                       else MsAppTheme.colors.primitive.horizontalDivider,
            )
        }
    }
}

// ─── Section title ────────────────────────────────────────────────────────────

@Composable
private fun ReviewSectionTitle() {
    // Fixed section heading shown at the top of both the empty and the populated layouts.
    Text(
        text  = "この商品のレビュー",
        style = defaultTcTextStyle(
            color      = MsAppTheme.colors.primitive.primary,
            fontSize   = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        ),
    )
}

/**
 * Emits its children straight into the caller's Column with no wrapping container, so they stack
 * vertically only because the caller is a Column.
 */
@Composable
private fun NoReviewContent() {
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space10))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The licence label is pushed to the right edge by the End arrangement of a full-width
        // row.
        RevicoLicenseLabel()
    }

    Text(
        text  = "レビューはありません。",
        modifier = Modifier.fillMaxWidth(),
        style = defaultTcTextStyle(
            color      = MsAppTheme.colors.primitive.primary,
            fontSize   = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 18.sp,
            textAlign  = TextAlign.Center,
        )
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space10))
}
