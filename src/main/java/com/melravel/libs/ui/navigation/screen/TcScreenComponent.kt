package com.melravel.libs.ui.navigation.screen

import com.melravel.libs.ui.navigation.base.TcComponent
import org.koin.core.component.KoinComponent

/**
 * Screen 단위의 Component를 제공
 * - 슬롯이나 스택이 아닌 단일 컴포넌트일 경우 이 인터페이스 구현
 * 참고: DI 전용 Component 로 해석되어야 함(전이 없이 ui 표시 및 애니메이션 처리 등)
 */
interface TcScreenComponent : KoinComponent, TcComponent
