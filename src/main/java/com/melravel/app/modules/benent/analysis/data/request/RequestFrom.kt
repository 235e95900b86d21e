/*
 * Lists request origins, each carrying the string code placed in requests.
 */
package com.melravel.app.modules.benent.analysis.data.request

public enum class RequestFrom(internal val value: String) {
  EC("0"),
  APP("1"),
  ADMIN("2"),
}
