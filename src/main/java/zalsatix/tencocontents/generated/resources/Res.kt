/*
 * Turns relative paths into locations under this module's composeResources folder. readBytes
 * suspends while loading the bytes, and getUri returns a URI string, both through internal library
 * functions.
 */
package zalsatix.tencocontents.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * The path is joined without checks, so readBytes("c.txt") reads
   * composeResources/zalsatix.tencocontents.generated.resources/c.txt.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/zalsatix.tencocontents.generated.resources/$path")

  public fun getUri(path: String): String =
      getResourceUri("composeResources/zalsatix.tencocontents.generated.resources/$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
