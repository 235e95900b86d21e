package com.melravel.libs.ui.component.scaffold

/**
 * 스캐폴드의 타입을 정의하는 enum 클래스
 */
enum class TcScaffoldType {
    /**
     * 부모 스캐폴드 타입.
     */
    PARENT,

    /**
     * 자식 스캐폴드 타입.
     */
    CHILD,
    STANDALONE,

    PAGE,

    /**
     * 헤더만 있는 페이지 스캐폴드 타입.
     */
    HEADER_ONLY_PAGE;

    companion object {
        // 기본값을 CHILD로 설정
        private val default_: TcScaffoldType = CHILD

        /**
         * This gives read-only access to the fallback type, CHILD, inside this module.
         */
        internal val default get() = default_
    }
}
