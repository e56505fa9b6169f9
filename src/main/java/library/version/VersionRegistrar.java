package library.version;

import java.util.Set;

import wa.z_2;

public final class VersionRegistrar implements wa.e_2 {

  @Override
  public final Object b(z_2 container) {
    Set set = container.d(LibraryVersionBase.class);
    VersionRegistry registry = VersionRegistry.INSTANCE;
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
