/*
 * Wraps the app's screen content in a stack of UI providers: a haptic controller, insets, context,
 * two full-size boxes, then loading, modal, sheet, drawer, toast, popup, tooltip and scaffold
 * providers. AppProvider makes the haptic controller available as a composition local, then hands
 * the remaining wrappers to TcProviderBuilder one by one through chain and passes the caller's
 * content to build. Each wrapper is a composable lambda that receives inner content and must call
 * it, or nothing inside it is composed. Four of the providers also get the caller's callback for
 * switching the system bar theme between dark and light. The top-level lambdas of the same shape
 * are defined separately so they can be passed straight to chain or reused elsewhere.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.button.close.MsCloseButton
import com.melravel.libs.core.util.platform.TcContextProvider
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.component.insets.TcInsetsProvider
import com.melravel.libs.ui.component.scaffold.TcScaffoldProvider
import com.melravel.libs.ui.component.scaffold.TcScaffoldTheme
import com.melravel.libs.ui.component.tooltip.base.TcTooltipProvider
import com.melravel.libs.ui.component.tooltip.base.TcTooltipTheme

/**
 * Root composable for app content: onChangeSystemBarTheme is forwarded to the loading, modal,
 * sheet and drawer providers with the isDark flag, and content becomes the innermost composable
 * given to build.
 */
@Composable
fun AppProvider(
    onChangeSystemBarTheme: (isDark: Boolean) -> Unit,
    content: @Composable () -> Unit,
) {

    // Created before CompositionLocalProvider so the controller it returns is the one every
    // descendant reads through LocalHapticController.current.
    val hapticController = rememberHapticController()

    // Everything composed inside this block, including all providers in the chain and the caller's
    // content, can read hapticController; code outside AppProvider cannot.
    CompositionLocalProvider(
        LocalHapticController provides hapticController
    ) {

        // Each chain call adds one wrapper of type (content) -> Unit, and build closes the chain
        // with the caller's content. Passing named vals such as insetsProviderLambda works because
        // they share exactly this function type.
        TcProviderBuilder().chain(insetsProviderLambda).chain(contextProviderLambda).chain {
            // Fills the whole available space without any system bar padding, so this box spans
            // the area behind the status and navigation bars.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Calling it() composes the next wrapper inside this Box; leaving it out would
                // drop every provider and the app content nested within it.
                it()
            }
        }.chain {
            // Modifier order matters here: systemBarsPadding comes before background, so the theme
            // background colour is painted only inside the area left after the system bar insets,
            // not under the bars themselves.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .background(color = MsAppTheme.colors.background)
            ) {
                // Composes the inner content inside the padded, coloured area; everything nested
                // here is laid out clear of the system bars.
                it()
            }
        }.chain {
            // Loading, modal, sheet and drawer providers all receive onChangeSystemBarTheme. The
            // modal theme uses black at alpha 0.3 for its overlay, and its sheet and drawer themes
            // pass empty composables for the handle and overlay slots.
            TcLoadingProvider(
                onChangeSystemBarTheme = onChangeSystemBarTheme, content = it
            )
        }.chain { content ->
            TcModalProvider(
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                theme = TcModalTheme(
                    overlayColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.3f),
                    backgroundColor = MsAppTheme.colors.primitive.white,
                    dividerColor = MsAppTheme.colors.primitive.gray050,
                    dividerThickNess = 1.sdp,
                    padding = PaddingValues(horizontal = MsAppTheme.spaces.space8),
                    contentPadding = PaddingValues(
                        start = MsAppTheme.spaces.space8,
                        top = MsAppTheme.spaces.space10,
                        end = MsAppTheme.spaces.space8,
                        bottom = MsAppTheme.spaces.space9
                    ),
                    shape = MsAppTheme.shapes.large,
                    titleStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        lineHeight = 21.ssp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        textAlign = TextAlign.Center,
                    ),
                    messageStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.gray950,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        lineHeight = 21.ssp,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        textAlign = TextAlign.Center,
                    ),
                    buttonLabelStyle = defaultTcTextStyle(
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
                theme = TcSheetTheme(
                    handleContent = {},
                ),
                content = content,
            )
        }.chain { content ->
            TcDrawerProvider(
                theme = TcDrawerTheme(
                    overlayContent = {},
                ),
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                content = content
            )
        }.chain {
            // Unlike the providers before it, the toast provider gets only content and no system
            // bar callback, and neither does the popup provider below.
            TcToastProvider(
                content = it
            )
        }.chain {
            TcPopupProvider(
                content = it
            )

        }.chain(tooltipLambda).chain(scaffoldLambda).build(content = content)
    }
}

/**
 * Forwards its content to TcInsetsProvider; kept as a val of the chain's lambda type so it can be
 * passed directly to chain.
 */
val insetsProviderLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcInsetsProvider(
        content = content
    )
}

/**
 * Same shape as insetsProviderLambda, wrapping content in TcContextProvider.
 */
val contextProviderLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcContextProvider(
        content = content
    )
}

/**
 * Scaffold wrapper whose theme draws MsCommonBackground as the background slot behind the content
 * it is given.
 */
val scaffoldLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcScaffoldProvider(
        theme = TcScaffoldTheme(
            background = {
                MsCommonBackground()
            }
        ),
        content = content
    )
}

/**
 * Close button laid out in a full-width Row: Arrangement.End pushes it to the right edge, padded
 * by space6 at the end and space3 below; onClose is passed straight through as the button's click
 * handler.
 */
val closeButtonRowLambda: (
    @Composable (
        onClose: () -> Unit
    ) -> Unit
) = { onClose ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space3
            ),
        verticalAlignment = Alignment.CenterVertically, // V
        horizontalArrangement = Arrangement.End, // H
        content = {
            MsCloseButton(
                onClick = onClose
            )
        }
    )
}

/**
 * Same type as a content slot, so it can be supplied anywhere a composable with no parameters is
 * required.
 */
val emptyLambda: @Composable () -> Unit = {
    // 아무것도 하지 않는 빈 구현
}

/**
 * Close button in a full-height Column. Its top padding comes from the safe-area top inset read
 * from LocalTcInsets at composition time, so the button sits below that inset, with a fixed 8.sdp
 * start padding.
 */
val closeButtonColumnLambda: (
    @Composable (
        onClose: () -> Unit
    ) -> Unit
) = { onClose ->
    val insets = LocalTcInsets.current
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                top = insets.safeArea.calculateTopPadding(),
                start = 8.sdp
            ),
        content = {
            MsCloseButton(
                onClick = onClose
            )
        }
    )
}

/**
 * Tooltip wrapper with a transparent background, a caret 10.sdp wide by 6.sdp tall, a 12.sdp
 * corner radius and a 2.sdp tip radius.
 */
val tooltipLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcTooltipProvider(
        theme = TcTooltipTheme(
            backgroundColor = Color.Transparent,
            caretSize = DpSize(10.sdp, 6.sdp),
            radius = 12.sdp,
            tipRadius = 2.sdp,
        ),
        content = content
    )
}
