/*
 * Pairs status code and messages with a nullable stamp detail and reload flag.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampDetailResultDto(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val detail: MsStampDetailDto?,
    internal val reloadFlag: Boolean
){
}
