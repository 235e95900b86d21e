/*
 * Lays the shared library scaffold inside a full-size box and draws an optional overlay on top of
 * it, forwarding every other setting unchanged.
 */
package com.melravel.app.ui.common.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.component.scaffold.LocalTcScaffoldTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scaffold.TcScaffoldType

/**
 * The modifier goes to the outer box, not to the scaffold, and overlay stays here, while every
 * other parameter is forwarded.
 */
@Composable
fun MsScaffold(
    modifier: Modifier = Modifier,
    key: String = "",
    type: TcScaffoldType = TcScaffoldType.CHILD,
    disableScrollEffect: Boolean = false,
    contentPaddingInterceptor: @Composable (PaddingValues) -> PaddingValues = { it },
    background: @Composable () -> Unit = LocalTcScaffoldTheme.current.background,
    header: @Composable ((PaddingValues, Boolean) -> Unit) = { _, _ -> },
    footer: @Composable ((PaddingValues, Boolean) -> Unit) = { _, _ -> },
    overlay: @Composable BoxScope.() -> Unit = {},
    content: @Composable (PaddingValues, scaffoldAction: TcScaffoldAction) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Arguments are passed by position, so their order must match TcScaffold's parameters;
        // header and footer share a type and would swap silently.
        TcScaffold(
            key,
            type,
            disableScrollEffect,
            contentPaddingInterceptor,
            background,
            header,
            footer,
            content
        )

        // Called after the scaffold, so the box stacks the overlay above it, and the BoxScope
        // receiver lets the overlay use align.
        overlay.invoke(this)
    }

}
