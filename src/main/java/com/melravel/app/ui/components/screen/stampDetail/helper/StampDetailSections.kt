/*
 * Builds the body of a stamp sheet detail screen from one MsStampSheetDetail. StampDetailBody is
 * the only public entry point. It stacks three private sections in a fixed order: a white card
 * with title, count label, campaign period and stamp grid; a tinted validity block; and the
 * optional explanation sections. The history-click callback goes only to the grid, and the link
 * callback goes only to the rich text. detail.isDisplayPeriodEnded is read in several places: it
 * adds a dimming overlay on the card, switches the validity block background and greys its text.
 * Many lines put two TextStyles into a single Text through AnnotatedString spans, so labels and
 * numbers can use different fonts on one line.
 */
package com.melravel.app.ui.components.screen.stampDetail.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsPreviousStampSheet
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetHistory
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetValidDaysType
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.displayExpiredDateLabel
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.validationExpireDateLabel
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

// Sample text used to reserve the headline height with an invisible placeholder.
private const val StampExpireHeadlineHeightSample = "2026.12.31まで"

/**
 * Stacks card, validity block and explanation in that order, with space6 between card and validity
 * block and space8 before the explanation. The outer padding is space6 on start, top and end, with
 * a larger space16 at the bottom.
 */
@Composable
fun StampDetailBody(
    detail: MsStampSheetDetail,
    onLinkClicked: (TcLinkType) -> Unit,
    onStampedHistoryClicked: (MsStampSheetHistory) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = MsAppTheme.spaces.space6,
            top = MsAppTheme.spaces.space6,
            end = MsAppTheme.spaces.space6,
            bottom = MsAppTheme.spaces.space16
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StampCardLayout(detail = detail, onStampedHistoryClicked = onStampedHistoryClicked)

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

        StampValidationLayout(detail = detail)

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

        StampExplanationLayout(detail = detail, onLinkClicked = onLinkClicked)
    }
}

/**
 * Uses a Box rather than a Column so that DisplayPeriodEndedOverlay can be laid over the whole
 * card. Clipping comes before background in the modifier chain, so the white fill takes the
 * rounded medium shape.
 */
@Composable
private fun StampCardLayout(detail: MsStampSheetDetail, onStampedHistoryClicked: (MsStampSheetHistory) -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(MsAppTheme.shapes.medium)
            .background(MsAppTheme.colors.primitive.white),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp - 8.dp, vertical = 24.dp - 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StampInsetColumn(
                horizontalInset = 20.dp,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StampCardTitle(title = detail.name)

                Spacer(modifier = Modifier.height(8.dp))

                // Only the page count is passed; nothing else of the detail reaches this label.
                StampCountLabel(
                    pageCount = detail.pageCount
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Both styles share the text colour, the medium font size and a 12.ssp line
                // height. They differ in weight (600 against 700) and font family, so the period
                // line mixes a Noto Sans JP label with a Jost value.
                val boldStyle = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight(600),
                    lineHeight = 12.ssp,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                )

                val numberStyle = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight(700),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 12.ssp,

                )

                // The period text goes through displayPeriodDetailLabel first, so its " ~ "
                // separator is shown as " 〜 ".
                CampaignPeriodLabel(
                    leadingText = "実施期間： ",
                    trailingText = detail.displayPeriodDetailLabel(),
                    leadingStyle = boldStyle,
                    trailingStyle = numberStyle
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Receives the whole detail together with the history callback, so taps on stamped
                // entries are reported up through StampDetailBody.
                StampGrid(
                    detail = detail,
                    onStampedHistoryClicked = onStampedHistoryClicked
                )
            }
        }

        // Added last and only when the display period has ended. It sizes itself to the card after
        // the column is measured, so it dims the card without changing its height.
        if (detail.isDisplayPeriodEnded) {
            DisplayPeriodEndedOverlay()
        }
    }
}

/**
 * Selects the background by isDisplayPeriodEnded. An ended period uses surfaceInvertOpacity20;
 * otherwise the block is white at 70% alpha. The headline is always shown, and the two lines below
 * it appear only when their data is present.
 */
@Composable
private fun StampValidationLayout(detail: MsStampSheetDetail) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(MsAppTheme.shapes.medium)
            .background(
                if (detail.isDisplayPeriodEnded) {
                    getStampValidationEndedBackgroundColor()
                } else {
                    getStampValidationBackgroundColor()
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = MsAppTheme.spaces.space5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StampInsetColumn(
                horizontalInset = 20.dp,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label may be null or blank. StampExpireHeadline then drops the colon and the
                // date but keeps the same height.
                StampExpireHeadline(
                    expireDateLabel = detail.validationExpireDateLabel,
                    isDisplayPeriodEnded = detail.isDisplayPeriodEnded
                )

                // The space1 gap is emitted inside the condition, so a hidden description leaves
                // no empty gap behind.
                if (detail.shouldShowValidDaysDescription()) {
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))

                    StampValidDaysDescription(
                        detail = detail,
                        isDisplayPeriodEnded = detail.isDisplayPeriodEnded
                    )
                }

                // A null previousStampSheet skips both the gap and the expiry notice.
                detail.previousStampSheet?.let { sheet ->
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
                    PreviousStampExpiredDescription(previous = sheet)
                }
            }
        }
    }
}


/**
 * Shows up to three optional sections in a fixed order: rich text, target shops and notice. Each
 * one is skipped when its source is blank or empty.
 */
@Composable
private fun StampExplanationLayout(
    detail: MsStampSheetDetail,
    onLinkClicked: (TcLinkType) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Records whether any section has been emitted yet, so the space8 gap only appears between
        // two shown sections and never above the first. For example, with blank richText, two
        // brand entries and a non-blank fixedPhrase, the output is shops, gap, notice, with no
        // leading gap. fixedPhrase does not set the flag because nothing follows it.
        var hasPreviousContent = false

        detail.richText.takeIf { it.isNotBlank() }?.let { richText ->
            hasPreviousContent = true

            // The rich text is rendered from HTML in richText, and link taps are passed straight
            // to onLinkClicked.
            MsRichText(
                html = richText,
                onClickLink = onLinkClicked,
                textStyle = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    lineHeight = 21.ssp,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                )
            )
        }

        // takeIf turns an empty list into null, so the shops heading is not drawn when there are
        // no brands.
        detail.brandShops.takeIf { it.isNotEmpty() }?.let { brandShops ->
            if (hasPreviousContent) {
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
            }

            hasPreviousContent = true

            TargetShopsLayout(brandShops = brandShops)
        }

        detail.fixedPhrase.takeIf { it.isNotBlank() }?.let { fixedPhrase ->
            if (hasPreviousContent) {
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
            }

            NoticeLayout(text = fixedPhrase)
        }
    }
}

/**
 * Draws a fixed heading and then one block per brand: the brand name in weight 600, followed by
 * its shop names in normal weight, all at small2 size.
 */
@Composable
private fun TargetShopsLayout(brandShops: List<MsStampSheetBrandShops>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "対象店舗",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp,
            )
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        // brandIndex is needed only to leave out the space3 gap after the last brand.
        brandShops.forEachIndexed { brandIndex, shops ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = shops.brandName,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.ssp,
                    )
                )

                // FlowRow wraps whole shop names onto new lines instead of breaking a name in the
                // middle.
                FlowRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    shops.shopNames.forEachIndexed { shopIndex, shopName ->
                        val suffix = if (shopIndex != shops.shopNames.lastIndex) "、" else ""
                        Text(
                            text = shopName + suffix,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 18.ssp,
                            )
                        )
                    }
                }
            }

            if (brandIndex < brandShops.lastIndex) {
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
            }
        }
    }
}

/**
 * A fixed heading, a space2 gap and the text, both at small2 size. The heading has weight 600 and
 * a 20.ssp line height; the body has weight 400 and an 18.ssp line height.
 */
@Composable
private fun NoticeLayout(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "注意事項",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 20.ssp
            )
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        Text(
            text = text,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp
            )
        )
    }
}

/**
 * Puts a Spacer of horizontalInset on each side and gives the Column all the width left over
 * through weight(1f). With a 20dp inset inside a 300dp row, the content gets 260dp. Callers use it
 * inside containers that already have padding to add extra side margins.
 */
@Composable
private fun StampInsetColumn(
    horizontalInset: Dp,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(horizontalInset))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment,
            content = content
        )
        Spacer(modifier = Modifier.width(horizontalInset))
    }
}

/**
 * The BoxScope receiver is what makes matchParentSize available. The overlay takes the parent
 * Box's size without adding to it, and zIndex(1f) draws it above the card content. Its fill is the
 * primary text colour at 40% alpha, with a centred white message on top.
 */
@Composable
private fun BoxScope.DisplayPeriodEndedOverlay() {
    Box(
        modifier = Modifier.matchParentSize()
            .zIndex(1f)
            .background(MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.4f)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "実施期間が終了しました",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 16.ssp
            )
        )
    }
}

/**
 * Replaces every " ~ " in displayPeriodLabel with " 〜 ". Only the spaced form is matched, so "A ~
 * B" becomes "A 〜 B", while "A~B" is returned unchanged.
 */
private fun MsStampSheetDetail.displayPeriodDetailLabel(): String {
    return displayPeriodLabel.replace(" ~ ", " 〜 ")
}

/**
 * Requires both a positive day count and a type other than None. A validDays of 0 or less hides
 * the line whatever the type is.
 */
private fun MsStampSheetDetail.shouldShowValidDaysDescription(): Boolean =
    validDays > 0 && validDaysType != MsStampSheetValidDaysType.None

/**
 * The title is centred with a 24.ssp line height and no maxLines, so long names wrap across
 * several lines.
 */
@Composable
private fun StampCardTitle(title: String) {
    Text(
        text = title,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Center,
            lineHeight = 24.ssp
        )
    )
}

/**
 * Builds a single centred line: the type-specific prefix, the day count in Jost at medium size,
 * and the suffix in small2. For example, FromFirstStamped with validDays 30 gives the first-stamp
 * prefix, then "30", then "日有効".
 */
@Composable
private fun StampValidDaysDescription(
    detail: MsStampSheetDetail,
    isDisplayPeriodEnded: Boolean
) {
    // The when has no else branch, so it has to cover every value of the type. For None it returns
    // before emitting anything, so the composable draws nothing.
    val labelText = when (detail.validDaysType) {
        MsStampSheetValidDaysType.FromFirstStamped -> "初回押印日から"
        MsStampSheetValidDaysType.FromLastStamped -> "最終押印日から"
        MsStampSheetValidDaysType.None -> return
    }

    // When the period has ended, the text switches to textSecondary, to match the darker ended
    // background chosen in StampValidationLayout.
    val textColor = if (isDisplayPeriodEnded) {
        MsAppTheme.colors.primitive.textSecondary
    } else {
        MsAppTheme.colors.primitive.textPrimary
    }

    val labelStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp,
    )

    val numberStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp
    )

    Text(
        text = buildAnnotatedString {
            withStyle(labelStyle.toSpanStyle()) { append(labelText) }
            withStyle(numberStyle.toSpanStyle()) { append(detail.validDays.toString()) }
            withStyle(labelStyle.toSpanStyle()) { append("日有効") }
        },
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Centres a single-line headline of label, colon and date. When expireDateLabel is null or blank,
 * only the label is shown.
 */
@Composable
private fun StampExpireHeadline(
    expireDateLabel: String?,
    isDisplayPeriodEnded: Boolean
) {
    val textColor = if (isDisplayPeriodEnded) {
        MsAppTheme.colors.primitive.textSecondary
    } else {
        MsAppTheme.colors.primitive.textPrimary
    }

    val labelStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(700),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp
    )

    val numberStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.large1,
        fontWeight = FontWeight(700),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp
    )

    // Both Texts are stacked in the same Box, so the Box takes the height of the taller one.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // This invisible copy always contains the full label, colon and the sample date in the
        // same styles as the real text. The headline therefore keeps the height of a dated line
        // even when no date is shown, because the date's large1 number style is bigger than the
        // label's medium size.
        Text(
            text = buildAnnotatedString {
                withStyle(labelStyle.copy(color = Color.Transparent).toSpanStyle()) {
                    append("スタンプ有効期限： ")
                }
                withStyle(numberStyle.copy(color = Color.Transparent).toSpanStyle()) {
                    append(StampExpireHeadlineHeightSample)
                }
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth()
        )

        // The real text is drawn over the placeholder. The colon and the date are added only when
        // the label is non-blank, so a missing date leaves the label alone with no trailing colon.
        Text(
            text = buildAnnotatedString {
                withStyle(labelStyle.toSpanStyle()) {
                    append("スタンプ有効期限")
                    if (expireDateLabel.isNullOrBlank().not()) {
                        append("： ")
                    }
                }
                if (expireDateLabel.isNullOrBlank().not()) {
                    withStyle(numberStyle.toSpanStyle()) { append(expireDateLabel) }
                }
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Joins the two strings into one centred line, each part in its own style. Anything that does not
 * fit the width is cut off with an ellipsis instead of wrapping.
 */
@Composable
private fun CampaignPeriodLabel(
    leadingText: String,
    trailingText: String,
    leadingStyle: androidx.compose.ui.text.TextStyle,
    trailingStyle: androidx.compose.ui.text.TextStyle
) {
    Text(
        text = buildAnnotatedString {
            withStyle(leadingStyle.toSpanStyle()) { append(leadingText) }
            withStyle(trailingStyle.toSpanStyle()) { append(trailingText) }
        },
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Secondary-coloured text at small3 size with an 18.ssp line height. The alignment is chosen by
 * the caller and defaults to Start.
 */
@Composable
private fun StampInfoText(
    text: String,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = textAlign,
            lineHeight = 18.ssp
        )
    )
}

/**
 * All spans are accent red. Numbers and dates use Jost at medium size, and the joining words use
 * Noto Sans JP at small2 with weight 800.
 */
@Composable
private fun PreviousStampExpiredDescription(previous: MsPreviousStampSheet) {
    val textColor = MsAppTheme.colors.primitive.accentRed

    val labelStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight(800),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp
    )

    val numberStyle = defaultTcTextStyle(
        color = textColor,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        textAlign = TextAlign.Center,
        lineHeight = 10.ssp
    )
    // The line alternates number and label spans in the order page count, stamp count and expiry
    // label. For example, pageCount 2 and stampCount 5 give "2枚目5スタンプは、", then the date label,
    // then "に失効しました". It is capped at one line and ends in an ellipsis if it is too long.
    Text(
        text = buildAnnotatedString {
            withStyle(numberStyle.toSpanStyle()) { append(previous.pageCount.toString()) }
            withStyle(labelStyle.toSpanStyle()) { append("枚目") }
            withStyle(numberStyle.toSpanStyle()) { append(previous.stampCount.toString()) }
            withStyle(labelStyle.toSpanStyle()) { append("スタンプは、") }
            withStyle(numberStyle.toSpanStyle()) { append(previous.displayExpiredDateLabel) }
            withStyle(labelStyle.toSpanStyle()) { append("に失効しました") }
        },
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The background used while the display period is still running: theme white at 70% opacity.
 */
private fun getStampValidationBackgroundColor(): Color {
    return MsAppTheme.colors.primitive.white.copy(alpha = 0.7f)
}

/**
 * The background used once the display period has ended, taken directly from the theme's
 * surfaceInvertOpacity20 colour.
 */
private fun getStampValidationEndedBackgroundColor(): Color {
    return MsAppTheme.colors.primitive.surfaceInvertOpacity20
}
