package com.melravel.app.modules.benent.staff.parameter

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.core.parameter.TcParameter

/**
 * 스타프 데이터를 로드하기 위해서 필요한 값들을 전달하는 파라미터 클래스 입니다.
 *
 * @property condition 스타프 검색 조건
 */
data class MsSearchStaffsParams(
    internal val condition: MsStaffSearchCondition
) : TcParameter
