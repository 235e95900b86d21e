/*
 * Maps relative resource paths into this package's composeResources folder so they can be read as
 * bytes or turned into a URI.
 */
@file:OptIn(InternalResourceApi::class)

package zalsatix.tencoui.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi

public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/zalsatix.tencoui.generated.resources/${path}")

  /**
   * Uses the same prefix as readBytes, so one relative path serves both calls. A path with a
   * leading slash produces a double slash after the folder name.
   */
  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/zalsatix.tencoui.generated.resources/${path}")
}
