package com.melravel.libs.ui.utils.visibility

/**
 * 컴포저블의 가시성 상태
 *
 * 애니메이션 트랜션 중에도 정확한 상태를 표현하기 위해 사용됩니다.
 *
 * @see rememberTcVisibilityTransition
 */
enum class TcVisibility {
    /**
     * 완전히 보이는 상태
     */
    VISIBLE,

    /**
     * 완전히 숨겨진 상태
     */
    INVISIBLE,

    /**
     * 나타나는 중 (Enter 애니메이션 진행 중)
     */
    APPEARING,

    /**
     * 사라지는 중 (Exit 애니메이션 진행 중)
     */
    DISAPPEARING,
}
