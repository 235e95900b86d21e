package com.melravel.app.modules.benent.staff.parameter

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.core.parameter.TcParameter

/**
 * 스타프의 검색 조건을 설정하는 SetUp Action 에서 사용되는 Parameter 정의
 *
 * 인자
 * 스타프의 검색 조건 [condition] 을 전달 받음.
 */
data class MsSetUpStaffSearchParams(
    internal val condition: MsStaffSearchCondition
) : TcParameter
