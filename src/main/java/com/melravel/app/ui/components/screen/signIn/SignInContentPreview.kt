/*
 * Registers a tooling preview that renders the app theme wrapping no content.
 */
package com.melravel.app.ui.components.screen.signIn

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melravel.app.ui.styles.MsAppTheme

@Preview
@Composable
fun SignInDisplayPreview() {
    MsAppTheme {

    }
}
