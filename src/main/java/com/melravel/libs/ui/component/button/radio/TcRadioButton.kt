/*
 * Shows one full-width radio row: a circular selection icon followed by a text label, inside the
 * shared base button that reports taps through onClick. Selection is not stored here. The caller
 * passes isSelected and must change it in onClick for the icon to update.
 */
package com.melravel.libs.ui.component.button.radio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.melravel.libs.ui.component.button.base.TcBaseButton
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.modifier.clickable.indication.rememberOpacityIndication

@Composable
fun TcRadioButton(
    isSelected: Boolean,
    label: String,
    labelStyle: TextStyle = defaultTcTextStyle(),
    onClick: () -> Unit
) {
    TcBaseButton(
        onClick = onClick,
        indication = rememberOpacityIndication(),
        isMinimumHitArea = true,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon gets only isSelected, so it uses its default config; through this
                // function, only the label style can be changed.
                TcRadioButtonIcon(isSelected = isSelected)
                Text(
                    text = label,
                    style = labelStyle
                )
            }
        }
    )
}
