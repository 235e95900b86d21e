/*
 * Declares the coordinate operations that callers depend on: paged list search with an optional
 * total, single detail lookup, tag ranking, and favorite management. The favorites are a set of
 * coordinate codes that can be read once, observed as a Flow, added to, removed from or replaced.
 * Only subscribeFavoriteCoordinateCodes is non-suspending, because it hands back a Flow rather
 * than a value.
 */
package com.melravel.app.modules.benent.coordinate.repository

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateDetail
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.libs.core.repository.base.TcRepository
import kotlinx.coroutines.flow.Flow

/**
 * コーデ検索とお気に入り管理を行うリポジトリ。
 */
interface MsCoordinateRepository : TcRepository {
    /**
     * コーデ一覧を取得する。
     * @param offset 取得開始位置
     * @param count 取得件数
     * @param condition コーデ検索条件
     * @param coordinateImageHeight コーデ画像の高さ
     * @param staffImageHeight スタッフ画像の高さ
     */
    suspend fun getCoordinates(
        offset: Int,
        count: Int,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize,
        staffImageHeight: BenentImageSize
    ): List<MsCoordinate.Base>

    /**
     * Takes the same inputs as getCoordinates but also returns a total count, for paging callers
     * that need a total alongside the page's items.
     */
    suspend fun getCoordinatesResult(
        offset: Int,
        count: Int,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize,
        staffImageHeight: BenentImageSize
    ): MsPagedResult<MsCoordinate.Base>

    /**
     * The default implementation throws IllegalStateException when no detail can be produced, so
     * callers should expect an exception rather than a null.
     */
    suspend fun getCoordinateDetail(
        coordinateCode: String,
        coordinateImageHeight: BenentImageSize
    ): MsCoordinateDetail.Base

    /**
     * tagCategoryCode and count may be null. The default implementation forwards them unchanged
     * and returns an empty list when the response has no items.
     */
    suspend fun getTagRanking(
        brandCode: String,
        tagCategoryCode: String?,
        count: Int?
    ): List<String>

    /**
     * ローカルに記録されたお気に入りコード一覧を取得する。
     *
     * @return お気に入りコード一覧
     */
    suspend fun getFavoriteCoordinateCodes(): Set<String>
    /**
     * お気に入りの変更を受け取れるようにする。
     *
     * @return お気に入りコードセットのFlow
     */
    fun subscribeFavoriteCoordinateCodes(): Flow<Set<String>>
    /**
     * 指定コードをお気に入りとして登録する。
     *
     * @param coordinateCodes お気に入りとして登録するコード
     */
    suspend fun registerFavoriteCoordinates(coordinateCodes: Set<String>)
    /**
     * 指定コードのお気に入り登録を解除する。
     *
     * @param coordinateCodes お気に入り登録を解除するコード
     */
    suspend fun unregisterFavoriteCoordinates(coordinateCodes: Set<String>)

    /**
     * Takes the complete set of codes to store, as the default implementation describes it, rather
     * than codes to add or remove.
     */
    suspend fun updateFavoriteCoordinates(coordinateCodes: Set<String>)
    /**
     * 指定コードがお気に入り登録されているかを確認する
     *
     * @param coordinateCode 確認するコード
     * @return お気に入り登録済みの場合true
     */
    suspend fun isFavorite(coordinateCode: String): Boolean
}
