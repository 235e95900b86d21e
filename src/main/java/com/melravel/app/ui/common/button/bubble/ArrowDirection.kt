package com.melravel.app.ui.common.button.bubble

/**
 * 말풍선 화살표 위치를 지정하는 열거형입니다.
 *
 * 이 열거형은 말풍선 모양(BubbleShape)에서 화살표가 달린 위치를
 * 지정할 때 사용됩니다. 화살표를 어느 방향으로 그릴지 결정하여
 * 말풍선의 형태가 달라집니다.
 *
 * @see BubbleShape 화살표 방향에 따라 다른 형태를 생성하는 Shape 구현체
 */
enum class ArrowDirection {
    /**
     * 화살표가 말풍선 상단에 그려지는 UP 방향입니다.
     */
    UP,

    /**
     * 화살표가 말풍선 하단에 그려지는 DOWN 방향입니다.
     */
    DOWN
}
