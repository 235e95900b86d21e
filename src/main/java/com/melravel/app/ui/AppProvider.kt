package com.melravel.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.haptic.LocalHapticController
import com.melravel.app.util.haptic.rememberHapticController
import com.melravel.libs.ui.component.drawer.base.TcDrawerProvider
import com.melravel.libs.ui.component.drawer.base.TcDrawerTheme
import com.melravel.libs.ui.component.loading.base.TcLoadingProvider
import com.melravel.libs.ui.component.modal.base.TcModalProvider
import com.melravel.libs.ui.component.modal.base.TcModalTheme
import com.melravel.libs.ui.component.popup.base.TcPopupProvider
import com.melravel.libs.ui.component.sheet.base.TcSheetProvider
import com.melravel.libs.ui.component.sheet.base.TcSheetTheme
import com.melravel.libs.ui.component.toast.base.TcToastProvider
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.provider.TcProviderBuilder

/**
 * Every overlay provider shares the single onChangeSystemBarTheme callback, so the system bar look
 * reported upward comes from whichever layer calls it.
 */
@Composable
fun AppProvider(
    onChangeSystemBarTheme: (isDark: Boolean) -> Unit,
    content: @Composable () -> Unit,
) {

    // remember keeps the same haptic controller across recompositions instead of building a new
    // one each pass.
    val hapticController = rememberHapticController()

    // The controller is provided above the whole provider chain, so every layer and the app
    // content can read LocalHapticController.current.
    CompositionLocalProvider(
        LocalHapticController provides hapticController
    ) {

        // Each chain lambda wraps the composable it receives; build(content) supplies the app
        // content, and a layer that skipped calling it would hide everything it wraps.
        TcProviderBuilder().chain {
            // This full-size box has no insets, unlike the padded box in the next layer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                it()
            }
        }.chain {
            // systemBarsPadding keeps the wrapped content clear of the status and navigation bars,
            // and the primary background colour fills that padded area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .background(color = MsAppTheme.colors.background.primary)
            ) {
                it()
            }
        }.chain {
            // The loading, modal, sheet and drawer layers receive the system bar callback.
            TcLoadingProvider(
                onChangeSystemBarTheme = onChangeSystemBarTheme, content = it
            )
        }.chain { content ->
            TcModalProvider(
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                themeOverrides = TcModalTheme(
                    backgroundDimColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.3f),
                    dialogBackgroundColor = MsAppTheme.colors.primitive.white,
                    dividerBackgroundColor = MsAppTheme.colors.primitive.gray050,
                    1.sdp,
                    dialogPadding = PaddingValues(horizontal = MsAppTheme.spaces.space8),
                    buttonPadding = PaddingValues(
                        start = MsAppTheme.spaces.space8,
                        top = MsAppTheme.spaces.space10,
                        end = MsAppTheme.spaces.space8,
                        bottom = MsAppTheme.spaces.space9
                    ),
                    dialogShape = MsAppTheme.shapes.large,
                    titleTextStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        lineHeight = 21.ssp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        textAlign = TextAlign.Center,
                    ),
                    bodyTextStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        lineHeight = 21.ssp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        textAlign = TextAlign.Center,
                    ),
                    buttonTextStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        lineHeight = 14.ssp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.56.ssp,
                    ),
                ),
                content = content,
            )
        }.chain { content ->
            TcSheetProvider(
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                themeOverrides = TcSheetTheme(
                    modalTopSlot = {},
                    modalBottomSlot = {},
                ),
                content = content,
            )
        }.chain { content ->
            TcDrawerProvider(
                themeOverrides = TcDrawerTheme(
                    defaultDrawerContent = {},
                ),
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                content = content
            )
        }.chain {
            // The toast and popup layers receive only their content and no system bar callback.
            TcToastProvider(
                content = it
            )
        }.chain {
            TcPopupProvider(
                content = it
            )

        }.build(content = content)
    }
}
