/*
 * Contract for requesting that a loading overlay be shown or hidden.
 */
package com.melravel.libs.ui.component.loading.base

interface TcLoadingAction {
    
    fun show()
    
    fun hide()
    
}
