/*
 * Builds the search input used in screen headers and as a standalone pill-shaped search bar. Both
 * text-field composables pass their values to SearchTextField with the SearchTextFieldDefaults
 * styles and the same placeholder, so the two look alike. MsSearchTextField lays out a
 * fixed-height row: the leading icon with its gap, then the field taking the remaining width, then
 * a clear icon while text is present. The caller owns the text and receives change, focus and
 * clear events; nothing is stored here.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Shared by both fields so they show the same hint text.
 */
private const val SEARCH_PLACEHOLDER = "キーワードで探す"

/**
 * [MsSearchTextField]의 좌측에 존재하는 아이콘 컴포넌트.
 */
@Composable
fun MsHeaderSearchIconWithSpacing(onClick: (() -> Unit)? = null) {
    // The click modifier is added only when a handler is given, so a null onClick leaves the icon
    // without click handling; the 20.sdp size is the same either way.
    val modifier = if (onClick != null) {
        Modifier.size(20.sdp).tcClickable(onClick = onClick)
    } else {
        Modifier.size(20.sdp)
    }
    TcIcon(
        modifier = modifier,
        icon = MsIcons.Search.Black,
    )
    // The icon and this spacer are emitted straight into the caller's layout, so the gap is
    // horizontal only when this is called inside a Row, as MsSearchTextField does.
    Spacer(Modifier.width(MsAppTheme.spaces.space3))
}

/**
 * The RowScope receiver lets the default modifier use weight(1f), so the field fills whatever
 * width the Row has left; placeholder visibility and keyboard settings are passed through
 * unchanged.
 */
@Composable
fun RowScope.MsHeaderSearchTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier.weight(1f),
    onFocusChanged: (Boolean) -> Unit = {},
    showPlaceholder: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    SearchTextField(
        value = value,
        onValueChanged = onValueChanged,
        modifier = modifier,
        placeholder = SEARCH_PLACEHOLDER,
        showPlaceholder = showPlaceholder,
        textStyle = SearchTextFieldDefaults.textStyle,
        placeholderStyle = SearchTextFieldDefaults.placeholderStyle,
        cursorBrush = SearchTextFieldDefaults.cursorBrush,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = onFocusChanged,
    )
}

@Composable
fun MsSearchTextField(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onSearchFocusChanged: (Boolean) -> Unit,
    onClearClicked: () -> Unit,
) {
    // Padding comes after msShadow, so the shadowed white pill spans the full width and only the
    // children are inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.sdp)
            .msShadow(
                shape = MsAppTheme.shapes.full,
                backgroundColor = MsAppTheme.colors.primitive.white,
            )
            .padding(horizontal = MsAppTheme.spaces.space6),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No onClick is passed, so the leading icon here is not clickable.
        MsHeaderSearchIconWithSpacing()
        // This call sets neither showPlaceholder nor keyboard options, so SearchTextField's own
        // defaults apply.
        SearchTextField(
            value = searchText,
            onValueChanged = onSearchTextChanged,
            modifier = Modifier.weight(1f),
            placeholder = SEARCH_PLACEHOLDER,
            textStyle = SearchTextFieldDefaults.textStyle,
            placeholderStyle = SearchTextFieldDefaults.placeholderStyle,
            cursorBrush = SearchTextFieldDefaults.cursorBrush,
            onFocusChanged = onSearchFocusChanged,
        )
        // Clear button is only shown while there is text to clear
        if (searchText.length > 0) {
            Spacer(Modifier.width(8.sdp))
            // The field does not empty itself: the caller must reset searchText in onClearClicked,
            // and an empty value then hides this button.
            TcIcon(
                icon = MsIcons.Cross.White,
                modifier = Modifier
                    .size(16.sdp)
                    .clip(CircleShape)
                    .tcClickable(onClick = onClearClicked),
            )
        }
    }
}
