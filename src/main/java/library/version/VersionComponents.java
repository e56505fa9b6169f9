/*
 * Factory methods for Firebase components that add LibraryVersionBase entries to a set, which
 * VersionRegistrar collects through setOf. createComponent fixes both strings up front.
 * createContextComponent waits until creation to get the version and requires a Context.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class VersionComponents {
    public static Component<?> createComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder<LibraryVersionBase> builder = Component.intoSetBuilder(LibraryVersionBase.class);
        // The LibraryVersion is built once, before the factory, so a null argument fails here and
        // every creation returns that same object.
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    public static Component<?> createContextComponent(String str, VersionNameProvider<Context> versionNameProvider) {
        Component.Builder<LibraryVersionBase> builder = Component.intoSetBuilder(LibraryVersionBase.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(new ContextVersionComponent(str, versionNameProvider));
        return builder.build();
    }

    public interface VersionNameProvider<T> {
    String getVersion(Context context);
    }
}
