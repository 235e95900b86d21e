package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 지난 적립 시트 화면의 UIObject.
 *
 * @property pageCount 전체 페이지 수
 * @property stampCount 전체 누적 도장 수
 * @property expiredDateLabel 표시용 소멸일자 라벨
 */
data class MsPreviousStampSheet(
    internal val pageCount: Int,
    internal val stampCount: Int,
    internal val expiredDateLabel: String,
) : TcUIObject
