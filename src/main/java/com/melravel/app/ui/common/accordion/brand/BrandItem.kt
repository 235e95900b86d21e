/*
 * Renders one brand as a fixed-height white card with its name and kana name on the left and a
 * favorite toggle on the right. The item only reads the brand's favoriteState and never writes it;
 * a tap hands the brand to the caller's callback, and the card shows the new value once that state
 * changes.
 */
package com.melravel.app.ui.common.accordion.brand

import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun BrandItem(
    modifier: Modifier = Modifier,
    brand: MsBrand.ExFavorite,
    onToggleFavoriteState: (MsBrand.ExFavorite) -> Unit
) {
    // The outer Row sets the card's height, its shadow and medium shape, and centers the inner
    // content vertically inside the 64dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .msShadow(
                shape = MsAppTheme.shapes.medium,
                backgroundColor = MsAppTheme.colors.primitive.white
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Because of weight(1f), this column takes whatever width the toggle button leaves, so
            // long brand names shrink the text area instead of pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = brand.name,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
                        lineHeight = 18.2.ssp,
                        letterSpacing = 0.56.ssp
                    )
                )
                // Puts a space1 gap between the name and the kana line.
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
                Text(
                    text = brand.nameKana,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textSecondary,
                        fontSize = MsAppTheme.typography.fontSize.small4,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 14.ssp
                    )
                )
            }

            // The favorite state is read during composition, so a new state recomposes this item.
            val isFavorite = brand.favoriteState.value
            // The remember key holds both brand and callback, so the same lambda is reused across
            // recompositions, and a new one is built only when either changes, which keeps it from
            // calling an old callback or reporting an old brand.
            MsFavoriteToggleButton(
                isFavorite = isFavorite,
                onToggle = remember(brand, onToggleFavoriteState) {
                    {
                        // The whole brand is sent rather than a new true or false value, so the
                        // caller decides the next favorite state.
                        onToggleFavoriteState(brand)
                    }
                }
            )
        }
    }
}
