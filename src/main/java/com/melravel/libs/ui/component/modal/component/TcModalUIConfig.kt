package com.melravel.libs.ui.component.modal.component

import com.melravel.libs.core.util.uuid.randomUUID
import com.melravel.libs.ui.component.modal.base.TcModalPosition
import com.melravel.libs.ui.component.modal.base.TcModalPriority

/**
 * ModalConfig의 UI 관련 설정을 정의합니다.
 */
interface TcModalUIConfig {
    /**
     * 모달의 고유 식별키
     */
    val key: String

    /**
     * 모달의 우선순위
     */
    val priority: TcModalPriority

    /**
     * Back 으로 닫을 수 있는지
     */
    val canBackPress: Boolean

    /**
     * 동작 제외 영역 클릭시 닫을 수 있는지
     */
    val canDispose: Boolean

    /**
     * close API를 사용해 닫을 수 있는지
     */
    val canClose: Boolean

    /**
     * 모달이 출력될 위치
     */
    val position: TcModalPosition

    /**
     * key 를 만들 때 고유 식별자를 붙여서 반환 - 중복 방지
     */
    fun generateUniqueKey() = "$key${randomUUID()}"

    /**
     * 기본 Alert
     */
    data class Alert(
        override val key: String = "alert",
        override val priority: TcModalPriority = TcModalPriority.ALERT,
        override val canBackPress: Boolean = true,
        override val canDispose: Boolean = true,
        override val canClose: Boolean = true,
        override val position: TcModalPosition = TcModalPosition.Center
    ) : TcModalUIConfig

    /**
     * 기본 Confirm
     */
    data class Confirm(
        override val key: String = "confirm",
        override val priority: TcModalPriority = TcModalPriority.CONFIRM,
        override val canBackPress: Boolean = true,
        override val canDispose: Boolean = true,
        override val canClose: Boolean = true,
        override val position: TcModalPosition = TcModalPosition.Center
    ) : TcModalUIConfig

    /**
     * 기본 Error
     */
    data class Error(
        override val key: String = "error",
        override val priority: TcModalPriority = TcModalPriority.ERROR,
        override val canBackPress: Boolean = true,
        override val canDispose: Boolean = true,
        override val canClose: Boolean = true,
        override val position: TcModalPosition = TcModalPosition.Center
    ) : TcModalUIConfig

    /**
     * 기본적으로 사용되는 범용 Modal
     */
    data object Default : TcModalUIConfig {
        /**
         * This is only a prefix; generateUniqueKey appends a random UUID, giving "default"
         * followed by the UUID text, so two Default modals still get distinct keys.
         */
        override val key: String = "default"
        override val priority: TcModalPriority = TcModalPriority.DEFAULT
        override val canBackPress: Boolean = true
        /**
         * Unlike Alert, Confirm and Error, the default modal cannot be closed by tapping outside
         * its content area, though Back and the close API still close it.
         */
        override val canDispose: Boolean = false
        override val canClose: Boolean = true
        /**
         * Declared as the narrower TcModalPosition.Center, which a val override allows, so code
         * holding Default sees Center statically without a cast.
         */
        override val position: TcModalPosition.Center = TcModalPosition.Center
    }

    /**
     * Update 가 강제될 때 나오는 Alert 설정
     */
    data class MandatoryUpdateAlert(
        override val key: String = "alert",
        override val priority: TcModalPriority = TcModalPriority.UPDATE_MANDATORY,
        override val canBackPress: Boolean = false,
        override val canDispose: Boolean = false,
        override val canClose: Boolean = false,
        override val position: TcModalPosition = TcModalPosition.Center
    ) : TcModalUIConfig
}
