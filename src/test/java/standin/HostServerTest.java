package standin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;

public class HostServerTest {
   @ClassRule
   public static final HostStandIn HOST = new HostStandIn();

   /** The app's host, reached by name through the build's hosts file and trust store, serves the data folder. */
   @Test
   public void servesDataFilesOverHttpAndHttps() throws Exception {
      String expected = new String(Files.readAllBytes(new File(System.getProperty("stubs.data", "stubs/data") + "/www/base/bv/stn_15_1.json").toPath()), StandardCharsets.UTF_8);
      for (String scheme : new String[] {"http", "https"}) {
         try (InputStream in = new URL(scheme + "://zenlabex.blogvlog.test/base/bv/stn_15_1.json").openStream()) {
            assertEquals(scheme, expected, new String(in.readAllBytes(), StandardCharsets.UTF_8));
         }
      }
   }
}
