package com.melravel.libs.contents.uiObject

/**
 * 컨텐츠 상세 화면의 이동 참조 정보를 UI 계층에서 해석하기 위한 선언입니다.
 * 해석 규칙은 [factory] 한 곳으로 응집합니다.
 */

sealed interface TcContentsNavigationType {
    val code: String?

    data class Contents(override val code: String) : TcContentsNavigationType
    data class Web(override val code: String, val url: String) : TcContentsNavigationType
    data class None(override val code: String) : TcContentsNavigationType

    companion object {
        /**
         * 본문이 있으면 [Contents], 링크가 있으면 [Web], 그 외에는 [None]을 반환합니다.
         */
        fun factory(
            code: String,
            link: String?,
            hasBody: Boolean
        ): TcContentsNavigationType {
            // Order matters because a body wins over a link. A whitespace-only link is not empty
            // here and yields Web; it only gives None once trimmed, as normalizeForNavigation
            // does.
            return when {
                hasBody -> Contents(code)
                !link.isNullOrEmpty() -> Web(code, link)
                else -> None(code)
            }
        }
    }
}
