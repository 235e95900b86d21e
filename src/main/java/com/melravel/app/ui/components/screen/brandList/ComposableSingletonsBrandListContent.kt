/*
 * Holds the brand list screen's composable lambdas as object properties, so each is created once.
 * One draws a created modal child as an error popup, and the other draws the shared background.
 */
package com.melravel.app.ui.components.screen.brandList

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

object ComposableSingletonsBrandListContent {

    /**
     * 모달 자식을 에러 팝업(ErrorContent)으로 렌더링합니다.
     */
    internal val errorContentLambda: @Composable (childModal: Child.Created<TcGuardConfig.Modal, BrandListChild.Modal>) -> Unit =
        { childModal ->
            when (val instance = childModal.instance) {
                is BrandListChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    /**
     * 공통 배경을 렌더링합니다.
     */
    internal val backgroundLambda: @Composable () -> Unit = { MsCommonBackground() }
}
