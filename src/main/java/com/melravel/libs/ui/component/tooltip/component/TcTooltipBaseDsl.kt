package com.melravel.libs.ui.component.tooltip.component

/**
 * Keeps tooltip builder scopes apart, so an inner tooltip lambda cannot call the outer scope
 * implicitly.
 */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TcTooltipBaseDsl
