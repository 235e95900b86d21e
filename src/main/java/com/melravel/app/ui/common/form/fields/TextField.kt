/*
 * Renders a single-line, email-keyboard text input bound to a Field<String>, with a placeholder,
 * an underline and a right-aligned error line beneath. Each edit is written straight to
 * field.value, and the field's own state drives what is displayed. Gaining focus calls
 * field.input(), and losing focus calls field.validate() once isInput is set. Pressing Done clears
 * focus, which runs that same validation path.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun TextField(
    field: Field<String>,
    placeholder: String = "",
) {
    // Captured during composition so that the onDone callback, which runs outside composition, can
    // clear focus.
    val focusManager = LocalFocusManager.current
    // The same style is used for the typed text and for the placeholder, so the hint sits exactly
    // where input will appear; Trim.None keeps the full 16.9 line height.
    val textStyle = TextStyle(
        color = MsAppTheme.colors.primitive.black,
        fontSize = MsAppTheme.typography.fontSize.small2,
        lineHeight = 16.9.ssp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Proportional,
            trim = LineHeightStyle.Trim.None
        )
    )

    BasicTextField(
        value = field.value,
        onValueChange = { field.value = it },
        modifier = Modifier.onFocusChanged {
            // onFocusChanged also reports the initial unfocused state, so the isInput guard keeps
            // a field that has never been entered from being validated at first display.
            if (it.isFocused) {
                field.input()
            } else if (field.isInput) {
                field.validate()
            }
        },
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus(true)
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 16dp vertical padding sits inside the 56dp minimum height, so the text row
                // keeps its full height even when empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is drawn in the same Box before innerTextField, so both
                    // share CenterStart alignment and the cursor overlays the hint; it disappears
                    // on the first character.
                    if (field.value.isEmpty()) {
                        Text(
                            text = placeholder,
                            maxLines = 1,
                            style = textStyle
                        )
                    }
                    innerTextField()
                }

                // The underline uses the scaled sdp unit rather than plain dp, unlike the
                // surrounding spacing.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.sdp,
                    color = MsAppTheme.colors.primitive.black
                )
                // The error row has a fixed 16dp height and an empty string when there is no
                // error, so showing a message never shifts the layout.
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The error is only shown once the field has been flagged as invalid
                    val errorText = if (field.isError()) {
                        // A field flagged as an error but without a message still renders an empty
                        // line.
                        field.error ?: ""
                    } else {
                        ""
                    }

                    // Uses the smaller small3 size with a 14.3 line height, which fits the 16dp
                    // row.
                    Text(
                        text = errorText,
                        maxLines = 1,
                        style = TextStyle(
                            color = MsAppTheme.colors.primitive.black,
                            fontSize = MsAppTheme.typography.fontSize.small3,
                            lineHeight = 14.3.ssp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Proportional,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
            }
        },
    )
}
