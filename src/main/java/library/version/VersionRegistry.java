/*
 * Lazily created shared registry holding a mutable versions set; VersionInfo locks on that set
 * when reading it.
 */
package library.version;

import java.util.HashSet;

public final class VersionRegistry {

  public static volatile VersionRegistry INSTANCE;

  public final HashSet versions = new HashSet<>();
}
