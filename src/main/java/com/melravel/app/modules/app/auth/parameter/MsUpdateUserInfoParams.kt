package com.melravel.app.modules.app.auth.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 사용자 위치 권한 팝업 노출 여부 업데이트 파라미터
 *
 * @property hasSeenLocationPermissionExplanation 위치 권한 설명 노출 여부
 **/
data class MsUpdateUserInfoParams(
    internal val hasSeenLocationPermissionExplanation: Boolean
) : TcParameter
