/*
 * Firebase component factory that builds VersionInfo from all LibraryVersionBase entries in the
 * container and the shared VersionRegistry.
 */
package library.version;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VersionRegistrar implements ComponentFactory<VersionInfo> {

  @Override
  public final VersionInfo create(ComponentContainer container) {
    Set set = container.setOf(LibraryVersionBase.class);
    VersionRegistry registry = VersionRegistry.INSTANCE;
    // Double-checked lazy creation: INSTANCE is volatile, so the lock is taken only while it is
    // null, and this path stores at most one registry.
    if (registry == null) {
      synchronized (VersionRegistry.class) {
        registry = VersionRegistry.INSTANCE;
        if (registry == null) {
          registry = new VersionRegistry();
          VersionRegistry.INSTANCE = registry;
        }
      }
    }
    return new VersionInfo(set, registry);
  }
}
