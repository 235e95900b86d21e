/*
 * Draws a tappable, read-only selection box bound to a Field: an optional label row with a
 * required marker, then a bordered 50-sdp row showing the field's value as text, or a placeholder,
 * beside a down chevron. No menu is opened here; a tap only calls onClick, so the caller must show
 * the choices and update the Field, after which recomposition shows the new text.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.melravel.app.ui.common.label.base.MsRequiredLabel
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * T ties displayText to the Field's value type, so the caller decides how a value becomes visible
 * text.
 */
@Composable
fun <T> MsDropdown(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    field: Field<T>,
    placeholder: String = "未選択",
    displayText: (T) -> String,
    onClick: () -> Unit
) {
    val backgroundColor = if (!enabled) {
        MsAppTheme.colors.primitive.white
    } else {
        MsAppTheme.colors.primitive.white
    }

    // Enabled with input gives the primary color, while disabled or empty both give secondary, so
    // a placeholder looks the same muted way in either state.
    val textColor = if (!enabled) {
        MsAppTheme.colors.primitive.textSecondary
    } else if (field.isInput) {
        MsAppTheme.colors.primitive.textPrimary
    } else {
        MsAppTheme.colors.primitive.textSecondary
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The whole label row, required marker included, is skipped only when label is null; an
        // empty string still draws the row.
        label?.let {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    MsAppTheme.spaces.space2,
                    Alignment.Start
                ),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    label,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.ssp
                    )
                )

                MsRequiredLabel(isRequired = field.isRequired())
            }
        }
        // The border is drawn before the clip, and the background after it, so the fill follows
        // the rounded shape; padding comes after tcClickable, so the padded edges also react to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    MsAppTheme.colors.primitive.horizontalDivider,
                    shape = MsAppTheme.shapes.medium
                )
                .height(50.sdp)
                .clip(MsAppTheme.shapes.medium)
                .background(backgroundColor)
                .tcClickable(enabled = enabled, onClick = onClick)
                .padding(
                    start = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space7
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The placeholder is chosen by the empty string, not by isInput: a value whose
            // displayText returns "" shows the placeholder, and if isInput is true it is drawn in
            // the primary color.
            val displayValue = displayText(field.value)
            // weight(1f) takes the width left after the spacer and icon, so long text is cut to
            // one line with an ellipsis and never pushes the chevron out.
            Text(
                if (displayValue.isEmpty()) placeholder else displayValue,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTcTextStyle(
                    color = textColor,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp
                )
            )
            Spacer(Modifier.width(MsAppTheme.spaces.space3))
            // The icon has no click handler of its own, so taps on it fall to the row's
            // tcClickable.
            TcIcon(
                modifier = Modifier.size(20.sdp),
                icon = MsIcons.Chevron.Down
            )
        }
    }
}
