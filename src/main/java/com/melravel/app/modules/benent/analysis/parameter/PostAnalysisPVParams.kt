package com.melravel.app.modules.benent.analysis.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 상품 분석 조회수(PV) 로깅을 위한 Parameter 클래스.
 *
 * @property contentCode 조회가 발생한 상품의 코드
 */
internal data class PostAnalysisPVParams(
    internal val contentCode: String
): TcParameter
