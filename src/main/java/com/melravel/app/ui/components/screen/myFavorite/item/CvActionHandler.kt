/*
 * Turns the component's executeCvAction into a plain function value, passing each CV action state
 * through unchanged.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState

class CvActionHandler(
    private val component: MyFavoriteItemComponent.Base,
) : (GvCvActionState) -> Unit {

    override fun invoke(cvButtonState: GvCvActionState) {
        component.executeCvAction(cvButtonState)
    }

}
