package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * 코디에 붙은 스타일 라벨(태그). The name is what is shown and what a tag search sends.
 */
data class MsTag(
    val code: String,
    val name: String,
)
