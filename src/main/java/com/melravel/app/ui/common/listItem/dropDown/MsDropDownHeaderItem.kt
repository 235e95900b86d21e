/*
 * Renders a full-width, non-clickable heading for a dropdown list. It is generic over the item
 * type, so the caller's displayLabel lambda decides which text appears, and all spacing, colour
 * and font values come from MsAppTheme tokens.
 */
package com.melravel.app.ui.common.listItem.dropDown

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 드롭다운 헤더(타이틀) 아이템
 *
 * @param item      화면에 표시할 데이터
 */
@Composable
fun <T> MsDropDownHeaderItem(
    item: T,
    displayLabel: (T) -> String, // 객체의 어떤 속성을 보여줄지 정의하는 람다
) {
        // Top and bottom padding use different theme tokens (space8 above, space3 below), so the
        // heading's gap to the content above can differ from its gap to the items below.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = MsAppTheme.spaces.space8,
                bottom = MsAppTheme.spaces.space3
            )
        // The label is recomputed from displayLabel(item) on each recomposition; letter spacing
        // and line height use the scaled ssp unit rather than plain sp.
        Text(
            modifier = modifier,
            text = displayLabel(item),
            style = defaultTcTextStyle(
                letterSpacing = 0.64.ssp,
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                lineHeight = 22.4.ssp,
            ),
        )
}
