package com.melravel.libs.ui.component.button.radio

/**
 * Tco Radio button 내부 Icon 애니메이션 타입 정의
 */
enum class TcRadioButtonIconAnimationType {
    /**
     * TcRadioButtonIconConfig uses DEFAULT when no animationType is given.
     */
    DEFAULT,
    DOT_ONLY
}
