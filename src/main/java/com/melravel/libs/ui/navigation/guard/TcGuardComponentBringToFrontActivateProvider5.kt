package com.melravel.libs.ui.navigation.guard

/**
 * Returns the same constructor-supplied configuration, whatever argument it receives.
 */
internal class TcGuardComponentBringToFrontActivateProvider5(private val configuration: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = configuration
}
