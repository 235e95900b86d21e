package com.melravel.app.ui.components.sheet.prefecturesSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * 도도부현 선택 시트의 자식 컴포넌트 (Sealed Interface)
 *
 * 모달(Error) 등 시트 내부에서 열리는 컴포넌트들을 정의
 */
sealed interface PrefecturesSheetChild : TcChild {

    /**
     * Children shown in the sheet's modal slot. Error wraps the component rendered for an error.
     */
    sealed interface Modal : PrefecturesSheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
