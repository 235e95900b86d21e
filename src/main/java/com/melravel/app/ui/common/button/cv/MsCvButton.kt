/*
 * Renders an action button from a GvCvActionState. A hidden state draws nothing. Otherwise the
 * action type picks a filled or outlined theme, and the state supplies the label and enabled flag.
 * A tap passes that same state back, so one onClick can branch on its action type.
 */
package com.melravel.app.ui.common.button.cv

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.base.TcButton
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun MsCvButton(
    cvState: GvCvActionState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    textStyle: TextStyle,
    maxLines: Int = 1,
    onClick: (GvCvActionState) -> Unit = { _ -> },
) {
    // Returning early emits no layout, so a hidden button takes no space and no theme is resolved.
    if (!cvState.visible) return

    val theme = resolveTheme(cvState.actionType)

    // The click lambda passes the cvState this composition drew, not a later one.
    TcButton(
        modifier = modifier,
        contentPadding = contentPadding,
        textPadding = PaddingValues(bottom = 1.sdp),
        labelStyle = textStyle,
        enabled = cvState.isEnabled,
        theme = theme,
        label = cvState.buttonLabel,
        iconSize = 24.sdp,
        leadingIcon = TcIconSource.Null,
        trailingIcon = TcIconSource.Null,
        animationSpec = Tween.default(),
        maxLines = maxLines,
        onClick = { onClick(cvState) }
    )
}

@Composable
private fun resolveTheme(actionType: GvCvActionState.ActionType): TcButtonTheme {
    // The when has no else branch, so a new ActionType needs a branch here before this compiles.
    // NONE shares the outlined theme with the notice types.
    return when (actionType) {
        GvCvActionState.ActionType.ACTION_ADD_TO_CART,
        GvCvActionState.ActionType.ACTION_LOGIN_ADD_TO_CART -> MsButtonTheme.filled

        GvCvActionState.ActionType.NOTICE_ARRIVAL,
        GvCvActionState.ActionType.NOTICE_SALES_START,
        GvCvActionState.ActionType.NOTICE_RESALE -> MsButtonTheme.outlined

        GvCvActionState.ActionType.NONE -> MsButtonTheme.outlined
    }
}
