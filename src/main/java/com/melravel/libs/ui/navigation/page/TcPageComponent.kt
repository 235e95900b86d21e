package com.melravel.libs.ui.navigation.page

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * 필수구현
 */
interface TcPageComponent<T : TcPageConfig, U : TcPageChild> :
    TcComponent {
    /**
     * Swipe 가 된 상태를 감지하여 처리(bottom bar 등)
     */
    fun onPageSelected(index: Int)

    /**
     * Pages Value
     */
    val pages: Value<ChildPages<T, U>>

    /**
     * pages 에 저장된 items(page) 를 활용하여
     * 현재 swipe 된 상태 페이지의 인덱스 번호를 반환 하는 프로퍼티
     */
    val currentIndex: Int
        get() = pages.value.selectedIndex

    /**
     * 현재 PagerState 에서 활성화 된 페이지
     */
    val current: Child<T, U>?
        get() = pages.value.items.getOrNull(currentIndex)

    /**
     * 현재 PagerState 에서 활성화 된 페이지의 인스턴스
     */
    val currentChild: U?
        get() = current?.instance

    /**
     * 현재 PagerState 에서 활성화 된 페이지의 컴포넌트 인스턴스
     */
    val currentComponent: TcComponent?
        get() = currentChild?.component

    /**
     * 현재 PagerState 에서 활성화 된 페이지의 Config Type
     */
    val currentConfig: T?
        get() = current?.configuration
}
