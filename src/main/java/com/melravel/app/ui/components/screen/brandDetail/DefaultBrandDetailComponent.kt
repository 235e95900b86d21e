package com.melravel.app.ui.components.screen.brandDetail

/** For You 탭의 index. */
private const val FOR_YOU_TAB_INDEX = 1
