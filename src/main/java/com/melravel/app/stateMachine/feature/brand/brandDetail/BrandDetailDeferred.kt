package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandDetailParams
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail

import kotlinx.coroutines.CoroutineScope

/**
 * 초기 브랜드 코드로 브랜드 상세 정보를 불러온다.
 */
internal class BrandDetailDeferred(
	private val machine: BrandDetailStateMachine
) {
    /** 초기 브랜드 코드로 `MsGetBrandDetailUseCase` 를 호출해 결과를 그대로 돌려준다. */
    suspend fun invoke(scope: CoroutineScope): Result<MsBrandDetail> {
        // Always uses the initial brand's code, and a failed Result is handed back as is, without
        // unwrapping.
        return machine.getBrandDetailUseCase(
            MsGetBrandDetailParams(machine.initialBrand.code)
        )
    }
}
