/*
 * Renders a full-width vertical section made of an optional header followed by a card that hosts
 * the caller's content. When a label is given, the header row places a filled-circle bullet
 * (8.sdp, shifted down by space1 to line up with the text), a space3 gap and the label in the
 * theme's semibold small text, followed by a space3 gap below. When the label is null, the header
 * and its bottom gap are both skipped, so the card sits at the top of the column. Styling comes
 * from MsAppTheme, so colors and spacing follow the active theme.
 */
package com.melravel.app.ui.common.section.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.bullet.TcBullet
import com.melravel.libs.ui.component.bullet.TcBulletType
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

// 선택적인 라벨 헤더와 카드 형태의 콘텐츠 영역으로 구성된 메뉴 섹션

@Composable
fun MsMenuSection(
    label: String? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    content : @Composable (ColumnScope.() -> Unit)
) {
    // 1. 뼈대 생성
    Column (
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // 2. header part -> content Part
        label?.let {

            // 2.1 header part Row 추가
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 2.2 불렛
                TcBullet(
                    type =TcBulletType.FILLED_CIRCLE,
                    size = 8.sdp,
                    color = MsAppTheme.colors.primitive.tradewind600,
                    modifier = Modifier
                        .padding(top = MsAppTheme.spaces.space1))

                // 2.3 간격 두기
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

                // 2.4 제목
                Text(
                    text = it,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        letterSpacing = 0.48.ssp,
                        lineHeight = 15.6.ssp
                    )
                )

            }

            // 2.5 아래 간격 세우기
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
        }

        // The card always renders, with or without a label, using the large theme shape and the
        // gray050 background. The caller's padding and content lambda are passed to it unchanged.
        // Because the default padding is zero on every side, callers who want inset content must
        // pass their own PaddingValues.
        TcCard(
            shape = MsAppTheme.shapes.large,
            backgroundColor = MsAppTheme.colors.primitive.gray050,
            contentPadding = contentPadding,
            content = content
        )

    }
}
