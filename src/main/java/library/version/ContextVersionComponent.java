/*
 * Firebase component factory that builds a LibraryVersion when the component is created. It gets
 * the version string from the provider, using the Context taken from the container. Context must
 * therefore be a declared dependency, as in createContextComponent. A null version from the
 * provider makes the LibraryVersion constructor throw.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextVersionComponent implements ComponentFactory<LibraryVersionBase> {
    public final String libraryName;
    public final VersionComponents.VersionNameProvider provider;

    @Override
    public final LibraryVersionBase create(ComponentContainer container) {
        String libraryName = this.libraryName;
        String version = provider.getVersion(container.get(Context.class));
        return new LibraryVersion(libraryName, version);
    }

    public ContextVersionComponent(String str, VersionComponents.VersionNameProvider versionNameProvider) {
        this.libraryName = str;
        this.provider = versionNameProvider;
    }
}
