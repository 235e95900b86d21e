package com.melravel.libs.core.dataSource.base

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * APIから返るtencoParamsを含むJsonをデコード用
 */
@Serializable
data class MelravelParamsResponse<T, U>(
    @SerialName("code") internal val code: String,
    @SerialName("message") internal val message: String,
    @SerialName("display_message") internal val displayMessage: String,
    @SerialName("params") internal val params: T,
    @SerialName("item") val item: U,
)
