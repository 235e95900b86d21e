/*
 * Lays out a full-width section, padded horizontally, as a vertical column with a header row
 * followed by caller-supplied content. The header shows a filled circular bullet and then the
 * label text. Because content runs in the column's own scope, the column's spacing also separates
 * its children.
 */
package com.melravel.app.ui.common.section.favoriteBrands

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.bullet.TcBullet
import com.melravel.libs.ui.component.bullet.TcBulletType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 선호하는 브랜드 섹션
 */
@Composable
fun MsFavoriteBrandSection(
    label: String,
    content: @Composable ColumnScope.() -> Unit
) {

    // The space6 gap goes between the header row and each child that content emits, not just once
    // below the header.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = MsAppTheme.spaces.space6),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
        horizontalAlignment = Alignment.Start
    ) {
        // This style applies only to the label; content receives none of it.
        val style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.gray950,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 22.4.ssp,
            letterSpacing = 0.64.ssp
        )
        // CenterVertically centres the 8.sdp bullet against the label's 22.4.ssp line height.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TcBullet(
                type = TcBulletType.FILLED_CIRCLE,
                size = 8.sdp,
                color = MsAppTheme.colors.primitive.tradewind600
            )
            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
            Text(
                text = label,
                style = style
            )
        }
        // Called last, so content always sits below the header; if it emits nothing, only the
        // header remains.
        content()
    }
}
