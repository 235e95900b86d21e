package com.melravel.app.stateMachine.subStateMachine.notification.visible

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcVisibleState
import org.koin.core.component.KoinComponent

// 상태머신 클래스 생성자로 리턴되는 값
// 상태 -> TcVisibleState<String>       >> 사용자 정의 상태
// 액션 -> NotificationVisibleAction    >> 사용자 정의 액션

/*
 * 1. 알림 가시성 상태추적
 * 2. 동적으로 알림 항목 표시 관리
 * 3. 상태에 따른 사용자 인터페이스 반응
 */
class NotificationVisibleStateMachine(
    // 주어진 초기 visible 상태가 없을 경우
    // 빈 코드로 상태를 생성하게 된다.
    initialVisibleState: TcVisibleState<String>?
) : FlowReduxStateMachine<TcVisibleState<String>, NotificationVisibleAction>(
    initialState = TcVisibleState.Updating(
        // 시각적 업데이트 상태
        code = initialVisibleState?.code ?: "",
        // 초기 가시성 값을 반전한다
        value = !(initialVisibleState?.value ?: false)
    ),
), KoinComponent {

    init {
        spec {

            inState<TcVisibleState.Updating<String>> {
                onEnter{ state ->
                    if(initialVisibleState == null){
                        // A null input stays Updating with an empty code and value true (the
                        // inverse of the false default).
                        return@onEnter state.noChange()
                    } else {
                        // 초기 상태가 널이 아닐때 상태 변경
                        return@onEnter state.override {
                            // Any non-null input ends in Visible, even one whose value was false.
                            // The code comes from the Updating state.
                            TcVisibleState.Visible(this.code)
                        }
                    }
                }
            }
        }
    }
}
