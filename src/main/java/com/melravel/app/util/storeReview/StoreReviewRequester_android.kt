/*
 * Returns a callback that requests a ReviewInfo from the Play review API and then launches the
 * in-app review flow on the hosting Activity. findActivity unwraps ContextWrapper layers to reach
 * that Activity. Both values are remembered by key, so the same callback survives recompositions
 * until the context changes.
 */
package com.melravel.app.util.storeReview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.google.android.play.core.review.ReviewManagerFactory

@Composable
fun rememberStoreReviewRequester(): () -> Unit {
    val context = LocalContext.current

    val activity = remember(context) {
        findActivity(context)
    }

    return remember(activity) {
        {
            // When no Activity is found, the callback does nothing.
            activity?.let {
                val manager = ReviewManagerFactory.create(it)
                val reviewInfoTask = manager.requestReviewFlow()

                // launchReviewFlow needs the ReviewInfo from a successful request. If the request
                // fails, no review is shown.
                reviewInfoTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(
                            it,
                            reviewInfo
                        )

                        flow.addOnCompleteListener { launchResult ->
                            launchResult.isSuccessful
                        }
                    }
                }
            }
        }
    }
}

/**
 * Recurses through baseContext. A theme wrapper around an Activity yields that Activity after one
 * step, and a chain that ends in a plain Context yields null.
 */
private fun findActivity(context: Context): Activity? =
    when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
