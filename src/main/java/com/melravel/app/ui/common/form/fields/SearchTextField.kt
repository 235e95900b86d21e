/*
 * A search input built on BasicTextField that keeps its own TextFieldValue (text, cursor and IME
 * composition) while mirroring the external String value. Edits update that local value first and
 * report the text to onValueChanged only when it differs from value. Changes to value from outside
 * are copied in by an effect unless an IME composition is in progress. Focus changes are tracked
 * locally and forwarded, and forceFocus asks for focus again whenever the field is unfocused.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 *  간단한 검색 필드 입니다.
 */

@Composable
fun SearchTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    showPlaceholder: Boolean = true,
    textStyle: TextStyle,
    placeholderStyle: TextStyle = textStyle,
    cursorBrush: Brush = SolidColor(textStyle.color),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    onFocusChanged: (Boolean) -> Unit = {},
    forceFocus: Boolean = false,
) {

    val focusRequester = remember { FocusRequester() }

    var isFocused by remember { mutableStateOf(false) }

    // Built from value only on first composition; later changes to value reach it only through the
    // LaunchedEffect keyed on value below.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                value
            )
        )
    }

    // The focus modifier is remembered once, so it reads the callback through this state and
    // always calls the latest onFocusChanged.
    val currentOnFocusChanged by rememberUpdatedState(onFocusChanged)

    val focusModifier = remember {
        Modifier.onFocusChanged { state ->
            isFocused = state.hasFocus
            currentOnFocusChanged(state.hasFocus)
        }
    }

// 외부에서 value가 바뀌었는데 현재 입력 조합 중(composition)이 아니라면 강제로 싱크 맞춤
    LaunchedEffect(value) {
        // A non-null composition means IME input is still being assembled, so it is left alone.
        // When synced, the cursor goes to the end: value "abc" gives selection 3.
        if (value != textFieldValue.text && textFieldValue.composition == null) {
            textFieldValue = TextFieldValue(
                text = value,
                selection = TextRange(value.length)
            )
        }
    }

    // Keyed on isFocused as well, so losing focus while forceFocus is true requests focus again.
    LaunchedEffect(forceFocus, isFocused) {
        if (forceFocus && !isFocused) {
            focusRequester.requestFocus()
        }
    }

// Modifier 조합 (외부에서 전달받은 modifier 유지)
    val finalModifier = modifier
        .focusRequester(focusRequester)
        .then(focusModifier)

// 텍스트 변경 콜백 캐싱
    val onTextChanged = remember(value, onValueChanged) {
        { newValue: TextFieldValue ->
            textFieldValue = newValue
            // A change to only the cursor or composition leaves the text equal to value, so no
            // callback fires, though the local state still keeps the change.
            if (newValue.text != value) {
                onValueChanged(newValue.text)
            }
        }
    }

    BasicTextField(
        value = textFieldValue,
        onValueChange = onTextChanged,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = cursorBrush,
        modifier = finalModifier,

        // decorationBox를 사용하여 Placeholder를 렌더링
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // 값이 비어 있을 때 Placeholder 텍스트를 표시합니다.
                if (showPlaceholder && value.isEmpty() && placeholder.isNotEmpty()) {
                    // The check uses the external value, not the local text. The placeholder is
                    // drawn before innerTextField, so the input area draws over it in the Box.
                    Text(
                        text = placeholder,
                        maxLines = 1,
                        style = placeholderStyle // 별도의 힌트 스타일 적용
                    )
                }
                // 실제 BasicTextField가 처리하는 텍스트 입력 영역
                innerTextField()
            }
        }
    )

}
