/*
 * Maps relative resource paths onto this module's composeResources folder. readBytes loads the
 * file's bytes in a coroutine, and getUri returns its URI through the library's internal API,
 * which needs the opt-in.
 */
package zalsatix.tencobrand.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * There is no normalization, so readBytes("x/y.ttf") reads
   * composeResources/zalsatix.tencobrand.generated.resources/x/y.ttf.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/zalsatix.tencobrand.generated.resources/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/zalsatix.tencobrand.generated.resources/$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
