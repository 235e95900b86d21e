/*
 * Draws a bordered, clickable filter row that shows a field's current value as text, followed by a
 * down chevron. The text comes from displayText applied to field.value. Because Field stores that
 * value in Compose state, the row redraws when the value changes. The row only forwards taps to
 * onClick and never writes to the field, so the caller must open a picker and store the chosen
 * value back. The enabled flag only gates clicks and leaves the appearance unchanged.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun <T> MsDateFilterDropdown(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    field: Field<T>,
    placeholder: String = "未選択",
    displayText: (T) -> String,
    onClick: () -> Unit
) {
    // clip comes before background and border, so the white fill is cut to the medium theme shape.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(50.sdp)
            .clip(MsAppTheme.shapes.medium)
            .background(MsAppTheme.colors.primitive.white)
            .border(1.dp, MsAppTheme.colors.primitive.horizontalDivider, MsAppTheme.shapes.medium)
            .padding(start = MsAppTheme.spaces.space6, end = MsAppTheme.spaces.space5)
            .tcClickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty display string falls back to the placeholder: if displayText returns "", the
        // row shows 未選択.
        val value = displayText(field.value).ifEmpty { placeholder }

        // Long labels are cut to one ellipsized line so the row keeps its fixed height.
        Text(
            text = value,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                lineHeight = 16.8.ssp,
                letterSpacing = 0.48.ssp
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(Modifier.width(MsAppTheme.spaces.space3))

        // The icon has no click handler of its own; taps on it reach the row's click handler.
        TcIcon(
            icon = MsIcons.Chevron.Down,
            modifier = Modifier.size(20.sdp)
        )
    }
}
