/*
 * Keeps two composable lambdas as object values: modalContent renders a created modal child's
 * component with ErrorContent, and background draws MsCommonBackground.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

object ComposableSingletonsAboutGachaDetailContentKt {

    // 모달 자식 컴포넌트를 그립니다. 현재는 에러 모달만 존재합니다.
    internal val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out AboutGachaDetailChild.Modal>) -> Unit =
        {
            when (val instance = it.instance) {
                is AboutGachaDetailChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    /**
     * Because this is a val on an object, every caller gets the same lambda instance rather than a
     * new one per access.
     */
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
