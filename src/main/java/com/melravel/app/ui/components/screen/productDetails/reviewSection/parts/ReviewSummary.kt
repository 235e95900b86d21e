/*
 * Renders a product's review summary: a star row with the numeric rating, the total review count,
 * an optional five-row distribution of per-star counts, and a right-aligned attribution label.
 * ReviewSummary lays these out in a centered column and delegates each distribution row to
 * RatingBar, passing reviewCount as the shared denominator. RevicoLicenseLabel is public and can
 * be placed on its own outside the summary.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.components.screen.productDetails.reviewSection.StarRating
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.logo_revico

/**
 * The leading Spacer sits outside the Column, so it is emitted into whatever layout calls this
 * function rather than inside the summary column.
 */
@Composable
internal fun ReviewSummary(
    rating: Float,
    reviewCount: Int,
    ratingDistribution: GvProductDetail.RatingDistribution?,
) {
    Spacer(Modifier.height(MsAppTheme.spaces.space10))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StarRating(rating, starSize = 32.sdp)
            Text(
                text = ((rating * 10).toInt() / 10.0).toString(),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = 28.ssp,
                    fontWeight = FontWeight(500),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 28.ssp
                )
            )
        }
        Spacer(Modifier.height(MsAppTheme.spaces.space2))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is split into three Text pieces so the number can use a larger Jost font
            // while the surrounding Japanese label and unit use Noto Sans JP at a smaller size.
            Text(
                text = "レビュー件数：",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(600),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = MsAppTheme.typography.fontSize.small2
                )
            )
            Text(
                text = reviewCount.toString(),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.large1,
                    fontWeight = FontWeight(500),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = MsAppTheme.typography.fontSize.large1
                )
            )
            Text(
                text = "件",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(600),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = MsAppTheme.typography.fontSize.small2
                )
            )
        }

        // This spacer and the one after the distribution block are always emitted, so the vertical
        // gaps remain even when ratingDistribution is null.
        Spacer(Modifier.height(MsAppTheme.spaces.space7))
        // When the distribution is null, no bars are drawn and the layout goes straight to the
        // attribution row.
        ratingDistribution?.let { dist ->
            Column(
                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
                horizontalAlignment = Alignment.Start
            ) {
                // Rows run from five stars down to one, and each bar is sized against reviewCount,
                // not against the sum of the five counts.
                RatingBar(5, dist.fiveStarCount, reviewCount)
                RatingBar(4, dist.fourStarCount, reviewCount)
                RatingBar(3, dist.threeStarCount, reviewCount)
                RatingBar(2, dist.twoStarCount, reviewCount)
                RatingBar(1, dist.oneStarCount, reviewCount)
            }
        }
        // The attribution label row fills the width with End arrangement, which pushes the label
        // to the right edge of the summary.
        Spacer(Modifier.height(MsAppTheme.spaces.space6))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            RevicoLicenseLabel()
        }
    }
}

/**
 * Draws one distribution row: a star icon, the star number, a proportional bar and the raw count
 * in parentheses.
 */
@Composable
private fun RatingBar(
    stars: Int,
    count: Int,
    totalCount: Int,
) {
    // Guards against a zero total so the ratio is never computed from a division by zero. For
    // example, 3 of 12 reviews gives 0.25.
    val ratio = if (totalCount > 0) (count.toFloat() / totalCount) else 0f
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Star,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MsAppTheme.colors.primitive.textSecondary,
        )
        // The fixed 12 dp width keeps the bars of all five rows starting at the same x position,
        // whatever width each digit takes.
        Text(
            modifier = Modifier.width(12.dp),
            text = stars.toString(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(500),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = MsAppTheme.typography.fontSize.medium
            )
        )
        // This 160 dp box is the bar's background track, and its width is the full-scale reference
        // for the fill. A ratio of 0.25 fills 40 dp of it.
        Box(
            modifier = Modifier
                .width(160.dp)
                .height(5.dp)
                .background(MsAppTheme.colors.primitive.reviewDistributionBarBackground)
        ) {
            // With a ratio of 0, from a zero count or a zero total, only the empty track is shown
            // and no fill box is emitted.
            if (ratio > 0f) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(ratio)
                        .height(5.dp)
                        .background(MsAppTheme.colors.primitive.gray800)
                )
            }
        }
        // Adds extra space beyond the row's spacedBy gap before the count label.
        Spacer(Modifier.width(MsAppTheme.spaces.space2))
        // Shows the absolute count next to the bar, so rows with the same bar length can still be
        // told apart.
        Text(
            text = "($count)",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = MsAppTheme.typography.fontSize.small4
            )
        )
    }
}

/**
 * Draws the "Powered by" text followed by the logo image on a single, vertically centered line.
 */
@Composable
fun RevicoLicenseLabel() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Powered by ",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.tertiary,
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular
            )
        )
        // The logo has a fixed 51 by 18 dp size with ContentScale.Crop, so any image whose aspect
        // ratio differs is trimmed rather than letterboxed.
        Image(
            painter = painterResource(Res.drawable.logo_revico),
            contentDescription = "logo_revico",
            modifier = Modifier
                .height(18.dp)
                .width(51.dp),
            contentScale = ContentScale.Crop
        )
    }
}
