/*
 * Error body holding only a result, parsed by a Moshi-generated adapter.
 */
package jp.tallevel.api.response.kotlin.entity

import com.squareup.moshi.JsonClass

import jp.tallevel.api.response.kotlin.ApiResponseResult

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val result: ApiResponseResult
)
