/*
 * Names four style variants: three black sizes and a gray dropdown.
 */
package com.melravel.app.ui.components.modal.areaSetting

enum class ImageButtonThemeType { BlackLarge, BlackMedium, BlackSmall, GrayDropdown }
