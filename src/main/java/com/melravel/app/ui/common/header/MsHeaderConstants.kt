package com.melravel.app.ui.common.header

/**
 * 사용자 정의 헤더 컴포저블에서 사용할 상수들을 정의
 */
object MsHeaderConstants {
    /** 콘텐츠 영역 높이 */
    const val contentHeight: Int = 50

    /** 헤더 상단 여백 */
    const val topPadding: Int = 10
}
