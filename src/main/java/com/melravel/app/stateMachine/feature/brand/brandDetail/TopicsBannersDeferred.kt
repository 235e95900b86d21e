package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.contents.uiObject.TcContents

import kotlinx.coroutines.CoroutineScope

/**
 * 브랜드 토픽 배너 중 이미지가 있는 항목을 최대 6개까지 불러온다.
 */
internal class TopicsBannersDeferred(
	private val machine: BrandDetailStateMachine
) {
    /** 브랜드 토픽 배너 중 이미지가 있는 항목을 최대 6개까지 불러온다. 실패하면 빈 목록을 돌려준다. */
    suspend fun invoke(scope: CoroutineScope): List<TcContents.Base> {
        val result = machine.getContentsUseCase(
            MsContentsTypeDto.Brand.Topics()
				.toGetContentsParams(brandCodes = listOf(
					machine.initialBrand.code
				))
        )

        // A failed lookup becomes an empty list, so getOrThrow below only runs on success.
        if (result.isFailure) return emptyList()

        // Items with a missing or blank image URL are dropped before take(6), so every returned
        // banner has an image.
        return result.getOrThrow()
            .filter { it.mediaItem.imageUrlOrNull()?.isNotBlank() == true }
            .take(6)
    }
}
