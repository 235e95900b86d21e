/*
 * Renders the shop search UI as a keyword text field bound to a remembered form, with a centered
 * submit button below it. Each edit is reported through onValueChanged, and the button is enabled
 * only while the form is valid. Keyboard focus is force-cleared when the layout leaves
 * composition.
 */
package com.melravel.app.ui.common.form.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm as UiMsSearchShopForm
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.form.base.rememberForm
import com.melravel.app.ui.common.form.fields.MsTextField
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
internal fun MsSearchShopFormLayout(
    initialValue: UiMsSearchShopForm.Input.Name,
    onValueChanged: (String) -> Unit,
    onSubmit: (UiMsSearchShopForm.Input.Name) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    val form = rememberForm(
        form = MsSearchShopForm(initialValue = initialValue),
    )

    // Keyed on Unit, the effect is set up once per entry into composition, and force = true clears
    // focus even if the focused element asks to keep it.
    DisposableEffect(Unit) {
        onDispose {
            focusManager.clearFocus(force = true)
        }
    }

    MsTextField(
        field = form.name,
        onValueChanged = onValueChanged,
        placeholder = "キーワードを入力",
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MsFilledButton(
            modifier = Modifier
                .heightIn(min = 56.sdp)
                .width(200.dp),
            label = "検索する",
            enabled = form.isValid(),
            onClick = {
                onSubmit(UiMsSearchShopForm.Input.Name(form.name.value))
            },
        )
    }
}
