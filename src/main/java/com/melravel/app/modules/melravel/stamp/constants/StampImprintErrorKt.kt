/*
 * Declares an internal result code that is kept out of StampImprintError.fromCode's table.
 */
package com.melravel.app.modules.melravel.stamp.constants

internal const val STAMP_IMPRINT_COMPLETED_CODE = "ST03100"
