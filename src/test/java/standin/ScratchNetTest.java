package standin;

import static org.junit.Assert.*;
import java.io.InputStream;
import java.net.URL;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScratchNetTest {
   @ClassRule public static final HostStandIn HOST = new HostStandIn();
   @Test
   public void net() throws Exception {
      try (InputStream in = new URL("https://zenlabex.blogvlog.test/base/bv/102/new.txt").openStream()) {
         System.out.println("URL: " + new String(in.readAllBytes(), "UTF-8").split("\n")[0]);
      }
      okhttp3.OkHttpClient c = new okhttp3.OkHttpClient();
      okhttp3.Response r = c.newCall(new okhttp3.Request.Builder().url("https://fcm.googleapis.com/fcm/send").header("Authorization", "key=x")
         .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"to\":\"/topics/all\"}")).build()).execute();
      System.out.println("OK: " + r.code() + " " + r.body().string());
      assertEquals(1, HostServer.pushes().size());
      r = c.newCall(new okhttp3.Request.Builder().url("https://www.googleapis.com/youtube/v3/videos?id=V10100xyzAB&key=k&part=snippet,contentDetails").build()).execute();
      System.out.println("YT: " + r.body().string());
   }
}
