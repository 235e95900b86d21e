/*
 * Declares the contents detail screen's top-layer children, where an error modal carries its
 * ErrorComponent.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * 컨텐츠 상세 화면 최상단 레이어 관리
 * - Modal
 */
sealed interface ContentsDetailChild : TcChild {
  sealed interface Modal : ContentsDetailChild, TcModalChild {
    data class Error(override val component: ErrorComponent) : Modal
  }
}
