/*
 * Serves coordinate data from two sources. List, detail and tag-ranking calls build request
 * objects, send them through the remote data source and map the responses to UI objects. Every
 * favorite operation is passed straight to the local data source. getCoordinates reuses
 * getCoordinatesResult and discards its total, so both share one request-building path. The class
 * holds no shared state between the two sides and needs no call order, and @Factory makes Koin
 * create a new instance per injection.
 */
package com.melravel.app.modules.benent.coordinate.repository

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.coordinate.dataSource.local.MsCoordinateLocalDataSource
import com.melravel.app.modules.benent.coordinate.dataSource.remote.MsCoordinateRemoteDataSource
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateDetailRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateTagRankingRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinatesRequest
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateDetail
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * コーデのリポジトリ。
 * お気に入りはローカル保存、データ取得はリモートAPIで扱う。
 */
@Factory
internal class DefaultMsCoordinateRepository(
    private val localDataSource: MsCoordinateLocalDataSource,
    private val remoteDataSource: MsCoordinateRemoteDataSource,
) : MsCoordinateRepository {

    /**
     * コーデ一覧を取得する。
     * getCoordinatesResult の結果からアイテムのみを返す。
     *
     * @param offset 取得開始位置
     * @param count 取得件数
     * @param condition コーデ検索条件
     * @param coordinateImageHeight コーデ画像の高さ
     * @param staffImageHeight スタッフ画像の高さ
     * @return 画面用コーデ一覧
     */
    override suspend fun getCoordinates(
        offset: Int,
        count: Int,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize,
        staffImageHeight: BenentImageSize,
    ): List<MsCoordinate.Base> {
        // Delegates so that request building and item conversion live in one place; the total
        // count computed there is simply dropped here.
        return getCoordinatesResult(
            offset = offset,
            count = count,
            condition = condition,
            coordinateImageHeight = coordinateImageHeight,
            staffImageHeight = staffImageHeight
        ).items
    }

    /**
     * Maps the search condition field by field onto a request: offset and count go through
     * unchanged, and the image sizes are sent as their value. For example, brandCodes [null, "B1"]
     * becomes ["B1"] and [null] becomes null, while productCategoryCodes [null] becomes an empty
     * list.
     */
    override suspend fun getCoordinatesResult(
        offset: Int,
        count: Int,
        condition: MsCoordinateSearchCondition,
        coordinateImageHeight: BenentImageSize,
        staffImageHeight: BenentImageSize
    ): MsPagedResult<MsCoordinate.Base> {
        // brandCodes and productCodes are sent as null when nothing is left after dropping nulls.
        // Category codes and coordinateCodes go out as lists even when empty.
        val requestCondition = MsGetCoordinatesRequest(
            count = count,
            offset = offset,
            freeWord = condition.keyword,
            tagName = condition.tagName,
            staffCode = condition.staffCode,
            brandCodes = condition.brandCodes.filterNotNull().takeIf { it.isNotEmpty() },
            categoryCodes = condition.productCategoryCodes.filterNotNull(),
            coordinateCodes = condition.coordinateCodes.toList(),
            productCodes = condition.productCodes.toList().takeIf { it.isNotEmpty() },
            fromCoordinateHeight = condition.fromCoordinateHeight,
            toCoordinateHeight = condition.toCoordinateHeight,
            coordinateImageHeight = coordinateImageHeight.value,
            staffImageHeight = staffImageHeight.value,
            sort = condition.sortKey.value
        )
        // Any exception from the remote call propagates to the caller, since nothing is caught
        // here.
        val response = remoteDataSource.getCoordinates(requestCondition)

        // Items whose conversion returns null are dropped, so this list can be shorter than the
        // page the server sent.
        val items = response.item
            .mapNotNull { responseItem ->
                responseItem.toUiObject()
            }

        // total が無ければ totalCount、どちらも無ければ取得件数を総数とする
        val totalCount = response.total ?: response.totalCount ?: items.size

        // With total null, totalCount 240 and 20 converted items, the result reports 240. With
        // both null it reports 20, which counts only the items that survived conversion.
        return MsPagedResult(
            items = items,
            totalCount = totalCount
        )
    }

    /**
     * コーデ詳細を取得する。
     *
     * @param coordinateCode コーデコード
     * @param coordinateImageHeight コーデ画像の高さ
     * @return 画面用コーデ詳細
     * @throws IllegalStateException Beneントレスポンスにitemが含まれていない、または画面用オブジェクトへ変換できない場合
     */
    override suspend fun getCoordinateDetail(
        coordinateCode: String,
        coordinateImageHeight: BenentImageSize
    ): MsCoordinateDetail.Base {
        // Only the code and the image height are sent; local favorite state plays no part in the
        // detail lookup.
        val response = remoteDataSource.getCoordinateDetail(
            MsGetCoordinateDetailRequest(
                coordinateCode = coordinateCode,
                coordinateImageHeight = coordinateImageHeight.value
            )
        )

        // A missing item and a null conversion result both end in error(), which throws
        // IllegalStateException with the same message, so callers cannot tell the two cases apart.
        return response.item
            ?.toUiObject()
            ?: error("Coordinate detail not found")
    }

    /**
     * Tag names keep the server's order.
     */
    override suspend fun getTagRanking(
        brandCode: String,
        tagCategoryCode: String?,
        count: Int?
    ): List<String> {
        // A null count is passed through unchanged.
        val response = remoteDataSource.getTagRanking(
            MsGetCoordinateTagRankingRequest(
                brandCode = brandCode,
                tagCategoryCode = tagCategoryCode,
                count = count
            )
        )

        // A null item list yields an empty result rather than an exception, and only each entry's
        // tagName is kept.
        return response.item.orEmpty()
            .map { it.tagName }
    }

    /**
     * ローカル保存に保存されているお気に入りコード一覧を取得する。
     *
     * @return お気に入り登録済みのコードセット
     */
    override suspend fun getFavoriteCoordinateCodes(): Set<String> {
        // This and the favorite methods below touch only the local data source and never call the
        // remote API.
        return localDataSource.getFavoriteCoordinateCodes()
    }

    /**
     * お気に入りコード一覧の変更を購読する。
     *
     * @return お気に入りコードセットのFlow
     */
    override fun subscribeFavoriteCoordinateCodes(): Flow<Set<String>> {
        // Returns the local source's Flow as is; no buffering, filtering or deduplication is added
        // here.
        return localDataSource.subscribeFavoriteCoordinateCodes()
    }

    /**
     * 指定コードのお気に入り登録を行う。
     *
     * @param coordinateCodes 登録するコーデコードセット
     */
    override suspend fun registerFavoriteCoordinates(coordinateCodes: Set<String>) {
        localDataSource.registerFavoriteCoordinates(coordinateCodes)
    }

    /**
     * 指定コードのお気に入り登録を解除する。
     *
     * @param coordinateCodes 解除対象のコーデコードセット
     */
    override suspend fun unregisterFavoriteCoordinates(coordinateCodes: Set<String>) {
        localDataSource.unregisterFavoriteCoordinates(coordinateCodes)
    }

    /**
     * ローカルのお気に入り一覧を指定セットで更新する。
     *
     * @param coordinateCodes 保存するコーデコードセット
     */
    override suspend fun updateFavoriteCoordinates(coordinateCodes: Set<String>) {
        // Unlike register and unregister, which pass codes to add or remove, this passes the whole
        // set to the local source's update method.
        localDataSource.updateFavoriteCoordinates(coordinateCodes)
    }

    /**
     * 指定コードがお気に入り登録済みかを確認する。
     *
     * @param coordinateCode コーデコード
     * @return お気に入り登録済みならtrue
     */
    override suspend fun isFavorite(coordinateCode: String): Boolean {
        // Checks one code against local storage through isFavoriteCoordinate, without any network
        // request.
        return localDataSource.isFavoriteCoordinate(coordinateCode)
    }
}
