package com.melravel.app.modules.benent.staff.constants

/** 직원 모듈 엔드포인트 */
object MsStaffEndPoints {

    /** 직원 리스트 조회 */
    const val LIST = "/nf/staff/list"

    /** 직원 상세 조회 */
    const val DETAIL = "/nf/staff/detail"
}
