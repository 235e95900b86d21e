package com.melravel.app.ui.components.screen.searchShopsOnMap

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchShopsOnMapComponent.Base::onBackClicked
internal class BackClickReference(
    receiver: Any,
) : FunctionReferenceImpl(0, receiver, SearchShopsOnMapComponent.Base::class.java, "onBackClicked", "onBackClicked()V", 0), () -> Unit {
    /**
     * A receiver that is not a SearchShopsOnMapComponent.Base throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as SearchShopsOnMapComponent.Base).onBackClicked()
    }
}
