package com.melravel.libs.ui.component.scaffold

/**
 * 스캐폴드 구성 요소를 나타내는 열거형
 */
enum class TcScaffoldElement {
    /**
     * Entry names mix cases, and valueOf is case-sensitive, so "BACKGROUND" must match exactly.
     */
    Header,
    BACKGROUND,
    Content,
    Footer
}
