package com.melravel.app.stateMachine.feature.weather.prefecturesSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope

/**
 * [PrefecturesSheetStateMachine]은
 * 시도(Prefecture) 선택 시트의 상태 머신입니다.
 *
 * 선택된 지역(Area)에 속한 시도(Prefecture) 선택지 목록을 구성하며,
 * 사용자가 특정 시도를 선택하면 MsPrefecture로 변환하여 이벤트로 전달합니다.
 */
class PrefecturesSheetStateMachine(
    scope: CoroutineScope,

    /** 선택된 지역(Area) 코드 */
    private val selectedArea: String,

    /** 이전에 선택된 시도 코드 */
    private val selectedPrefecture: String,

    ) : TcStateMachine<PrefecturesSheetState, PrefecturesSheetAction, PrefecturesSheetEvent>(
    initialState = PrefecturesSheetState.Idle,
    scope = scope
) {
    // ------------------------------------------------------------------
    // 초기화 및 내부 프로세스
    // ------------------------------------------------------------------

    init {
        setup {
            // --------------------------------------------------------------
            // 초기 상태 진입 (Idle -> Loading)
            // --------------------------------------------------------------
            inState<PrefecturesSheetState.Idle> {

                // Idle is left at once for Loading, carrying the area code given to the
                // constructor; Loading's onEnter then builds the option list.
                onEnter { state ->
                    // 1. Idle 상태에서는 바로 Loading으로 '덮어씁니다(override)'.
                    //    이때 지역 코드 데이터만 넘겨줍니다.
                    val loadingState = PrefecturesSheetState.Loading(
                        selectedArea = selectedArea
                    )

                    state.override { loadingState }
                }
            }

            // --------------------------------------------------------------
            // 데이터 초기화 중 (Loading -> Stable)
            // --------------------------------------------------------------
            inState<PrefecturesSheetState.Loading> {

                onEnter { state: State<PrefecturesSheetState.Loading> ->
                    // 바로 매개변수로 받은 state를 넘겨주면 됩니다.
                    initialize(state)
                }
            }

            // --------------------------------------------------------------
            // 시도 선택 액션 감지 (Stable -> Stable)
            // --------------------------------------------------------------
            inState<PrefecturesSheetState.Stable> {
                // A newer selection cancels the handling of an earlier one that is still running.
                on<PrefecturesSheetAction.SelectPrefecture>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS // 실행 중인 이전 처리는 취소
                ) { action: PrefecturesSheetAction.SelectPrefecture, state: State<PrefecturesSheetState.Stable> ->

                    // 선택된 시도 코드를 MsPrefecture로 변환
                    val selectedModelPrefecture = resolvePrefecture(action.prefecture)

                    // 변환된 시도를 이벤트로 전달
                    emit(
                        PrefecturesSheetEvent.PrefectureResolved(
                            selectedModelPrefecture
                        )
                    )

                    // 선택지들의 선택 상태를 최신화하여 UI 업데이트 진행
                    state.override {
                        // 클릭된 항목만 선택 상태로 갱신
                        val updatedPrefectures = state.snapshot.prefectures.map {
                            // Only the option whose code equals the action's code is marked
                            // selected. If nothing matches, for example when a label is passed
                            // instead of a code, every option ends up unselected.
                            it.copy(isSelected = it.code == action.prefecture)
                        }
                        // The area code is carried over unchanged, since only the selection flags
                        // change.
                        PrefecturesSheetState.Stable(
                            prefectures = updatedPrefectures,
                            state.snapshot.selectedArea
                        )
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // 보조 내부 기능들 (Private Helper Functions)
    // ------------------------------------------------------------------

    /**
     * 지정된 지역(area)에 해당하는 하위 시도 목록을 구축하여 상태를 Stable로 전환
     */
    private fun initialize(
        state: State<PrefecturesSheetState.Loading>,
    ): ChangedState<PrefecturesSheetState> {

        // An area code that matches no MsArea falls back to NONE, so an unknown code shows only
        // the NONE option.
        val matchedArea = MsArea.fromCode(state.snapshot.selectedArea) ?: MsArea.NONE

        // [Rules] 지역이 NONE 이면, NONE 항목만 표시한다
        val listOf = if (matchedArea == MsArea.NONE) {
            // The NONE option always comes first in both branches, and it is marked selected only
            // when no prefecture code was passed in.
            listOf(
                MsSheetOption(
                    MsArea.NONE.code,
                    MsArea.NONE.label,
                    isSelected = selectedPrefecture.isEmpty()
                )
            )
        } else {
            // NONE 항목 뒤에 해당 지역의 Prefecture 리스트를 붙임
            listOf(
                MsSheetOption(
                    MsArea.NONE.code,
                    MsArea.NONE.label,
                    isSelected = selectedPrefecture.isEmpty()
                )
            ) +
                    // 선택한 area의 prefectures를 전개
            matchedArea.prefectures.map { prefecture ->
                MsSheetOption(
                    code = prefecture.code,
                    label = prefecture.label,
                    isSelected = prefecture.code == selectedPrefecture
                )
            }
        }

        // override 블록 내부에서 구성한 목록과 현재 지역 코드로 Stable 상태를 만들어 반환합니다.
        return state.override {
            val targetSnapShot = state.snapshot
            PrefecturesSheetState.Stable(
                prefectures = listOf,
                selectedArea = targetSnapShot.selectedArea
            )
        }

    }

    /*
     * [Helper] 전달된 문자열 Code를 TcPrefecture로 찾아 MsPrefecture로 변환
     * (NONE이거나 찾지 못하면 undefined)
     */
    private fun resolvePrefecture(prefectureCode: String): MsPrefecture {
        // NONE is recognised by either its code or its label, and both resolve to the undefined
        // prefecture.
        if (prefectureCode == MsArea.NONE.code || prefectureCode == MsArea.NONE.label) {
            return MsPrefecture.undefined(true)
        }

        // A NONE result from create counts as no match, so the entries are then searched directly
        // by code.
        val enumPrefecture = TcPrefecture.create(prefectureCode).takeIf {
            it != TcPrefecture.NONE
        } ?: TcPrefecture.entries.find { it.code == prefectureCode }

        // A code that resolves to nothing yields the undefined prefecture instead of failing.
        return if (enumPrefecture != null) {
            MsPrefecture(enumPrefecture.code, enumPrefecture.label, true)
        } else {
            MsPrefecture.undefined(true)
        }
    }

}
