/*
 * Resolves this package's resource files by prefixing a relative path with its fixed
 * composeResources folder, then either reads the bytes or returns a URI.
 */
@file:OptIn(InternalResourceApi::class)

package zalsatix.tencoshop.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi

public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * Suspends, so it must be called from a coroutine. The path is appended verbatim: "font/a.ttf"
   * becomes "composeResources/zalsatix.tencoshop.generated.resources/font/a.ttf".
   */
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/zalsatix.tencoshop.generated.resources/${path}")

  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/zalsatix.tencoshop.generated.resources/${path}")
}
