package com.melravel.libs.gacha.info.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.repository.base.TcRepository
import com.melravel.libs.gacha.info.constants.TcGachaSortKey
import com.melravel.libs.gacha.info.dto.TcGachaDto
import com.melravel.libs.gacha.info.dto.TcGachaResultDto

/**
 * ガチャ関連のRepository。
 *
 * @see com.melravel.libs.gacha.info.repository.DefaultTcGachaRepository
 */
interface TcGachaRepository : TcRepository {
    /**
     * ガチャを取得する。
     *
     * @param userAuthInfo ユーザ認証情報
     * @param offset リストのオフセット
     * @param count リストの数
     * @param shouldDisplayed 掲載フラグがfalseも対象にするか否か
     * @param sort ソートの種類
     * @param triggers 取得するガチャのトリガー
     *
     * @return ガチャリスト
     */
    suspend fun getGacha(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int? = null,
        shouldDisplayed: Boolean,
        sort: TcGachaSortKey = TcGachaSortKey.default,
        triggers: List<String>? = null,
    ): List<TcGachaDto.Base>

    /**
     * 指定されたガチャIDのガチャ詳細情報を取得する。
     *
     * @param userAuthInfo ユーザ認証情報
     * @param code ガチャID
     * @return 対象のガチャ情報
     */
    @Throws(TcSystemException::class)
    suspend fun getGachaDetail(userAuthInfo: TcUserAuthInfoDto, code: String): TcGachaDto.Detail

    /**
     * ガチャ履歴を取得する。
     *
     * @param userAuthInfo ユーザ認証情報
     * @param trigger ガチャ結果のgachaTrigger
     * @param year 年
     * @param month 月
     * @param offset リクエストの位置
     * @param count 取得する数
     *
     * @return ガチャ結果リスト
     */
    suspend fun getGachaHistory(
        userAuthInfo: TcUserAuthInfoDto,
        trigger: String?,
        year: String?,
        month: String?,
        offset: Int,
        count: Int,
    ): List<TcGachaResultDto.Base>
}
