/*
 * Holds shared composable lambdas for the brand detail screen: two slot renderers that pick the
 * sheet or modal content from the child instance's type and hand it that child's component, plus a
 * fixed-width spacer for lazy rows. As object properties, each lambda is created once and the same
 * instance is used by every caller.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Brand Detail 화면에서 재사용하는 Composable 람다 모음.
 */
internal object ComposableSingletonsBrandDetailContent {

    /** 시트 슬롯: 자식 시트 종류에 맞는 콘텐츠를 그린다. */
    val sheetContent: @Composable (Child.Created<TcGuardConfig.Sheet, BrandDetailChild.Sheet>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is BrandDetailChild.Sheet.ColorSizePiker -> ColorAndSizeSelectionSheetContent(
                    component = instance.component,
                )
            }
        }

    /** 모달 슬롯: 자식 모달 종류에 맞는 콘텐츠를 그린다. */
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, BrandDetailChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is BrandDetailChild.Modal.AddCart -> AddCartModal(
                    component = instance.component,
                )

                is BrandDetailChild.Modal.Error -> ErrorContent(
                    component = instance.component,
                )

                is BrandDetailChild.Modal.RequireLogin -> RequireLoginModal(
                    component = instance.component,
                )
            }
        }
    /**
     * Horizontal gap for lazy rows, sized by the theme's space6 token; it sets width only, so it
     * adds no height.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6)) }
}
