/*
 * Defines a sealed notification DTO whose three data classes share code, title, message and an
 * optional image URL, and differ only in their internal extra fields.
 */
package com.melravel.libs.notification.dto

import com.melravel.libs.core.dto.base.TcDto

import kotlinx.datetime.LocalDateTime

sealed interface TcNotificationDto : TcDto {

	val code: String

	val title: String

	val message: String

	val imageUrl: String?

	data class Base(
		override val code: String,
		override val title: String,
		override val message: String,
		override val imageUrl: String?,
		internal val type: TcNotificationTypeDto,
		internal val isRead: Boolean,
		internal val deliveryDate: LocalDateTime,
	) : TcNotificationDto

	/**
	 * Unlike Base, holds a body and an optional link but no type or read flag.
	 */
	data class Detail(
		override val code: String,
		override val title: String,
		override val message: String,
		override val imageUrl: String?,
		internal val link: String?,
		internal val body: String,
		internal val deliveryDate: LocalDateTime,
	) : TcNotificationDto

	/**
	 * Has no delivery date or read flag, only a type.
	 */
	data class Push(
		override val code: String,
		override val title: String,
		override val message: String,
		override val imageUrl: String?,
		internal val type: TcNotificationTypeDto,
	) : TcNotificationDto

}
