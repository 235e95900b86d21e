/*
 * Renders a fixed-width card with an image, a favorite heart laid over the image, and three lines
 * of text below it. Only `brandName` comes from the caller; the shop name, staff name and height
 * are literal strings and the image is a fixed drawable. The favorite flag lives in local
 * remembered state, so taps change only this card's icon and nothing is reported outward. All text
 * shares one style built inside the card, and the height label adjusts it.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.ui.common.modifier.defaultDropShadow
import com.melravel.app.ui.components.screen.myFavorite.MyFavoriteHeartIcon
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.coordinate_image

@Composable
fun MyFavoriteCoordinateCard(
    brandName: String
) {

    // Starts true each time the card enters composition; it survives recomposition but resets if
    // the card leaves composition and returns.
    val favorite = remember { mutableStateOf(true) }

    // The card is fixed at 175.sdp wide, and the clip rounds its corners with an 8.sdp radius
    // before the shadow modifier applies.
    Card(
        modifier = Modifier
            .width(175.sdp)
            .clip(RoundedCornerShape(8.sdp))
            .defaultDropShadow()
    ) {

        Column(
            modifier = Modifier
                .background(MsAppTheme.colors.primitive.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A Box stacks its children in order, so the heart drawn after the image sits on top
            // of it in the bottom-end corner.
            Box {
                // FillWidth scales the image to the available width and keeps its aspect ratio, so
                // the card's height follows from the drawable's proportions.
                Image(
                    painter = painterResource(Res.drawable.coordinate_image),
                    contentDescription = "image description",
                    contentScale = ContentScale.FillWidth
                )
                // Each tap flips the local flag, and `enabled` reads the new value on the next
                // recomposition.
                MyFavoriteHeartIcon(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    enabled = favorite.value,
                    onClick = { favorite.value = !favorite.value }
                )
            }

            // One style serves every text line; the height label copies it and overrides only
            // `fontSize` and `lineHeight`.
            val commonTextStyle = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.48.ssp,
                lineHeight = 16.8.ssp
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MsAppTheme.spaces.space3),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One line with an ellipsis keeps a long brand name from making the card taller.
                Text(
                    text = brandName,
                    style = commonTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = "SHOP NAME",
                    style = commonTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The row height is fixed at 17.sdp, so all three texts are laid out within that
                // height.
                Row(
                    modifier = Modifier.height(17.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The 100.sdp width cap leaves room for the slash and height, so a long staff
                    // name is cut with an ellipsis instead of pushing them out.
                    Text(
                        text = "STAFFNAME STAFFNAMESTAFFNAME STAFFNAME",
                        modifier = Modifier.widthIn(max = 100.sdp),
                        style = commonTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = "/",
                        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space1),
                        style = commonTextStyle,
                    )
                    // This label uses the medium font size with a 14.ssp line height instead of
                    // the shared 16.8.ssp.
                    Text(
                        text = "166cm",
                        style = commonTextStyle.copy(
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            lineHeight = 14.ssp
                        )
                    )
                }
            }

        }
    }
}
