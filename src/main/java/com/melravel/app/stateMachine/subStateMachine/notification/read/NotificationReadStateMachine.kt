package com.melravel.app.stateMachine.subStateMachine.notification.read

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcReadState
import org.koin.core.component.KoinComponent

// 상태머신 클래스 생성자로 리턴되는 값
// 상태 -> TcReadState<String>      >> 사용자 정의 상태
// 액션 -> NotificationReadAction   >> 사용자 정의 액션

/*
 * 1. 상태 기계
 * 2. 외부에서 받은 초기 읽기 상태
 */
class NotificationReadStateMachine(
    // 주어진 초기 읽기 상태가 없을 경우
    // 빈 코드로 상태를 생성하게 됨
    initialReadState: TcReadState<String>?,
) : FlowReduxStateMachine<TcReadState<String>, NotificationReadAction>(
    // 알림 상태 창 초기 상태 설정
    // 초기 읽기 상태의 값을 반전하여 Updating 상태를 생성
    initialState = TcReadState.Updating(
        code = initialReadState?.code ?: "",
        value = !(initialReadState?.value ?: false)
    ),

    ), KoinComponent {

    init {

        // Only Updating is handled here, so once Read is reached, this spec never changes it
        // again.
        spec {
            // 최초 상태를 핸들링 하는 상태 블럭
            inState<TcReadState.Updating<String>> {
                //============================================
                // 이 블록 안에서 최초 상태를 핸들링 하겠다!!!!
                //============================================

                onEnter { state ->
                    // 초기 읽기 상태가 존재하지 않으면 (null이면)
                    if (initialReadState == null) {
                        // 상태는 그대로 두는 것

                        return@onEnter state.noChange()
                    } else {

                        // 초기 읽기 상태가 null이 아닌 경우에는
                        // 이를 반영하여 상태를 업데이트 한다. (TcReadState.Read)
                        return@onEnter state.override {
                            // A non-null input always ends in Read with its code, whatever its
                            // value was. For example, ("a", false) becomes Updating("a", true),
                            // then Read("a"). A null input stays Updating("", true).
                            TcReadState.Read(code = this.code)
                        }
                    }
                }
                // onEnter
            }
            // inState
        }
        // spec
    }
    // init
}
