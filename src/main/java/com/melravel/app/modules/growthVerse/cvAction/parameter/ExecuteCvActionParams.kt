package com.melravel.app.modules.growthVerse.cvAction.parameter

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.libs.core.parameter.TcParameter

/**
 * CV Action 실행 Parameter
 *
 * @property cvActionState CV Action 상태 모델
 */
data class ExecuteCvActionParams(
    val cvActionState: GvCvActionState
) : TcParameter
