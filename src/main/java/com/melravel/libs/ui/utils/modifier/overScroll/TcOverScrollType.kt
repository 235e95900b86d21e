/*
 * Chooses the connection's behaviour; SHEET adds a drag filter.
 */
package com.melravel.libs.ui.utils.modifier.overScroll

enum class TcOverScrollType {
	DEFAULT,
	SHEET,
}
