package com.melravel.libs.category.useCase

import com.melravel.libs.category.parameter.GetCategoriesParams
import com.melravel.libs.category.repository.TcCategoryRepository
import com.melravel.libs.category.uiObject.TcCategory
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 Target 타입별 카테고리 정보 조회 유즈케이스
 이 유즈케이스는 특정 Target 타입(예: 게시물, 이벤트 등) 카테고리 정보를 조회하는 기능을 제공합니다.
 */
@Factory
class GetCategoriesUseCase(
    private val categoryRepository: TcCategoryRepository,
) : TcUseCase<GetCategoriesParams, List<TcCategory>>(){
    override suspend fun block(param: GetCategoriesParams): List<TcCategory> {
        // Offset and count pass through without validation.
        val response = categoryRepository.getCategories(
            categoryTypes = param.types,
            offset = param.offset,
            count = param.count,
        )

        // Wraps each repository item one-to-one in TcCategory, keeping order; an empty response
        // gives an empty list.
        return response.map {  TcCategory(dto = it) }
    }
}
