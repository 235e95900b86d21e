/*
 * Renders a titled guide section: a row holding a filled circular bullet and the label, followed
 * by whatever the caller's content lambda emits. The content runs inside the section's own Column,
 * so its children are stacked and spaced by the same rule as the label row.
 */
package com.melravel.app.ui.common.section.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
 * ガイドセクション
 */
@Composable
fun MsGuideSection(
    label: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy puts space6 between every pair of children, including between the label row and the
    // first child of content and between the content's own children.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            space = MsAppTheme.spaces.space6,
        ),
    ) {
        // The semibold weight comes from the font family rather than from a fontWeight argument.
        val labelStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.gray950,
            fontSize = MsAppTheme.typography.fontSize.large1,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            letterSpacing = 0.64.ssp,
            lineHeight = 22.4.ssp
        )

        // 1. 項目名
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row centers this 8.sdp bullet vertically against the label's 22.4.ssp line
            // height.
            TcBullet(
                type = TcBulletType.FILLED_CIRCLE,
                size = 8.sdp,
                color = MsAppTheme.colors.primitive.tradewind600,
            )

            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

            // label
            Text(
                text = label,
                style = labelStyle,
            )
        }

        // 2. 項目の内容
        content()
    }
}
