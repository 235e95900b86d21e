/*
 * Shows favorite brands as a vertical column of BrandItem rows, spaced by the theme's space3. A
 * tap on a row sends that brand to onClick, and favorite toggles pass through to each row
 * unchanged.
 */
package com.melravel.app.ui.common.accordion.brand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun BrandsAccordion(
    modifier: Modifier = Modifier,
    brands: List<MsBrand.ExFavorite>,
    onClick: (MsBrand.ExFavorite) -> Unit = { },
    onToggleFavoriteState: (MsBrand.ExFavorite) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        brands.forEachIndexed { i, favorite ->
            key(favorite.code) {
                BrandItem(
                    modifier = Modifier.fadeInOnFirstRender(i).tcClickable { onClick(favorite) },
                    brand = favorite,
                    onToggleFavoriteState = onToggleFavoriteState,
                )
            }
        }
    }
}
