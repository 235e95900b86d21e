/*
 * Tracks a coupon's read state as a FlowRedux machine that starts in Updating and, when built from
 * an existing state, moves to Read on entry.
 */
package com.melravel.app.stateMachine.subStateMachine.coupon.read

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcReadState
import org.koin.core.component.KoinComponent

/*
* 읽기 상태관리 하실 경우 식별키 가 필요하실 경우도 있음
* */
class CouponReadStateMachine(
    initialReadState: TcReadState<String>?,
) : FlowReduxStateMachine<TcReadState<String>, CouponReadAction>(
    initialState = TcReadState.Updating(
        code = initialReadState?.code ?: "",
        value = initialReadState
            ?.value
            ?.not() ?: true,
    ),
) , KoinComponent{
    init {
        spec {
            inState<TcReadState.Updating<String>> {
                onEnter {
                    // A null input leaves the machine in Updating, with value true.
                    if (initialReadState == null) {
                        return@onEnter it.noChange()
                    }

                    // Example: input code "A" with value false gives Updating("A", true), then
                    // Read("A"); code is taken from the current Updating state.
                    it.override {
                        TcReadState.Read(
                            code = code,
                        )
                    }
                }
            }
        }
    }
}
