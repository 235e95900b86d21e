package com.melravel.libs.core.util.context

import android.content.Context

/**
 * Holds the Android Context for the libraries, bound in Koin by ContextModule.
 */
class ContextWrapper(val context: Context)
