/*
 * Renders a single-line password entry built on BasicTextField, keeping its text in a
 * Field<String> and driving that field's input and validation calls from focus changes. Each
 * keystroke is written straight into field.value, so the field object holds the text; the
 * composable itself keeps only a remembered visibility flag that picks the masking transformation.
 * Gaining focus calls field.input(), and losing focus calls field.validate() only when
 * field.isInput is true. The decoration box stacks a text row with an overlaid placeholder, a
 * divider, a spacer and a fixed-height error line showing field.error.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The placeholder defaults to an empty string and is drawn only while field.value is empty.
 */
@Composable
fun PasswordField(
    field: Field<String>,
    placeholder: String = "",
) {

    // The focus manager is read here so the Done action can clear focus; clearing focus makes
    // onFocusChanged report an unfocused state, which is the path that reaches validate().
    val focusManager = LocalFocusManager.current

    // The flag is kept across recompositions by remember and starts false, so the text is masked
    // from the first frame.
    var passwordVisible by remember { mutableStateOf(false) }

    // This is rebuilt on each recomposition from the flag: false gives
    // PasswordVisualTransformation, which masks each character on screen while field.value keeps
    // the real text, and true gives None.
    val inputField = if (passwordVisible) VisualTransformation.None
    else PasswordVisualTransformation()

    // onValueChange assigns the new string to field.value with no filtering, and value reads it
    // back, so whatever field.value holds after the assignment is what the field displays.
    BasicTextField(
        value = field.value,
        onValueChange = {
            field.value = it
        },
        modifier = Modifier
            .onFocusChanged { state ->
                if (state.isFocused) {
                    // Runs on each focus gain, including the first one.
                    field.input()
                } else {
                    // onFocusChanged also reports an unfocused state when the modifier is first
                    // attached, so this check means validate() runs on a focus loss only if
                    // field.isInput is true at that moment.
                    if (field.isInput) {
                        field.validate()
                    }
                }
            },
        enabled = true,
        readOnly = false,

        textStyle = TextStyle(
            color = MsAppTheme.colors.primitive.black,
            fontSize = MsAppTheme.typography.fontSize.small2,
            lineHeight = 16.9.ssp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Proportional,
                trim = LineHeightStyle.Trim.None
            )
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(force = true) }
        ),
        singleLine = true,
        maxLines = 1,
        minLines = 1,
        visualTransformation = inputField,
        onTextLayout = {},
        interactionSource = null,
        cursorBrush = SolidColor(Color.Black)
    ) { inputField ->
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // 상단 Row는 fillMaxWidth(), heightIn(min = 56.dp), padding(vertical = 16.dp) 적용
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp) // 최소 높이 56dp
                    .padding(
                        horizontal = 0.dp,  // 좌우 0dp
                        vertical = 16.dp // 상하 16dp
                    ), // 16dp
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 입력창 부분: 높이가 상단과 동일하게 되도록 height(IntrinsicSize.Max) 적용 및 weight(1f)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(IntrinsicSize.Max), // 입력창의 높이가 Row(상단과 동일한 높이)에 맞춰짐
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 플레이스홀더 (입력 값이 없을 때만 표시)
                    if (field.value.isEmpty()) {
                        // The placeholder and inputField share one Box aligned CenterStart, so
                        // they overlap at the start edge. The placeholder uses the same text style
                        // as the field so the hint lines up with typed text, and it disappears
                        // once field.value has one character.
                        Text(
                            text = placeholder,
                            style = TextStyle(
                                color = MsAppTheme.colors.primitive.black,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                lineHeight = 16.9.ssp,
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Proportional,
                                    trim = LineHeightStyle.Trim.None
                                )
                            ),
                            maxLines = 1
                        )
                    }
                    // 실제 BasicTextField 입력
                    inputField()
                }
            }
            // HorizontalDivider는 fillMaxWidth()만 적용 (위쪽 Row의 padding은 적용되지 않음)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.sdp,
                color = MsAppTheme.colors.primitive.black
            )
            // Spacer로 BasicTextField와 에러 메시지 사이 간격 추가
            Spacer(modifier = Modifier.height(8.dp))

            // 에러 메시지: 높이 16.dp, 오른쪽 상단 정렬, padding 미적용
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The Text is always composed, using an empty string when field.error is null, and
                // its row has a fixed 16dp height, so the layout keeps the same size whether an
                // error is shown or cleared.
                Text(
                    text = field.error ?: "",
                    style = TextStyle(
                        color = MsAppTheme.colors.primitive.black,
                        fontSize = MsAppTheme.typography.fontSize.small3,
                        lineHeight = 14.3.ssp,
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Proportional,
                            trim = LineHeightStyle.Trim.None
                        )
                    ),
                    maxLines = 1
                )
            }
        }
    }
}
