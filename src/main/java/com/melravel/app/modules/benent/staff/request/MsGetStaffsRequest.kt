/*
 * Models a request for a staff list and turns it into query parameters for a GET call through
 * TcRequest.Get. The same fields serve both paths: @SerialName fixes their serialized names, and
 * appendTo writes them under matching parameter names. requestFrom, operatorCode, staffAuth and
 * deletedFlg have defaults, so callers need only give the nullable filters.
 */
package com.melravel.app.modules.benent.staff.request

import com.melravel.app.modules.benent.httpClient.data.request.BenentConfig
import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 스탭 목록 취득 MS 요청
@Serializable
data class MsGetStaffsRequest(
    // 요청발생元 기본값 0
    @SerialName("request_from")
    val requestFrom: String = "0",

    // 업무담당자코드 기본값 EC-SYSTEM
    @SerialName("operator_code")
    val operatorCode: String = "EC-SYSTEM",

    // 브랜드코드
    @SerialName("brand_code")
    val brandCodes: List<String>?,

    // 출력 수
    val count: Int?,

    // 출력 offset
    val offset: Int?,

    // 정렬설정
    val sort: String?,

    // 스탭코드
    @SerialName("user_code")
    val staffCodes: List<String>? = null,

    // 최소 스탭 키
    @SerialName("from_height")
    val fromStaffHeight: Int?,

    // 최대 스탭 키
    @SerialName("to_height")
    val toStaffHeight: Int?,

    // 스탭 권한
    @SerialName("user_auth")
    val staffAuth: List<String> = BenentConfig.permittedStaffAuth,

    // 삭제 플래그
    @SerialName("deleted_flg")
    val deletedFlg: Int = 0,

    // 스탭 이미지 키
    @SerialName("user_image_height")
    val staffImageHeight: Int?,

    // 자유 검색어
    @SerialName("free_word")
    val freeWord: String?,

) : TcRequest.Get {

    /**
     * Appends every field in declaration order and hands each nullable value to safeAppend
     * unchanged.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("request_from", requestFrom)
        builder.safeAppend("operator_code", operatorCode)
        // Lists travel as one comma-joined value, e.g. ["A","B"] becomes "A,B". A null list stays
        // null rather than becoming text.
        builder.safeAppend("brand_code", brandCodes?.joinToString(","))
        builder.safeAppend("count", count)
        builder.safeAppend("offset", offset)
        builder.safeAppend("sort", sort)
        builder.safeAppend("user_code", staffCodes?.joinToString(","))
        builder.safeAppend("from_height", fromStaffHeight)
        builder.safeAppend("to_height", toStaffHeight)
        // staffAuth is not nullable and defaults to BenentConfig.permittedStaffAuth, so it is
        // always joined, without ?.
        builder.safeAppend("user_auth", staffAuth.joinToString(","))
        // deletedFlg, like requestFrom and operatorCode, always has a value here unless a caller
        // overrides it.
        builder.safeAppend("deleted_flg", deletedFlg)
        builder.safeAppend("user_image_height", staffImageHeight)
        builder.safeAppend("free_word", freeWord)
    }
}
