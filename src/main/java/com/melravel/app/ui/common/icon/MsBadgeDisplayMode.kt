package com.melravel.app.ui.common.icon

/**
 * [MsCircleBadgedIcon]의 배지 렌더링 방식을 제어하기 위한 디스플레이 모드
 *
 * | 상태          | [DotOnly]                  | [CountCapped]             |
 * |--------------|----------------------------|---------------------------|
 * | `count <= 0` | 배지 없음 (파라미터 무시)     | 배지 없음 (파라미터 무시)    |
 * | `count in 1..9` | 작은 핑크 dot (숫자 미표시)   | 숫자 pill (`"1"` ~ `"9"`)  |
 * | `count >= 10`   | 작은 핑크 dot (숫자 미표시)   | cap pill (`"9+"`, 파라미터로 변경 가능) |
 */
enum class MsBadgeDisplayMode {
    /**
     * 핑크 dot만 표시, 숫자 없음.
     * 헤더 아이콘처럼 미확인 활동 여부만 알리면 충분할 때 사용.
     */
    DotOnly,

    /**
     * 실제 숫자 또는 cap 텍스트를 pill 안에 표시.
     * UX 관점에서 개수가 중요할 때 사용 (예: "새 게시물 9+개").
     */
    CountCapped,
}
