package com.melravel.libs.ui.component.modal.base

import androidx.compose.runtime.Composable

/**
 * canBackPress, onCancel and content have no defaults.
 */
data class TcModalConfig(

    // 선언한 모달의 key
    internal val key : String? = null,

    // 모달의 우선순위
    internal val priority: TcModalPriority = TcModalPriority.DEFAULT,

    // 선언한 모달을 뒤로가기로 닫을 수 있는지 설정하는 변수
    internal val canBackPress: Boolean,

    // 모달의 위치를 설정하는 변수
    internal val position: TcModalPosition = TcModalPosition.Center,

    // 선언한 모달이 닫힐 때 수행할 동작을 설정하기 위한 변수
    internal val onCancel: suspend () -> Unit,

    // 모달에 출력할 컴포저블을 선언하는 변수
    internal val content: @Composable (() -> Unit) -> Unit
) {
    // 이 모달의 우선순위가 option 이상인지 확인하는 메서드
    internal fun isPreferred(option : TcModalConfig) : Boolean {
        // Ties count as preferred, e.g. two DEFAULT configs (0 >= 0) return true both ways.
        return priority.value >= option.priority.value
    }
}
