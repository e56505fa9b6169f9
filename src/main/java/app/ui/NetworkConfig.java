/*
 * Holds process-wide static objects: a FirebaseApp field with no initial value, and single cz1,
 * wr2 and xr2 instances created when the class loads. configureLocalHttp rewrites a Ktor request's
 * URL to the http protocol, host localhost, port 0 and path /, then runs an empty block on it.
 */
package app.ui;

import com.google.firebase.FirebaseApp;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLBuilderKt;
import io.ktor.http.URLProtocol;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ads.core.cz1;
import ads.core.wr2;
import ads.core.xr2;

public final class NetworkConfig {
    public static FirebaseApp serviceClient;
    public static final cz1 sharedCz1 = new cz1();
    public static final wr2 sharedWr2 = new wr2();
    public static final xr2 sharedXr2 = new xr2();

    // Points the request URL at http://localhost/ before applying the block
    public static void configureLocalHttp(HttpRequestBuilder chain) {
        // The block does nothing, so the invoke at the end leaves the URL as set here.
        Function1<URLBuilder, Unit> block = builder -> Unit.INSTANCE;
        URLBuilder url = chain.getUrl();
        URLProtocol protocol = URLProtocol.Companion.createOrDefault("http");
        url.setProtocol(protocol);
        url.setHost("localhost");
        // In Ktor's URLBuilder, port 0 means the protocol's default port is used.
        url.setPort(0);
        URLBuilderKt.setEncodedPath(url, "/");
        block.invoke(chain.getUrl());
    }
}
