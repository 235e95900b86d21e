/*
 * Renders a staff profile card: a circular photo beside a column holding brand, shop, nickname
 * with height, optional social links and a favorite toggle. The public overload flattens an
 * MsStaffDetail.ExView into plain values for the private overload, which does all layout. The card
 * keeps no state of its own. The caller supplies isFavorite and receives favorite taps and link
 * taps through callbacks. Each social link is tapped through StaffSNS, which emits nothing when
 * its account ID is empty.
 */
package com.melravel.app.ui.common.card.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.zIndex

import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButtonWithLabel
import com.melravel.app.ui.common.card.coordinate.BrandName
import com.melravel.app.ui.common.card.coordinate.StaffNameAndHeight
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Reads the photo URL, names, height and the nested sns.instagram and sns.x fields from
 * staffDetail. staffImageUrl is passed in as productImageUrl. isFavorite arrives separately from
 * staffDetail, so the caller controls the toggle state.
 */
@Composable
fun MsStaffDetailCard(
    staffDetail: MsStaffDetail.ExView,
    isFavorite: Boolean,
    onLinkClicked: (TcLinkType) -> Unit,
    onFavoriteClicked: () -> Unit
) {
    MsStaffDetailCard(
        productImageUrl = staffDetail.staffImageUrl,
        brandName = staffDetail.displayBrandName,
        shopName = staffDetail.shopName,
        staffNickname = staffDetail.staffNickname,
        height = staffDetail.staffHeight,
        isFavorite = isFavorite,
        onFavoriteToggle = onFavoriteClicked,
        instagramId = staffDetail.sns.instagram.instagramId,
        instagramLink = staffDetail.sns.instagram.link,
        xId = staffDetail.sns.x.xId,
        xLink = staffDetail.sns.x.link,
        onLinkClicked = onLinkClicked
    )
}

/**
 * Stateless layout that takes already-extracted values. Every interaction is forwarded to the
 * caller: onFavoriteToggle for the toggle, and onLinkClicked for social links.
 */
@Composable
private fun MsStaffDetailCard(
    productImageUrl: String,
    brandName: String,
    shopName: String,
    staffNickname: String,
    height: Int,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit,
    instagramId: String,
    instagramLink: String,
    xId: String,
    xLink: String,
    onLinkClicked: (TcLinkType) -> Unit
) {
    // The shadow and white background are applied before padding, so the space6 padding insets the
    // content inside the shadowed surface. Reversing that order would put the padding outside the
    // card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .msShadow(
                shape = MsAppTheme.shapes.medium,
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(MsAppTheme.spaces.space6),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The photo is a 102.sdp square clipped to a circle. ContentScale.Crop fills the circle
        // without letterboxing, whatever the source aspect ratio.
        MsImage(
            url = productImageUrl,
            modifier = Modifier
                .zIndex(0f)
                .size(102.sdp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            BrandName(
                brandName = brandName,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 16.8.ssp,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
            // The shop name wraps to at most two lines and is ellipsized beyond that, as fixed
            // inside StaffDetailShopName.
            StaffDetailShopName(
                shopName = shopName,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 16.8.ssp,
                letterSpacing = 0.48.ssp,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
            // The nickname is allowed two lines, matching the shop name's limit.
            StaffNameAndHeight(
                staffName = staffNickname,
                height = height,
                staffNameFontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                staffNameMaxLines = 2
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))


            // When both links are empty the whole social row is skipped. The space3 spacers above
            // and below it still render, so the gap doubles to two space3 units.
            if (instagramLink.isNotEmpty() || xLink.isNotEmpty()) {

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each present link gets a weight(1f) box. With one link it spans the full
                    // row, and with both they split it in half. If a link is present but its ID is
                    // empty, StaffSNS draws nothing, yet the box still reserves its share of the
                    // width.
                    if (instagramLink.isNotEmpty()) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A tap wraps the Instagram link in TcLinkType.InAppBrowser and hands
                            // it to onLinkClicked. Opening the link is left to the caller.
                            StaffSNS(
                                icon = MsIcons.SNS.Instagram,
                                onClick = {
                                    onLinkClicked.invoke(
                                        TcLinkType.InAppBrowser(
                                            instagramLink
                                        )
                                    )
                                },
                                accountID = instagramId
                            )
                        }
                    }

                    if (xLink.isNotEmpty()) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            StaffSNS(
                                icon = MsIcons.SNS.X,
                                onClick = { onLinkClicked.invoke(TcLinkType.InAppBrowser(xLink)) },
                                accountID = xId
                            )
                        }
                    }
                }
            }

            // This spacer sits outside the social-row condition, so the toggle keeps its gap even
            // when no links show.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
            // The favorite button has a fixed 40.sdp height and a fixed Japanese label. Its
            // checked state comes only from isFavorite, and taps go straight to onFavoriteToggle.
            MsFavoriteToggleButtonWithLabel(
                modifier = Modifier
                    .height(40.sdp)
                    .zIndex(0f),
                isFavorite = isFavorite,
                onToggle = onFavoriteToggle,
                favoriteText = "お気に入り登録"
            )
        }
    }
}

/**
 * Shows an icon followed by a single-line account ID. The whole row is one click target through
 * tcClickable, and enabled switches that target on or off. The default icon size, tint and text
 * metrics can each be overridden.
 */
@Composable
fun StaffSNS(
    icon: TcIconSource,
    onClick: () -> Unit,
    enabled: Boolean = true,
    iconModifier: Modifier = Modifier.Companion.size(24.sdp),
    iconTint: Color? = MsAppTheme.colors.primitive.gray800,
    accountID: String = "",
    accountIDFontSize: TextUnit = MsAppTheme.typography.fontSize.small2,
    accountIDLineHeight: TextUnit = 18.ssp,
) {
    // An empty accountID returns before anything is emitted. No icon or click target appears, even
    // when the caller has a valid link for it.
    if (accountID.isEmpty()) {
        return
    }

    Row(
        modifier = Modifier.tcClickable(onClick = onClick, enabled = enabled),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TcIcon(
            modifier = iconModifier,
            icon = icon,
            tint = iconTint
        )
        // The account ID is pinned to exactly one line (minLines and maxLines are both 1), and an
        // ID that is too long for the row is ellipsized.
        Text(
            text = accountID,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = accountIDFontSize,
                fontWeight = FontWeight(400),
                lineHeight = accountIDLineHeight,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular
            ),
            minLines = 1,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The default fontFamily is interRegular, but the only call here passes notoSansJPRegular, so the
 * default is not used in this card. Text longer than two lines is ellipsized.
 */
@Composable
private fun StaffDetailShopName(
    shopName: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.interRegular
) {
    Text(
        text = shopName,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight(400),
            lineHeight = lineHeight,
            letterSpacing = letterSpacing,
            fontFamily = fontFamily
        ),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}
