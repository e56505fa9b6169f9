/*
 * Immutable name and version pair implementing LibraryVersionBase, with equality and hashing based
 * on both strings.
 */
package library.version;

import javax.annotation.Nonnull;

/** Stores the name of a library and its corresponding version string. */
public final class LibraryVersion extends LibraryVersionBase {

  public final String libraryName;

  public final String version;

  @Override
  public final String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }

  public LibraryVersion(String libraryName, String version) {
    // Both fields are required; a null throws NullPointerException naming the field, which keeps
    // the getters' @Nonnull promise.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public final String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public final String getVersion() {
    return version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LibraryVersionBase with the same name and version counts as equal, not only instances of
    // this class.
    if (o instanceof LibraryVersionBase) {
      LibraryVersionBase that = (LibraryVersionBase) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash depends only on the two strings that equals compares, so equal objects hash alike.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }
}
