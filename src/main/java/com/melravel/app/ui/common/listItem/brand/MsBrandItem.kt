/*
 * Renders one brand row as logo, name and favourite toggle. The name has weight(1f), so it takes
 * the width left over and is cut to one line. Brands that are not ExFavorite still get the image
 * box, with a null URL and the noImageBackground colour. The toggle hands back the whole brand,
 * and the caller works out the new state.
 */
package com.melravel.app.ui.common.listItem.brand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 브랜드 목록의 한 줄: 로고, 브랜드명, 즐겨찾기 토글.
 * 즐겨찾기 상태를 가진 브랜드([MsBrand.ExFavorite])만 로고와 현재 상태를 보여준다.
 */
@Composable
fun MsBrandItem(
    modifier: Modifier = Modifier,
    brand: MsBrand,
    onToggleFavoriteState: (MsBrand) -> Unit,
) {
    // The safe cast gives null for any other MsBrand kind instead of throwing.
    val favorite = brand as? MsBrand.ExFavorite
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.sdp, vertical = 10.sdp),
        horizontalArrangement = Arrangement.spacedBy(12.sdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo uses Fit rather than Crop, so the whole logo shows inside the 48 square.
        MsImage(
            url = favorite?.imageUrl,
            modifier = Modifier
                .size(48.sdp)
                .clip(MsAppTheme.shapes.small),
            contentScale = ContentScale.Fit,
            backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
        )
        Text(
            modifier = Modifier.weight(1f),
            text = brand.name,
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = 13.ssp,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Any brand that is not an ExFavorite shows the toggle off, and tapping it still reports
        // that brand.
        MsFavoriteToggleButton(
            isFavorite = favorite?.favoriteState?.value ?: false,
            onToggle = { onToggleFavoriteState(brand) },
        )
    }
}
