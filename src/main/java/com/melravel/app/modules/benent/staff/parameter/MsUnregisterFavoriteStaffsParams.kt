package com.melravel.app.modules.benent.staff.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 즐겨찾기스타프의 코드를 전달하는 파라미터 클래스 입니다.
 *
 * @property staffCodes 즐겨찾기스타프 코드 Set
 */
data class MsUnregisterFavoriteStaffsParams(
    internal val staffCodes: Set<String>
) : TcParameter
