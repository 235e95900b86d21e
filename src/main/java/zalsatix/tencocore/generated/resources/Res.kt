/*
 * Gives this module's resources empty nested namespace objects under Res. It also maps a relative
 * path onto the module's composeResources directory, either to read the file's bytes or to return
 * its URI.
 */
package zalsatix.tencocore.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Opting in on the object covers the internal-API calls made in readBytes and getUri.
 */
@OptIn(InternalResourceApi::class)
public object Res {
  public object string

  public object plurals {
  }

  public object array {
  }

  public object drawable {
  }

  public object font {
  }

  // The path is relative to this module's resource directory. For example, "files/a.bin" reads
  // composeResources/zalsatix.tencocore.generated.resources/files/a.bin.
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/zalsatix.tencocore.generated.resources/$path")

  /**
   * Builds the same prefixed path as readBytes but returns a URI for it instead of loading any
   * bytes.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/zalsatix.tencocore.generated.resources/$path")
}
