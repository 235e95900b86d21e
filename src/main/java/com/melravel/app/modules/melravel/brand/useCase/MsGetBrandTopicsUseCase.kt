/*
 * Collects every topic of one brand by paging through GetContentsUseCase, then maps each item to
 * an MsBrandTopics in server order. Each request sends the running offset and the brand code.
 * Paging stops on an empty page, on a page shorter than CONTENTS_PAGE_SIZE, or after
 * MAX_FETCH_PAGES pages. A failed request throws through getOrThrow, and any pages already
 * collected are dropped.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandTopicsParams
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTopics
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsGetBrandTopicsUseCase(
    private val getContentsUseCase: GetContentsUseCase
): TcUseCase<MsGetBrandTopicsParams, List<MsBrandTopics>>() {

    // 토픽 전체를 서버 응답 순서대로 가져옵니다.
    //  MAX_FETCH_PAGES 는 폭주 방지용 가드(서버 종료 신호가 안 와도 안전 종료).
    override suspend fun block(
        param: MsGetBrandTopicsParams
    ): List<MsBrandTopics> {

        val list = mutableListOf<TcContents.Base>()
        var offset = 0
        var page = 0

        // With full pages of 20, the cap ends paging after 50 requests, or 1000 topics.
        while (page < MAX_FETCH_PAGES) {
            val br = getContentsUseCase(
                MsContentsTypeDto.Brand.Topics().toGetContentsParams(offset, listOf(param.brandCode))
            ).getOrThrow()
            if (br.isEmpty()) break
            list += br
            page++
            if (br.size < CONTENTS_PAGE_SIZE) break
            // The offset grows by the real page size, so after two full pages the third request
            // starts at 40.
            offset += br.size
        }

        return list.map {
            MsBrandTopics(
                code = it.code,
                imageUrl = it.mediaItem.imageUrlOrNull(),
                link = it.link,
                hasBody = it.hasBody
            )
        }
    }

    private companion object {
        private const val CONTENTS_PAGE_SIZE = 20
        private const val MAX_FETCH_PAGES = 50
    }
}
