/*
 * Contract for response items that convert themselves into a DTO.
 */
package com.melravel.libs.core.responseItem.base

interface TcResponseItem<DTO> {

    fun toDto(): DTO
}
