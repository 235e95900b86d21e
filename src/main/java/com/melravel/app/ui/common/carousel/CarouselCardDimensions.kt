package com.melravel.app.ui.common.carousel

/**
 * 케러셀 카드 크기 상수
 */
internal object CarouselCardDimensions {
    /** 카드 너비 */
    const val CARD_WIDTH = 342
    
    /** 카드 높이 */
    const val CARD_HEIGHT = 455
    
    /** 자세히 보기 버튼 너비 */
    const val SEE_MORE_BUTTON_WIDTH = 96
}
