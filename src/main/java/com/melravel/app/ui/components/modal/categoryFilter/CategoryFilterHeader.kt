/*
 * Shows the category filter modal's centered title, styled with the app theme's spacing, color,
 * size and font, and puts a divider under it to set it apart from the content below. It takes no
 * parameters and holds no state.
 */
package com.melravel.app.ui.components.modal.categoryFilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun CategoryFilterHeader() {
    // Center alignment inside a full-width column keeps the title centered at any modal width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The line height uses ssp from the shared responsive layout utilities, while the font
        // size comes from the theme. Weight 600 matches the semibold font family.
        Text(
            modifier = Modifier.padding(MsAppTheme.spaces.space6),
            text = "カテゴリー",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 27.ssp,
            ),
        )

        // The divider spans the column's full width under the title.
        HorizontalDivider()
    }
}
