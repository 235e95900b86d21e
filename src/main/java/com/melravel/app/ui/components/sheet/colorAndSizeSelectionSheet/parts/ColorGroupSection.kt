/*
 * Renders one color group inside a color-and-size selection sheet. It shows a row with the color's
 * circular image and name, then a divider, then one block per SKU in the group's list. Each SKU
 * block shows size and stock text, a CV button and a favorite heart, plus a push-notification card
 * when that SKU's setup is complete. ColorGroupSection binds each SKU's own cvButtonState or
 * SkuInfo into parameterless lambdas, so the inner composables never need to know which SKU they
 * belong to. The permission flag comes from the caller and only decides whether the card offers a
 * button for opening settings.
 */
package com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.app.ui.common.animation.rememberFavoriteAnimationState
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.cv.MsCvButton
import com.melravel.app.ui.common.button.favorite.rememberFavoriteClickHandler
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun ColorGroupSection(
    colorGroup: GvColorAndSize.ColorGroup,
    hasPushNotificationPermission: Boolean,
    onCvButtonClick: (GvCvActionState) -> Unit = {},
    onFavoriteClick: (GvColorAndSize.SkuInfo) -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ColorLabel(
            colorName = colorGroup.colorName,
            colorImageUrl = colorGroup.colorImageUrl
        )

        BottomSheetHorizontalDivider()

        // Blocks are emitted in skuList order. An empty list leaves just the color label and the
        // divider under it.
        for(skuInfo in colorGroup.skuList) {
            // The CV lambda reports the captured SKU's cvButtonState, not the state MsCvButton
            // hands back. The notification lambda opens the system notification settings, which is
            // the only navigation this file starts.
            SkuBlock(
                skuInfo = skuInfo,
                hasPushNotificationPermission = hasPushNotificationPermission,
                onCvButtonClick = { onCvButtonClick.invoke(skuInfo.cvButtonState) },
                onFavoriteClick = { onFavoriteClick.invoke(skuInfo) },
                onPushNotificationClick = { openSettings(settingType = SettingType.NOTIFICATION) }
            )
        }
    }
}



/**
 * The row has a fixed height of 64.sdp. The 40.sdp image is clipped to a circle with
 * ContentScale.Crop, so a non-square image fills the circle instead of leaving gaps.
 */
@Composable
private fun ColorLabel(
    colorName: String,
    colorImageUrl: String,
) {
    val colorNameStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.primary,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.poppinsSemiBold,
        letterSpacing = 0.84.ssp,
        lineHeight = 19.6.ssp,
    )

    Row(
        modifier = Modifier.height(64.sdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MsImage(
            url = colorImageUrl,
            modifier = Modifier
                .size(40.sdp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

        Text(
            text = colorName,
            style = colorNameStyle
        )
    }
}

/**
 * Each block is a row with the stock text, CV button and heart. An optional notification card sits
 * under that row, and a divider always closes the block, which separates consecutive SKUs from
 * each other.
 */
@Composable
private fun SkuBlock(
    skuInfo: GvColorAndSize.SkuInfo,
    hasPushNotificationPermission: Boolean,
    onCvButtonClick: () -> Unit = {},
    onFavoriteClick: () -> Unit = {},
    onPushNotificationClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // heightIn sets only a minimum of 64.sdp. When the stock text wraps to two lines, the row
        // can grow taller than the color label row.
        Row(
            modifier = Modifier
                .heightIn(64.sdp)
                .padding(vertical = MsAppTheme.spaces.space3),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width is left after the fixed 160.sdp
            // button and the heart. Long text therefore ellipsizes instead of pushing those
            // controls out of the row.
            StockMessageLabel(
                modifier = Modifier.weight(1f),
                sizeName = skuInfo.sizeName,
                stockMessage = skuInfo.stockMessage,
                scheduledForSale = skuInfo.scheduledForSale,
            )

            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

            // The argument MsCvButton passes to onClick is discarded with `_`. The state sent
            // upward is the one ColorGroupSection captured from skuInfo.
            MsCvButton(
                cvState = skuInfo.cvButtonState,
                modifier = Modifier
                    .width(160.sdp)
                    .height(40.sdp),
                contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space3),
                textStyle = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                    letterSpacing = 0.48.ssp,
                    lineHeight = 12.ssp,
                ),
                onClick = { _ -> onCvButtonClick() },
            )

            SkuFavoriteButton(
                isFavorite = skuInfo.isFavorite,
                onClick = onFavoriteClick,
            )
        }

        // The card and its trailing space5 gap appear only when isPushNotificationSetupComplete is
        // true. Otherwise the size row is followed directly by the divider.
        if(skuInfo.isPushNotificationSetupComplete) {
            PushNotificationStateCard(
                hasPushNotificationPermission,
                onPushNotificationClick
            )

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
        }

        BottomSheetHorizontalDivider()
    }
}

/**
 * The first line joins size and stock with " / ". For example, sizeName "M" and stockMessage "In
 * stock" give "M / In stock", cut with an ellipsis after two lines. A null scheduledForSale drops
 * the second line. A non-null value reuses the same style in the secondary text color.
 */
@Composable
private fun StockMessageLabel(
    modifier: Modifier = Modifier,
    sizeName: String,
    stockMessage: String,
    scheduledForSale: String?,
) {
    val salesMessageStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.primary,
        fontSize = MsAppTheme.typography.fontSize.small4,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
        letterSpacing = 0.4.ssp,
        lineHeight = 14.ssp,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "$sizeName / $stockMessage",
            style = salesMessageStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        scheduledForSale?.let {
            Text(
                text = it,
                style = salesMessageStyle.copy(
                    color = MsAppTheme.colors.primitive.textSecondary
                )
            )
        }
    }
}

/**
 * A white card with a shadow and medium shape always shows the fixed completion heading. When
 * permission is missing, it adds the notice and the settings button, both centered by this Column.
 */
@Composable
private fun PushNotificationStateCard(
    hasPushNotificationPermission: Boolean,
    onPushNotificationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .msShadow(
                shape = MsAppTheme.shapes.medium,
                backgroundColor = MsAppTheme.colors.primitive.white,
            )
            .padding(MsAppTheme.spaces.space5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "プッシュ通知配信設定完了",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                fontWeight = FontWeight(600),
                lineHeight = 19.6.ssp,
            )
        )

        if(!hasPushNotificationPermission) {
            PushNotificationRegisterButton(onPushNotificationClick)
        }
    }
}

/**
 * Emits two sibling composables with no container of its own. They are laid out by the caller's
 * Column, so the text and button stack vertically and are centered there.
 */
@Composable
private fun PushNotificationRegisterButton(
    onClick: () -> Unit,
) {
    Text(
        modifier = Modifier.padding(vertical = MsAppTheme.spaces.space3),
        text = "※通知を受け取るにはプッシュ通知を許可してください。",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontWeight = FontWeight(400),
            lineHeight = 14.ssp,
        )
    )

    MsFilledButton(
        modifier = Modifier
            .height(40.sdp)
            .width(160.sdp),
        label = "プッシュ通知許可",
        labelStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            letterSpacing = 0.48.ssp,
            lineHeight = 12.ssp,
        ),
        leadingIcon = MsIcons.Link.Default,
        iconSize = 20.sdp,
        onClick = onClick
    )
}

/**
 * The heart only reflects isFavorite from the caller and is never toggled here. The pink or gray
 * icon changes only when the parent recomposes with an updated SkuInfo.
 */
@Composable
private fun SkuFavoriteButton(
    isFavorite: Boolean,
    onClick: () -> Unit,
    haptics: Boolean = true,
) {
    // The animation state is created from isFavorite, and its scale drives the icon size below.
    val animationState = rememberFavoriteAnimationState(isFavorite)
    // The tap lambda is keyed on animationState and onClick, so it is rebuilt whenever either
    // changes and never calls a stale callback. It notifies the animation first and then the
    // caller.
    val handleTap = remember(animationState, onClick) {
        {
            animationState.notifyTap()
            onClick()
        }
    }
    // The combined tap and the haptics flag, which is true by default, are handed to
    // rememberFavoriteClickHandler. The handler it returns is what the box attaches as its click
    // action.
    val handleClick = rememberFavoriteClickHandler(handleTap, haptics)

    // The padding comes before size and tcClickable in the modifier chain. So the click handler
    // sits on the inner 24.sdp box, and the space3 padding surrounds it.
    Box(
        modifier = Modifier
            .padding(MsAppTheme.spaces.space3)
            .size(24.sdp)
            .tcClickable(onClick = handleClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon fills the 24.sdp box, and the animation's scale is applied on top of that. The
        // heart can grow or shrink visually without changing the layout size.
        TcIcon(
            modifier = Modifier
                .fillMaxSize()
                .scale(animationState.scale),
            icon = if(isFavorite) MsIcons.Heart.Pink else MsIcons.Heart.Gray
        )
    }
}
