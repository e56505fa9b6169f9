/*
 * Abstract pair of a non-null library name and version; LibraryVersion is its concrete form.
 */
package library.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersionBase {

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();

}
