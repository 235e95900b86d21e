package com.melravel.app.stateMachine.feature.favorite.favoriteItem

import com.melravel.libs.ui.stateManagement.TcState

/**
 * [설명] 개별 찜(아이템) 단위의 라이프사이클을 제어하는 상태 클래스
 */
sealed interface FavoriteItemState : TcState {

    /** [상태] 아이템 초기화 전 */
    data object Idle : FavoriteItemState

    /** [상태] 데이터 로딩 및 상태 업데이트 중 */
    data object Loading : FavoriteItemState

    /** [상태] 오류 발생 */
    data object Error : FavoriteItemState

    /** [상태] 데이터 로드 완료 및 안정 상태 */
    data object Stable : FavoriteItemState
}
