/*
 * Holds one brand topic's display data as an immutable TcUIObject value.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Equality compares all four properties, including the nullable imageUrl and link.
 */
data class MsBrandTopics(
	internal val code: String,
	internal val imageUrl: String?,
	internal val link: String?,
	internal val hasBody: Boolean,
) : TcUIObject
