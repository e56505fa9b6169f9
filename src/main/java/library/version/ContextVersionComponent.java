package library.version;

import android.content.Context;

import wa.z_2;

public final class ContextVersionComponent implements wa.e_2 {
    public final String libraryName;
    public final VersionComponents.VersionNameProvider provider;

    @Override
    public final Object b(z_2 container) {
        String libraryName = this.libraryName;
        String version = provider.getVersion(container.a(Context.class));
        return new LibraryVersion(libraryName, version);
    }

    public ContextVersionComponent(String str, VersionComponents.VersionNameProvider versionNameProvider) {
        this.libraryName = str;
        this.provider = versionNameProvider;
    }
}
