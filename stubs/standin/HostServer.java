// Stand-in for the app's outside hosts, which can't be reached here: the app's own web and FTP
// host (<app_company_lower>.<bgt_1>.<bgt_2>, files under /base/<app_abrv>/), the YouTube Data API
// videos call (www.googleapis.com/youtube/v3/videos), FCM legacy send (fcm.googleapis.com/fcm/send)
// and the thumbnail hosts (i1.ytimg.com, img.youtube.com). It serves the data folder stubs/data
// (www/ holds the web host's files) over http (80), https (443) and ftp (21, TLS) on a loopback
// address. Runs and tests reach it only through settings: -Djdk.net.hosts.file (a hosts file that
// names this address; the server rewrites it if it had to take another loopback address because
// another build's server holds 127.0.0.1) and a trust store for its certificate
// (-Djavax.net.ssl.trustStore), both made by the build (stubs/host-files.sh).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.ClientAuth;
import org.apache.ftpserver.ssl.SslConfiguration;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HostServer {
   /** Host names the hosts file points at the server. */
   public static final String[] HOSTS = {"zenlabex.blogvlog.test", "www.googleapis.com", "fcm.googleapis.com", "i1.ytimg.com", "img.youtube.com"};
   // The running server is recorded in the JVM's system properties, which every class loader
   // shares (Robolectric loads this class once per sandbox).
   private static final String RUNNING = "stubs.host.address";
   private static final String PUSHES = "stubs.host.pushes";

   private final File data;
   private final File www;

   private HostServer(File data) {
      this.data = data;
      this.www = new File(data, "www");
   }

   /** Starts the server once per JVM; returns the loopback address it listens on. */
   public static synchronized String start() throws Exception {
      Object running = System.getProperties().get(RUNNING);
      if (running != null) return running.toString();
      HostServer server = new HostServer(new File(System.getProperty("stubs.data", "stubs/data")).getAbsoluteFile());
      System.getProperties().put(PUSHES, Collections.synchronizedList(new ArrayList<String>()));
      for (int last = 1; last < 255; last++) {
         InetAddress address = InetAddress.getByAddress(new byte[] {127, 0, 0, (byte) last});
         try {
            server.listen(address);
         } catch (BindException e) {
            continue; // another server holds this address: try the next
         }
         server.writeHostsFile(address.getHostAddress());
         System.getProperties().put(RUNNING, address.getHostAddress());
         return address.getHostAddress();
      }
      throw new BindException("no free loopback address for ports 80, 443 and 21");
   }

   /** The bodies of the pushes sent to FCM legacy send, oldest first (a live list). */
   @SuppressWarnings("unchecked")
   public static List<String> pushes() {
      Object list = System.getProperties().get(PUSHES);
      return list == null ? Collections.<String>emptyList() : (List<String>) list;
   }

   public static void main(String[] args) throws Exception {
      System.out.println("host stand-in listening on " + start() + " (http 80, https 443, ftp 21)");
      Thread.currentThread().join();
   }

   private void listen(InetAddress address) throws Exception {
      HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
      HttpsServer https;
      try {
         https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
      } catch (IOException e) {
         http.stop(0);
         throw e;
      }
      https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
      FtpServer ftp;
      try {
         ftp = ftp(address);
         ftp.start();
      } catch (Exception e) {
         http.stop(0);
         https.stop(0);
         throw e.getCause() instanceof BindException ? (BindException) e.getCause() : e;
      }
      for (HttpServer s : new HttpServer[] {http, https}) {
         s.createContext("/", this::handle);
         s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "host-stand-in");
            t.setDaemon(true);
            return t;
         }));
         s.start();
      }
   }

   private static SSLContext sslContext() throws Exception {
      String path = System.getProperty("stubs.keystore");
      if (path == null) throw new IllegalStateException("-Dstubs.keystore is not set (made by stubs/host-files.sh)");
      char[] password = System.getProperty("stubs.keystore.password", "changeit").toCharArray();
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(path)) {
         keys.load(in, password);
      }
      // the JDK's own TLS: Robolectric puts Conscrypt first among the providers, and the JDK
      // server doesn't work with Conscrypt's engine
      KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
      factory.init(keys, password);
      SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
      context.init(factory.getKeyManagers(), null, null);
      return context;
   }

   /** FTP: one account per blogger with FTP credentials in the database seed, at home in its blog folder. */
   private FtpServer ftp(InetAddress address) throws Exception {
      FtpServerFactory factory = new FtpServerFactory();
      ListenerFactory listener = new ListenerFactory();
      listener.setServerAddress(address.getHostAddress());
      listener.setPort(21);
      DataConnectionConfigurationFactory dataConnection = new DataConnectionConfigurationFactory();
      dataConnection.setPassiveAddress(address.getHostAddress());
      dataConnection.setPassiveExternalAddress(address.getHostAddress());
      listener.setDataConnectionConfiguration(dataConnection.createDataConnectionConfiguration());
      SSLContext tls = sslContext();
      listener.setSslConfiguration(new SslConfiguration() { // AUTH TLS with the https key
         public SSLSocketFactory getSocketFactory() { return tls.getSocketFactory(); }
         public SSLContext getSSLContext() { return tls; }
         public SSLContext getSSLContext(String protocol) { return tls; }
         public String[] getEnabledCipherSuites() { return null; }
         public String[] getEnabledProtocols() { return null; }
         public ClientAuth getClientAuth() { return ClientAuth.NONE; }
      });
      factory.addListener("default", listener.createListener());
      // a login is taken only once the session is under TLS
      factory.setFtplets(Collections.singletonMap("tls", new DefaultFtplet() {
         @Override
         public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
            if (!request.getCommand().equals("USER") || session.isSecure()) return FtpletResult.DEFAULT;
            session.write(new DefaultFtpReply(534, "AUTH TLS first"));
            return FtpletResult.SKIP;
         }
      }));
      PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
      users.setPasswordEncryptor(new org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor());
      factory.setUserManager(users.createUserManager());
      String abrv = System.getProperty("stubs.app.abrv", "bv");
      for (String[] account : ftpAccounts()) {
         File home = new File(www, "base/" + abrv + "/" + account[2]);
         home.mkdirs();
         BaseUser user = new BaseUser();
         user.setName(account[0]);
         user.setPassword(account[1]);
         user.setHomeDirectory(home.getPath());
         List<Authority> authorities = new ArrayList<>();
         authorities.add(new WritePermission());
         user.setAuthorities(authorities);
         factory.getUserManager().save(user);
      }
      return factory.createServer();
   }

   /** {login, password, blog id} of each base/bloggers/<uid>/bgt_ftp in the database seed. */
   private List<String[]> ftpAccounts() throws IOException {
      List<String[]> accounts = new ArrayList<>();
      File seed = new File(System.getProperty("stubs.db.seed", new File(data, "db.json").getPath()));
      if (!seed.isFile()) return accounts;
      try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
         for (Map.Entry<String, JsonElement> db : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
            JsonObject base = db.getValue().getAsJsonObject().getAsJsonObject("base");
            JsonObject bloggers = base == null ? null : base.getAsJsonObject("bloggers");
            if (bloggers == null) continue;
            for (Map.Entry<String, JsonElement> blogger : bloggers.entrySet()) {
               JsonObject b = blogger.getValue().getAsJsonObject();
               JsonObject ftp = b.getAsJsonObject("bgt_ftp");
               if (ftp != null && b.has("blog_id")) {
                  accounts.add(new String[] {ftp.get("login").getAsString(), ftp.get("pswd").getAsString(), b.get("blog_id").getAsString()});
               }
            }
         }
      }
      return accounts;
   }

   private void writeHostsFile(String address) throws IOException {
      String path = System.getProperty("jdk.net.hosts.file");
      if (path == null) return;
      StringBuilder text = new StringBuilder("127.0.0.1 localhost\n");
      for (String host : HOSTS) text.append(address).append(' ').append(host).append('\n');
      Files.write(new File(path).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
   }

   private void handle(HttpExchange exchange) throws IOException {
      try {
         String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
         String path = exchange.getRequestURI().getPath();
         if (host.equals("www.googleapis.com") && path.equals("/youtube/v3/videos")) {
            send(exchange, 200, "application/json; charset=UTF-8", youtubeVideos(exchange.getRequestURI().getRawQuery()));
         } else if (host.equals("fcm.googleapis.com") && path.equals("/fcm/send")) {
            fcmSend(exchange);
         } else if (host.equals("i1.ytimg.com") || host.equals("img.youtube.com")) {
            sendFile(exchange, new File(data, "thumbnail.png"));
         } else {
            File file = perPeriod(new File(www, path).getCanonicalFile(), exchange.getRequestURI().getRawQuery());
            if (!file.getPath().startsWith(www.getCanonicalPath() + File.separator) || !file.isFile()) {
               send(exchange, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
               sendFile(exchange, file);
            }
         }
      } catch (RuntimeException e) {
         send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      } finally {
         exchange.close();
      }
   }

   /** A query "period=P" (the partner-stats call) serves the file's per-period copy beside it: stats.json?period=today gives stats.today.json. */
   private static File perPeriod(File file, String query) {
      java.util.regex.Matcher period = java.util.regex.Pattern.compile("(?:^|&)period=(\\w+)").matcher(String.valueOf(query));
      int dot = file.getName().lastIndexOf('.');
      if (!period.find() || dot < 0) return file;
      return new File(file.getParentFile(), file.getName().substring(0, dot) + "." + period.group(1) + file.getName().substring(dot));
   }

   private void fcmSend(HttpExchange exchange) throws IOException {
      String auth = exchange.getRequestHeaders().getFirst("Authorization");
      // Any Authorization value that begins with "key=" is accepted, unlike FCM, which checks the
      // server key and answers 401 when it is wrong; here only a non-POST request or a missing
      // "key=" header gets 401.
      if (!"POST".equals(exchange.getRequestMethod()) || auth == null || !auth.startsWith("key=")) {
         send(exchange, 401, "text/plain; charset=UTF-8", "Unauthorized".getBytes(StandardCharsets.UTF_8));
         return;
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      exchange.getRequestBody().transferTo(body);
      List<String> pushes = pushes();
      pushes.add(body.toString(StandardCharsets.UTF_8.name()));
      // The stored body is never parsed, so the reply always reports one success and no failure,
      // whatever the targets, where FCM gives one result per target; message_id is "0:" plus the
      // count of recorded pushes, so the third push gets "0:3".
      String reply = "{\"multicast_id\":" + (System.nanoTime() & 0xffffffffL) + ",\"success\":1,\"failure\":0,\"canonical_ids\":0,"
            + "\"results\":[{\"message_id\":\"0:" + pushes.size() + "\"}]}";
      send(exchange, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
   }

   /**
    * videos?id=..&part=..: of the videos with those ids in the blog lists under www, what the app
    * reads: the title (snippet) and the duration (contentDetails).
    */
   private byte[] youtubeVideos(String query) throws IOException {
      Map<String, String> params = new LinkedHashMap<>();
      if (query != null) {
         for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
         }
      }
      // Any non-empty key passes, where the real API checks it; a missing key gives this error
      // body with HTTP status 200, because the caller always sends 200, while the real API also
      // puts an error status on the response.
      if (params.get("key") == null || params.get("key").isEmpty()) {
         return "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}".getBytes(StandardCharsets.UTF_8);
      }
      String parts = params.getOrDefault("part", "");
      Map<String, String[]> videos = videoLines();
      JsonArray items = new JsonArray();
      for (String id : params.getOrDefault("id", "").split(",")) {
         String[] line = videos.get(id);
         if (line == null) continue;
         JsonObject item = new JsonObject();
         item.addProperty("id", id);
         // The snippet holds only the title and contentDetails only the duration, where the real
         // API returns many more fields in each; part is matched as a substring, and an empty part
         // yields items with bare ids where the real API refuses a request without part.
         if (parts.contains("snippet")) {
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", field(line, 2));
            item.add("snippet", snippet);
         }
         if (parts.contains("contentDetails")) {
            JsonObject details = new JsonObject();
            long seconds = seconds(field(line, 4));
            details.addProperty("duration", "PT" + (seconds >= 3600 ? seconds / 3600 + "H" : "") + (seconds % 3600 >= 60 ? seconds % 3600 / 60 + "M" : "") + seconds % 60 + "S");
            item.add("contentDetails", details);
         }
         items.add(item);
      }
      JsonObject reply = new JsonObject();
      reply.add("items", items);
      return reply.toString().getBytes(StandardCharsets.UTF_8);
   }

   /** Every video line of the blog lists, by video id (the id's Cyrillic "а" noise removed). */
   private Map<String, String[]> videoLines() throws IOException {
      Map<String, String[]> videos = new LinkedHashMap<>();
      List<File> files = new ArrayList<>();
      collect(www, files);
      for (File file : files) {
         for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("&&");
            if (fields.length >= 5 && !line.contains("nextPage")) videos.putIfAbsent(fields[1].trim().replace("\u0430", ""), fields);
         }
      }
      return videos;
   }

   private static void collect(File dir, List<File> out) {
      File[] list = dir.listFiles();
      if (list == null) return;
      for (File f : list) {
         if (f.isDirectory()) collect(f, out);
         else if (f.getName().endsWith(".txt")) out.add(f);
      }
   }

   private static String field(String[] line, int i) {
      return i < line.length ? line[i].trim() : "";
   }

   private static long parseLong(String s) {
      try {
         return Long.parseLong(s);
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /** "754", "12:34" or "1:02:03" as seconds. */
   private static long seconds(String duration) {
      long total = 0;
      for (String part : duration.split(":")) total = total * 60 + parseLong(part.trim());
      return total;
   }

   private static void sendFile(HttpExchange exchange, File file) throws IOException {
      String name = file.getName();
      // The app's Volley requests re-decode a .json body read as ISO-8859-1, which Volley does
      // only when no charset is named, so .json files name none.
      String type = name.endsWith(".json") ? "application/json"
            : name.endsWith(".txt") ? "text/plain; charset=UTF-8"
            : name.endsWith(".png") ? "image/png"
            : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
            : name.endsWith(".gif") ? "image/gif"
            : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
      send(exchange, 200, type, Files.readAllBytes(file.toPath()));
   }

   private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
      exchange.getResponseHeaders().set("Content-Type", type);
      boolean head = "HEAD".equals(exchange.getRequestMethod());
      exchange.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
      if (!head && body.length > 0) {
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      }
   }
}
