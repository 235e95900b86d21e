/*
 * Lays out a product's brand, name, price, optional earned points, optional member tooltip, review
 * rating and sale icons as one vertical block. ProductTopCaption reads every value from
 * GvProductDetail, takes only the discount rate from the optional displayVariation, and skips each
 * optional section when its data is missing. BlackTooltip is a standalone speech bubble: a small
 * triangle drawn above a rounded dark box, with taps on the box passed to the caller's onClick. No
 * state is kept; all data arrives through parameters.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.common.section.home.ProductIcons
import com.melravel.app.ui.components.screen.productDetails.reviewSection.StarRating
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * shouldRequireMemberLogin alone decides whether the tooltip appears, and onClickBlackTooltip is
 * passed to it unchanged; a null displayVariation sends a null discountRate to the price label.
 */
@Composable
fun ProductTopCaption(
    shouldRequireMemberLogin: Boolean,
    productDetail: GvProductDetail,
    displayVariation: GvProductDetail.Variation?,
    onClickBlackTooltip: () -> Unit,
) {

    // The outer column puts space6 between its children, while the inner column below has no
    // spacing, so brand, name, price, points and tooltip sit tight together and only the rating
    // row and icons are set apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 기업 이름
            Text(text = productDetail.brandName, style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small1,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                lineHeight = 14.0.ssp,
                letterSpacing = 0.84.sp
            ))

            // 제품 이름
            Text(text = productDetail.productName, style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 16.ssp,
            ))

            // 가격 정보 표현
            ProductDetailPriceLabel(
                price = productDetail.price,
                discountedPrice = productDetail.discountedPrice,
                discountRate = displayVariation?.offRate
            )

            // 마일리지 정보
            if (productDetail.earnedPoint != null) {
                // Bottom alignment lines up the lower edges of the label and the number, which use
                // different font sizes and families.
                Row (
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text("獲得ポイント：" ,style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small4,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 14.sp,
                    ))
                    // The point value is followed by a "pt" suffix, so 120 is shown as "120pt".
                    Text("${productDetail.earnedPoint}pt", style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small3,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        lineHeight = 12.1.sp,
                    ))
                }
            }

            // 회원 전용 알림 메세지
            if (shouldRequireMemberLogin) {
                // The tooltip is the last child of the inner column, so it sits directly under the
                // points row when that row is shown.
                BlackTooltip(
                    text = "会員登録でお得なポイントをゲット!",
                    onClick = onClickBlackTooltip
                )
            }
        }

        // 리뷰 평점 정보
        val reviewRating = productDetail.reviewInfo?.reviewRating
        // Both values are read through a safe call, so a null reviewInfo makes both null and hides
        // the row.
        val reviewCount = productDetail.reviewInfo?.reviewCount

        // The row appears only when rating and count are both present; a rating without a count
        // hides the stars as well.
        if (reviewRating != null && reviewCount != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2)
            ) {
                StarRating(
                    rating = reviewRating,
                    starSize = 16.dp,
                    betweenSpace = MsAppTheme.spaces.space2,
                )

                // The rating is shown in its toString() form with no rounding here, so its exact
                // digits depend on the value passed in.
                Text(reviewRating.toString(), style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 14.sp,
                ))

                // The count is wrapped in parentheses, so 32 is shown as "(32)".
                Text("($reviewCount)", style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.charcoal600,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 14.sp,
                ))
            }
        }

        /**
         * 할인, 특정테마, 이벤트, 세일 등 Icons
         */
        if (productDetail.saleLabels.any { it.isNotBlank() } || productDetail.specialSaleLabels.any { it.isNotBlank() }) {
            // The guard skips the icons when both lists are empty or hold only blank strings, but
            // the lists are passed unfiltered, so any blank entries still reach ProductIcons.
            ProductIcons(productDetail.saleLabels, productDetail.specialSaleLabels)
        }
    }
}

/**
 * 위쪽에 삼각형 꼬리가 달린 클릭 가능한 검은 말풍선 툴팁
 */
@Composable
fun BlackTooltip(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    // Start alignment together with the start padding on the tail keeps the triangle near the
    // bubble's left edge rather than centered over it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 꼬깔 모양 생성
        Box(
            modifier = Modifier
                .padding(start = MsAppTheme.spaces.space6)
                .size(width = 10.dp, height = 6.dp)
                .drawBehind {
                    // The apex sits at half the width on the top edge and the base runs along the
                    // bottom edge; in the 10×6 dp box that is 5 dp across at the top and the full
                    // 10 dp at the bottom.
                    val path = Path().apply {
                        // 삼각형의 꼭짓점 그리기
                        moveTo(size.width / 2, 0f)
                        lineTo(size.width, size.height)
                        lineTo(0f, size.height)
                        close()
                    }
                    // The tail uses the same gray800 as the bubble background, so the two draw as
                    // one connected shape.
                    drawPath(path = path, color = MsAppTheme.colors.primitive.gray800)
                }
        )

        // The white, underlined, small text is drawn on the dark gray800 bubble below.
        val textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.white,
            fontSize = MsAppTheme.typography.fontSize.small5,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 9.sp,
            textDecoration = TextDecoration.Underline,
            letterSpacing = 0.36.sp
        )

        // Modifier order matters: the shaped background is drawn first, then clip limits what
        // tcClickable draws to the rounded shape, and padding comes last, so the padded area is
        // inside the tap target too.
        Box (
            modifier = Modifier
                .background(MsAppTheme.colors.primitive.gray800, MsAppTheme.shapes.small)
                .clip(MsAppTheme.shapes.small)
                .tcClickable(onClick = { onClick() })
                .padding(
                    vertical = MsAppTheme.spaces.space3,
                    horizontal = MsAppTheme.spaces.space5
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = text,
                style = textStyle
            )
        }
    }
}
