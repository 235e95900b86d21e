package com.melravel.libs.ui.component.sheet.base

/**
 * 아직 동작이 바뀔 수 있는 시트 API 표시
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalTcSheetApi
