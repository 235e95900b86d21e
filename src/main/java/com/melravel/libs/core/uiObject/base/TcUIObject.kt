package com.melravel.libs.core.uiObject.base

/**
 * TcUIObject
 *
 * - 화면단에서 사용하는 데이터 레이어를 위한 기본 객체입니다.
 */
interface TcUIObject
