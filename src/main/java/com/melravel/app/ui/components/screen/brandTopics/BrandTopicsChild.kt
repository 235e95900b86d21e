package com.melravel.app.ui.components.screen.brandTopics

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * BrandTopics 화면의 서브 구성 요소 인터페이스입니다.
 * 이 인터페이스는 BrandTopics 화면에서 사용되는 구성 요소와 상호작용하기 위한 기본 구조를 정의합니다.
 *
 * - **모달**: BrandTopics 화면에서 사용되는 모달 구성 요소를 나타내는 하위 인터페이스입니다.
 *
 * 각 구성 요소는 BrandTopics 화면의 특정 기능이나 UI 요소를 담당하며,
 * `BrandTopicsComponent`에서 이를 통해 상호작용을 조율합니다.
 */
sealed interface BrandTopicsChild : TcChild {

    /**
     * BrandTopics 화면에서 사용하는 모달 하위 요소를 정의합니다.
     */
    sealed interface Modal : BrandTopicsChild, TcModalChild {
        /**
         * Error is the only modal child, so an exhaustive when over Modal has one branch. Each new
         * modal subtype needs its own branch there.
         */
        data class Error(override val component: ErrorComponent) : Modal
    }
}
