/*
 * Renders one stamp-sheet summary as a card. The top part is clickable and shows the banner image
 * with a stamp count label, an overlay when the display period has ended, then the name, period
 * and expiry lines. Below it, a row holds the see-target-shops button and an optional favorite
 * toggle. MsStampCard passes the same MsStampSheetSummary to every private helper and wraps each
 * caller callback in a remembered lambda that supplies the summary, or its code, itself. No state
 * is kept here: the favorite state shown is read from stamp.isFavorite on each composition.
 */
package com.melravel.app.ui.common.listItem.stamp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.displayExpireDescription
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.shouldShowFavoriteToggle
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.components.screen.stampDetail.helper.StampCountLabel
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * スタンプシート一覧に表示するカードコンポーネント
 *
 * @param modifier カード全体へ適用する Modifier
 * @param stamp カード表示用のデータ
 * @param onClick スタンプシート選択時の処理
 * @param onSeeTargetShopsClick 「対象店舗を見る」ボタン押下時の処理
 * @param onToggleFavorite お気に入り状態を切り替えたときの処理
 */
@Composable
fun MsStampCard(
    modifier: Modifier = Modifier,
    stamp: MsStampSheetSummary,
    onClick: (MsStampSheetSummary) -> Unit,
    onSeeTargetShopsClick: (MsStampSheetSummary) -> Unit,
    onToggleFavorite: (String) -> Unit,
) {
    TcCard(
        modifier = modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.1f),
        contentPadding = PaddingValues(MsAppTheme.spaces.space6),
        backgroundColor = MsAppTheme.colors.primitive.white,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on onClick and stamp, so the same lambda instance is reused until either one
            // changes; tcClickable then sees a stable handler across recompositions.
            val onCardClick = remember(onClick, stamp) { { onClick(stamp) } }

            // スタンプ画像 + スタンプ説明（実施期間 / スタンプ有効期限） + クリック対応
            Column(
                modifier = Modifier.tcClickable {
                    // Only the image and description column gets this handler. The button row is a
                    // sibling placed outside it, so taps on the shop button or favorite toggle
                    // never reach onClick.
                    onCardClick()
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // スタンプ画像
                MainImageLayout(stamp = stamp)

                Spacer(
                    modifier = Modifier.height(MsAppTheme.spaces.space6)
                )

                // スタンプ説明
                StampDescriptionLayout(stamp = stamp)
            }

            // Separates the clickable upper area from the button row below.
            Spacer(
                modifier = Modifier.height(MsAppTheme.spaces.space3)
            )

            // 対象店舗を見るボタンとお気に入りトグルボタンレイアウト
            val onSeeShops = remember(onSeeTargetShopsClick, stamp) {
                { onSeeTargetShopsClick(stamp) }
            }

            // The favorite slot is passed as a trailing lambda. When shouldShowFavoriteToggle is
            // false the slot emits nothing and the row holds only the shop button.
            UnderLayout(
                onSeeTargetShopsClick = onSeeShops
            ) {
                // お気に入りレイアウト表示可否
                if (stamp.shouldShowFavoriteToggle) {
                    // お気に入り状態
                    val isFavorite = stamp.isFavorite
                    // onToggleFavorite takes a String, so the summary's code is passed rather than
                    // the summary. Keying on stamp gives a fresh lambda whenever a new summary,
                    // possibly with another code, arrives.
                    val onFavoriteClick = remember(onToggleFavorite, stamp) {
                        { onToggleFavorite(stamp.code) }
                    }

                    // The toggle has no local state. It shows whatever isFavorite the caller's
                    // current summary carries, so the caller must supply an updated summary for
                    // the icon to change.
                    FavoriteToggleButton(
                        isFavorite = isFavorite,
                        onClick = onFavoriteClick
                    )
                }
            }
        }
    }
}

@Composable
private fun MainImageLayout(stamp: MsStampSheetSummary) {
    // Width divided by height of the image area. For example, a card 326 dp wide gives an image
    // about 217 dp tall (326 / 1.5023042 ≈ 217).
    val cardAspectRatio = 1.5023042f

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // clip comes after aspectRatio, so the image, the label and the overlay are all cut to the
        // small-shape corners of the sized box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(cardAspectRatio)
                .clip(MsAppTheme.shapes.small),
            contentAlignment = Alignment.TopStart,
        ) {
            // matchParentSize with Crop fills the fixed-ratio box whatever the image's own
            // proportions are, trimming the excess instead of letterboxing.
            MsImage(
                url = stamp.bannerImageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // スタンプ数
            StampCountLabel(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(MsAppTheme.spaces.space3),
                pageCount = stamp.pageCount
            )

            // 実施期間終了時
            if (stamp.isDisplayPeriodEnded) {
                // Drawn last in the Box, so it covers both the image and the stamp count label. As
                // a BoxScope extension, its matchParentSize spans the whole clipped area.
                DisplayPeriodEndedOverlay()
            }
        }
    }
}

@Composable
private fun StampDescriptionLayout(stamp: MsStampSheetSummary) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // スタンプ名
        Text(
            text = stamp.name,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 19.6.ssp
            )
        )

        // Gap between the name, which may take up to two lines, and the period line.
        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space3)
        )

        // スタンプ実施期間（NotoSansジャパンとjostの混合カスタマイズ処理）
        val periodText = stamp.displayPeriodLabel

        // The leading and trailing styles share size, weight and color and differ only in font
        // family: the Japanese label uses Noto Sans JP and the date value uses Jost.
        val leadingStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 12.ssp,
        )

        val trailingStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = 12.ssp,
        )

        // The trailing space inside the label separates it from the value, since both parts are
        // joined into one string with no separator.
        StampDescriptionInlineText(
            leadingText = "実施期間 ",
            trailingText = periodText,
            leadingStyle = leadingStyle,
            trailingStyle = trailingStyle,
        )

        // スタンプ有効期限
        val expireDescriptionText = stamp.displayExpireDescription()

        // The expiry label is textSecondary at fontSize small4, while its value uses small3, so
        // the two spans can differ in size within one line.
        val expireDescriptionLeadingStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 10.ssp
        )

        val expireDescriptionTrailingStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = MsAppTheme.typography.fontSize.small3,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = 10.ssp,
        )

        StampDescriptionInlineText(
            leadingText = "スタンプ有効期限 ",
            trailingText = expireDescriptionText,
            leadingStyle = expireDescriptionLeadingStyle,
            trailingStyle = expireDescriptionTrailingStyle,
        )

    }
}

/**
 * Combines a label and a value into one annotated string with a separate span style for each, so
 * mixed fonts can share a single line.
 */
@Composable
private fun StampDescriptionInlineText(
    leadingText: String,
    trailingText: String,
    leadingStyle: TextStyle,
    trailingStyle: TextStyle,
) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = buildAnnotatedString {
            // toSpanStyle keeps only character-level attributes such as color, size, weight and
            // family. Paragraph-level settings in the passed styles, such as lineHeight, are not
            // carried into the span.
            withStyle(style = leadingStyle.toSpanStyle()) {
                append(leadingText)
            }
            withStyle(style = trailingStyle.toSpanStyle()) {
                append(trailingText)
            }
        },
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun UnderLayout(
    onSeeTargetShopsClick: () -> Unit,
    favoriteContent: @Composable () -> Unit
) {
    // With two children, SpaceBetween pushes the shop button to the start and the favorite toggle
    // to the end. With one child, the button stays at the start.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 対象店舗を見る ボタン
        SeeShopButton(onClick = onSeeTargetShopsClick)

        // お気に入りレイアウト
        favoriteContent()
    }
}

@Composable
private fun SeeShopButton(
    onClick: () -> Unit,
) {
    // The click is handed to msShadow rather than a separate clickable. The padding comes after
    // it, so it spaces the text inside the shadowed pill, and the height is fixed at 40.sdp.
    Box(
        modifier = Modifier
            .height(40.sdp)
            .msShadow(
                shape = MsAppTheme.shapes.full,
                onClick = onClick,
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(
                horizontal = MsAppTheme.spaces.space6,
                vertical = MsAppTheme.spaces.space4
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "対象店舗を見る",
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.56.ssp,
                lineHeight = 14.ssp,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun FavoriteToggleButton(
    isFavorite: Boolean,
    onClick: () -> Unit
) {
    // The end and bottom padding of 4.sdp offset the toggle from the row's trailing and bottom
    // edges.
    Box(
        modifier = Modifier.padding(
            end = 4.sdp,
            bottom = 4.sdp
        ),
        contentAlignment = Alignment.Center
    ) {
        MsFavoriteToggleButton(
            isFavorite = isFavorite,
            onToggle = onClick
        )
    }
}

@Composable
private fun BoxScope.DisplayPeriodEndedOverlay() {
    // A 40% alpha textPrimary layer dims the whole image area under the centered white notice.
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(
                color = MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.4f)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "実施期間が終了しました",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 16.ssp,
                textAlign = TextAlign.Center
            ),
        )
    }
}
