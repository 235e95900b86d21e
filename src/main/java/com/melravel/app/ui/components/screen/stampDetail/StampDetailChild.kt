/*
 * Lists the children the stamp detail screen can show; its only declared kind is a modal, and the
 * period-ended modal wraps its own component.
 */
package com.melravel.app.ui.components.screen.stampDetail

import com.melravel.app.ui.components.modal.stampPeriodEnded.StampPeriodEndedComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * 《 개요 》
 * - "스탬프 상세" 페이지 Stack 구성
 */
sealed interface StampDetailChild : TcChild {

    sealed interface Modal : StampDetailChild, TcModalChild {
        /**
         * Each instance holds the component that backs this one modal.
         */
        data class PeriodEnded(
            override val component: StampPeriodEndedComponent,
        ) : Modal
    }
}
