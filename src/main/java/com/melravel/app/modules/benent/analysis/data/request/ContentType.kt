/*
 * Maps each content kind to the string code used in requests.
 */
package com.melravel.app.modules.benent.analysis.data.request

enum class ContentType(internal val value: String) {
  COORDINATE("1"),
  BLOG("2");
}
