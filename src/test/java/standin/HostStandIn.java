package standin;

import org.junit.rules.ExternalResource;

/**
 * Starts the host stand-in (stubs/standin/HostServer.java) for a test, once per JVM:
 * {@code @ClassRule public static final HostStandIn HOST = new HostStandIn();}
 * Pushes sent to FCM are in {@link HostServer#pushes()}.
 */
public final class HostStandIn extends ExternalResource {
   @Override
   protected void before() throws Throwable {
      HostServer.start();
   }
}
