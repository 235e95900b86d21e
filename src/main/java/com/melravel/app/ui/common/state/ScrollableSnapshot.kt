/*
 * Records a scroll position as one of three variants, which an exhaustive when can match.
 */
package com.melravel.app.ui.common.state

/**
 * 스크롤 가능한 컴포넌트의 상태를 저장하는 타입
 */
sealed interface ScrollableSnapshot {
  data class List(
    val index: Int,
    val offset: Int,
  ) : ScrollableSnapshot
  
  data class Grid(
    val index: Int,
    val offset: Int,
  ) : ScrollableSnapshot
  
  /**
   * One value, with no item index.
   */
  data class Scroll(
    val value: Int,
  ) : ScrollableSnapshot
}
