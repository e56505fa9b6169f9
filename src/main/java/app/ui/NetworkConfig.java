package app.ui;

import ke.d_2;
import ke.f_2;
import ne.c0_2;
import ne.f0_2;
import qa.e_2;
import ads.core.cz1;
import ads.core.wr2;
import ads.core.xr2;

/**
 * Static holders. The three shared instances are created once when the class loads; serviceClient
 * stays null until assigned.
 */
public final class NetworkConfig {
    public static e_2 serviceClient;
    public static final cz1 sharedCz1 = new cz1();
    public static final wr2 sharedWr2 = new wr2();
    public static final xr2 sharedXr2 = new xr2();

    // Points the request URL at http://localhost/ before applying the block
    public static void configureLocalHttp(d_2 chain) {
        f_2 block = f_2.k;
        c0_2 url = chain.a;
        f0_2 protocol = f0_2.a_2.a("http");
        url.a = protocol;
        url.b = "localhost";
        url.c = 0;
        url.f = "/";
        block.invoke(chain.a);
    }
}
