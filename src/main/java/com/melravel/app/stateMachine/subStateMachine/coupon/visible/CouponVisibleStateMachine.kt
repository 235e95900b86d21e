package com.melravel.app.stateMachine.subStateMachine.coupon.visible

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcVisibleState
import org.koin.core.component.KoinComponent

// 상태머신 클래스 생성자로 리턴되는 값
// 상태 -> TcVisibleState<String>   >> 사용자 정의 상태
// 액션 -> CouponVisibleAction      >> 사용자 정의 액션

/*
 * 1. 쿠폰 컴포넌트의 SubStateMachine
 * 2. 쿠폰의 visible 관련 상태 기계
 */
class CouponVisibleStateMachine(
    // 현재 쿠폰의 가시 상태가 null일 경우, 새로운 상태를 생성
    initialVisibleState: TcVisibleState<String>?
) : FlowReduxStateMachine<TcVisibleState<String>, CouponVisibleAction>(
    // CouponVisibleStateMachine 상태는 코드와 가시성을 나타내는 상태를 가지고 있음
    initialState = TcVisibleState.Updating(initialVisibleState?.code ?: "",
        !(initialVisibleState?.value ?: false)),
), KoinComponent {

    init {
        // 상태머신 세부 스펙 정의
        spec {
            // 이 블록은 updatingState일때만 실행되는데 업데이트 상태일 때 해당 액션 정의한다.
            inState<TcVisibleState.Updating<String>> {
                // A null input keeps Updating("", true), and nothing in this spec leaves it. Any
                // non-null input ends in Visible, even one whose value was false.
                onEnter { state ->
                    if(initialVisibleState == null ){
                        // 아무것도 하지 않는다.
                        return@onEnter state.noChange()
                    } else {
                        // 이미 쿠폰 가시 상태가 정의되어 있을 경우
                        // visible 상태로 변경한다.
                        return@onEnter state.override {
                            // Only the code carries over; the inverted value set in the
                            // constructor is not passed on.
                            TcVisibleState.Visible(this.code)
                        }
                    }

                    // 실질적으로 액션은 없음
                }
            }
        }
    }

}
