/*
 * Keeps the first form instance across recompositions until key changes; later form arguments are
 * ignored.
 */
package com.melravel.app.ui.common.form.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <T : Form> rememberForm(
    key: Any? = null,
    form: T
): T {
    return remember(key1 = key) {
        form
    }
}
