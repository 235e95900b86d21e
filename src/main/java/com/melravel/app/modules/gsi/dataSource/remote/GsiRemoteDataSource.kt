package com.melravel.app.modules.gsi.dataSource.remote

import com.melravel.app.modules.gsi.response.GsiGeocodingResponse
import com.melravel.app.modules.gsi.response.GsiReverseGeocodingResponse
import com.melravel.app.modules.gsi.response.MlitCitySearchResponse

/**
 * Remote calls to the GSI geocoder, the GSI reverse geocoder and the MLIT city search. Each
 * suspends during network I/O and returns the parsed response.
 */
interface GsiRemoteDataSource {
    /**
     * 地名を緯度・経度に変換する（フリーワード検索）
     * @param address 地名
     * @return 緯度、経度
     * */
    suspend fun geocoding(address: String): List<GsiGeocodingResponse>

    /**
     * 緯度・経度を住所に変換する
     * @param latitude 緯度
     * @param longitude 経度
     * @return 住所 (詳細)
     * */
    suspend fun reverseGeocoding(latitude: Double, longitude: Double): GsiReverseGeocodingResponse

    /**
     * 都道府県コードから市区町村一覧を取得する
     * @param prefectureCode 都道府県コード
     * @return 市区町村一覧
     * */
    suspend fun getCityList(prefectureCode: String): MlitCitySearchResponse
}
