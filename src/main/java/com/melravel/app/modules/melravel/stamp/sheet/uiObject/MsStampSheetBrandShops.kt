package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

import kotlinx.serialization.Serializable

/**
 * 도장판 브랜드-매장 그룹 UIObject.
 *
 * - 브랜드-매장 관계를 그룹 구조로 표현
 * - 하나의 브랜드가 여러 매장을 가질 수 있음
 *
 * @property brandName 브랜드명
 * @property shopNames 해당 브랜드의 매장명 목록
 */
@Serializable
data class MsStampSheetBrandShops(
    internal val brandName: String,
    internal val shopNames: List<String>,
) : TcUIObject
