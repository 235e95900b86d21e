package com.melravel.app.stateMachine.feature.product.productDetails

/**
 * 상품 상세 Below-the-fold 섹션의 로딩 상태를 나타내는 sealed interface.
 *
 * ## 사용 예시
 * ```kotlin
 * when (state.belowFoldState) {
 *     is ProductDetailsBelowFoldState.NotStarted -> { ... }
 *     is ProductDetailsBelowFoldState.Loading    -> { ... }
 *     is ProductDetailsBelowFoldState.Loaded     -> { ... }
 *     is ProductDetailsBelowFoldState.Error      -> { ... }
 * }
 * ```
 */
sealed interface ProductDetailsBelowFoldState {

    /**
     * 아직 below-fold 데이터 로딩을 시작하지 않은 상태.
     *
     * [ProductDetailsState.Stable]의 belowFoldState 기본값.
     */
    data object NotStarted : ProductDetailsBelowFoldState

    /**
     * below-fold 데이터 로딩 중인 상태.
     */
    data object Loading : ProductDetailsBelowFoldState

    /**
     * below-fold 데이터 로딩 완료 상태.
     */
    data object Loaded : ProductDetailsBelowFoldState

    /**
     * below-fold 데이터 로딩 실패 상태.
     */
    data object Error : ProductDetailsBelowFoldState
}
