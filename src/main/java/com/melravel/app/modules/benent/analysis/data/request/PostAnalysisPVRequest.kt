/*
 * Builds the body of a POST analysis request. Callers must supply the content code, nullable user
 * ID and UUID. The request origin, corporation, brand and content type have defaults: EC, a
 * build-time corporation code, "MAS" and coordinate.
 */
package com.melravel.app.modules.benent.analysis.data.request

import com.melravel.app.BuildKonfig
import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName sets the snake_case JSON key, and the defaulted fields hold enum string codes
 * rather than enum constants.
 */
@Serializable
data class PostAnalysisPVRequest(
  @SerialName("request_from")
  internal val requestFrom: String = RequestFrom.EC.value,
  @SerialName("corporation_code")
  internal val corporationCode: String = BuildKonfig.BENENT_CORPORATION_CODE,
  @SerialName("brand_code")
  internal val brandCode: String = "MAS",
  @SerialName("content_type")
  internal val contentType: String = ContentType.COORDINATE.value,
  @SerialName("content_code")
  internal val contentCode: String,
  @SerialName("user_id")
  internal val userId: String?,
  @SerialName("uuid")
  internal val uuid: String,
): TcRequest.Post
