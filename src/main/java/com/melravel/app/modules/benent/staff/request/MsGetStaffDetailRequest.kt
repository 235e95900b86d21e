/*
 * Builds the GET query for one staff member's detail, where each field's SerialName matches the
 * query key that appendTo writes.
 */
package com.melravel.app.modules.benent.staff.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class MsGetStaffDetailRequest(

	@SerialName("request_from")
	internal val requestFrom: String = "0",

	@SerialName("operator_code")
	internal val operatorCode: String = "EC-SYSTEM",

	@SerialName("user_code")
	internal val staffCode: String,

	@SerialName("user_image_height")
	internal val staffImageHeight: Int?

) : TcRequest.Get {
	override fun appendTo(builder: ParametersBuilder) {
		builder.safeAppend("request_from", requestFrom)
		builder.safeAppend("operator_code", operatorCode)
		// The property is named staffCode but is sent under the user_code key.
		builder.safeAppend("user_code", staffCode)
		builder.safeAppend("user_image_height", staffImageHeight)
	}
}
