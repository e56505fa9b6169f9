package library.version;

import android.content.Context;

import wa.n;

public final class VersionComponents {
    public static wa.b_2<?> createComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        wa.b_2.a_2 builder = wa.b_2.a(LibraryVersionBase.class);
        builder.d = 1;
        builder.e = new wa.a_2(libraryVersion);
        return builder.b();
    }

    public static wa.b_2<?> createContextComponent(String str, VersionNameProvider<Context> versionNameProvider) {
        wa.b_2.a_2 builder = wa.b_2.a(LibraryVersionBase.class);
        builder.d = 1;
        builder.a(new n(1, 0, Context.class));
        builder.e = new ContextVersionComponent(str, versionNameProvider);
        return builder.b();
    }

    public interface VersionNameProvider<T> {
    String getVersion(Context context);
    }
}
