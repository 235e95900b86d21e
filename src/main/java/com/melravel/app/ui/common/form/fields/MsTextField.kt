/*
 * Renders a single-line text input bound to a Field<String>. Each edit is written into field.value
 * and then passed to onValueChanged. The decoration box draws a bordered, rounded white row that
 * holds the editable text, a placeholder shown only while the value is empty, and a clear icon
 * shown only while it is not. Pressing the keyboard's Done action force-clears focus.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * The field is both read and written here, so the caller and this composable share the same holder
 * for the current text.
 */
@Composable
fun MsTextField(
    field: Field<String>,
    onValueChanged: (String) -> Unit,
    placeholder: String = ""
) {
    // The focus manager is captured during composition because composition locals can only be read
    // there, while the onDone lambda runs later outside it.
    val focusManager = LocalFocusManager.current

    // The shown text always comes from field.value, and onValueChange writes that value before
    // notifying, so typing "c" into "ab" sets field.value to "abc" and then calls
    // onValueChanged("abc").
    BasicTextField(
        value = field.value,
        onValueChange = {
            field.value = it
            onValueChanged(it)
        },
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 18.ssp
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus(force = true)
        }),
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = MsAppTheme.colors.primitive.horizontalDivider,
                        shape = MsAppTheme.shapes.medium
                    )
                    .fillMaxWidth()
                    .heightIn(min = 50.sdp)
                    .clip(MsAppTheme.shapes.medium)
                    .background(color = MsAppTheme.colors.primitive.white)
                    .padding(
                        start = MsAppTheme.spaces.space6,
                        end = MsAppTheme.spaces.space6,
                        bottom = 0.sdp,
                        top = 0.sdp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives this box only the width the clear icon leaves free, so long
                // text never runs under the icon.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(IntrinsicSize.Max),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is stacked in the same CenterStart box as the input, so it
                    // sits where the text will appear and disappears with the first character.
                    if (field.value.isEmpty()) {
                        // It uses the input's style except for the secondary colour, and maxLines
                        // = 1 matches singleLine.
                        Text(
                            text = placeholder,
                            maxLines = 1,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.textSecondary,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 18.ssp
                            )
                        )
                    }
                    // BasicTextField requires the inner field to be called exactly once in
                    // decorationBox, and calling it after the placeholder draws it on top.
                    innerTextField()
                }

                // 텍스트 클리어 아이콘
                if (field.value.isNotEmpty()) {
                    // The icon exists only while text is present, so a tap on it always turns a
                    // non-empty value into an empty one.
                    TcIcon(
                        modifier = Modifier
                            .size(16.sdp)
                            .clip(shape = CircleShape)
                            .tcClickable {
                                // Clearing does not go through onValueChange, so it repeats that
                                // path by hand: it sets the field first and then notifies. The
                                // emptied value brings back the placeholder and removes this icon.
                                field.value = ""
                                onValueChanged("")
                            },
                        icon = MsIcons.Cross.White
                    )
                }
            }
        },
        singleLine = true,
    )
}
