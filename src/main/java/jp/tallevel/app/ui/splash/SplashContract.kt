/*
 * Declares the splash screen's contract: the view starts activities and loads the splash
 * animation, while the presenter runs start-up work, location and store lookups, update checks and
 * the brand-list decision.
 */
package jp.tallevel.app.ui.splash

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location

import com.bumptech.glide.request.RequestListener

import jp.tallevel.api.kotlin.ApiReceiver
import jp.tallevel.core.presentation.kotlin.PresenterInterface
import jp.tallevel.core.presentation.kotlin.ViewInterface

object SplashContract {
    interface View : ViewInterface<View, Presenter> {
        fun onPageMoveStart()

        fun startMainActivity()

        fun startActivityEvent()

        fun loadSplashGif(listener: RequestListener<Drawable>)

        fun moveSpecificMenuIfNeeded()
    }

    /**
     * The presenter also extends ApiReceiver, so whatever that interface requires comes in
     * alongside the splash steps listed here.
     */
    interface Presenter : PresenterInterface<View, Presenter>, ApiReceiver {
        fun onReadyToStartMainActivity()
        fun isLocationEnabled(context: Context): Boolean
        fun getStoreNear(location: Location)
        fun checkForceUpdateIfNeeded()
        fun startUpProcess()
        fun saveVersion()
        fun onDestroy()
        fun shouldShowBrandList(): Boolean
    }
}
