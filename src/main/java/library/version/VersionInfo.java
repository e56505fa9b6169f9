/*
 * Builds a version line from two sources. The component set is joined once, at construction, into
 * versionString. The shared VersionRegistry set is read on each getVersionInfo call. Each entry is
 * written as name/version, with single spaces between entries.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfo implements VersionInfoSource {

  public final String versionString;

  public final VersionRegistry registry;

  @Override
  public final String getVersionInfo() {
    VersionRegistry registry = this.registry;
    Set set;
    synchronized (registry.versions) {
      set = Collections.unmodifiableSet(registry.versions);
    }
    // With an empty registry the result is versionString alone; otherwise a space and the registry
    // entries follow, so "a/1 b/2" plus registry entry c/3 gives "a/1 b/2 c/3".
    if (set.isEmpty()) {
      return this.versionString;
    }
    StringBuilder builder = new StringBuilder()
        .append(this.versionString)
        .append(' ');
    VersionRegistry registry1 = this.registry;
    Set set1;
    synchronized (registry1.versions) {
      set1 = Collections.unmodifiableSet(registry1.versions);
    }
    return builder.append(joinVersions(set1)).toString();
  }

  public VersionInfo(Set<LibraryVersionBase> set, VersionRegistry registry) {
    this.versionString = joinVersions(set);
    this.registry = registry;
  }

  public static String joinVersions(Set<LibraryVersionBase> set) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryVersionBase> iterator = set.iterator();
    while (iterator.hasNext()) {
      LibraryVersionBase version = iterator.next();
      builder.append(version.getLibraryName());
      builder.append('/');
      builder.append(version.getVersion());
      // A space is added only when another entry follows, so there is no trailing space; an empty
      // set yields an empty string, in the set's iteration order otherwise.
      if (iterator.hasNext()) builder.append(' ');
    }
    return builder.toString();
  }
}
