/*
 * Performs blocking network I/O and reports back by posting to the main looper. The host name
 * joins three string resources with dots. The first session builds the new content and puts it in
 * output[0]. The second session writes that content with the line prepended for "add". On success,
 * VideoUpdateRunnable gets the action, line and refresh flag after 10 ms. Each failure path calls
 * ProfileActivity.scheduleFailureRunnable once.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

/**
 * Edits new.txt in two FTP sessions: the first reads and filters the file, the second uploads the
 * result. "add" puts line first; "del" removes the lines whose id field is line.
 */
public final class FtpCommentTask implements Runnable {
   public final String action;
   public final ProfileActivity activity;
   public final String line;
   /**
    * output[0] receives the content as read, after "del" filtering and before "add" prepends the
    * line.
    */
   public final String[] output;
   public final String password;
   public final boolean refresh;
   public final String userName;

   public FtpCommentTask(ProfileActivity activity, String userName, String password, String action, String line, String[] output, boolean refresh) {
      this.activity = activity;
      this.userName = userName;
      this.password = password;
      this.action = action;
      this.line = line;
      this.output = output;
      this.refresh = refresh;
   }

   @Override
   public final void run() {
      String host = this.activity.getResources().getString(R.string.app_company_lower) + "."
            + this.activity.getResources().getString(R.string.bgt_1) + "."
            + this.activity.getResources().getString(R.string.bgt_2);
      String content = "";
      boolean success;

      // read the current list and apply the change
      FTPClient client = newClient();
      BufferedReader reader = null;
      try {
         client.connect(host);
         client.enterLocalPassiveMode();
         // A refused login closes the connection, reports failure and returns, so no upload is
         // attempted.
         if (!client.login(this.userName, this.password)) {
            closeQuietly(null, client);
            ProfileActivity.scheduleFailureRunnable(this.activity);
            return;
         }

         InputStream input = client.retrieveFileStream("new.txt");
         if (input == null) {
            // A null stream becomes an IOException, so it is handled like any other I/O error
            // below.
            throw new IOException("new.txt could not be retrieved");
         }

         reader = new BufferedReader(new InputStreamReader(input));
         content = "";
         while (true) {
            String current = reader.readLine();
            if (current == null) {
               break;
            }

            // For "add", every line is kept, joined with "\n" and without a trailing newline:
            // lines "a" and "b" give "a\nb". For an action that is neither "add" nor "del", no
            // line is kept, so the content stays "".
            if (this.action.equals("add")) {
               if (!content.equals("")) {
                  content = content + "\n";
               }

               content = content + current;
            } else if (this.action.equals("del") && !current.contains("&&" + this.line + "&&")) {
               if (!content.equals("")) {
                  content = content + "\n";
               }

               content = content + current;
            }
         }

         this.output[0] = content;
         reader.close();
         client.sendCommand("QUIT");
         client.disconnect();
         success = true;
      } catch (IOException e) {
         success = false;
         closeQuietly(reader, client);
      }

      // upload the updated list
      if (success) {
         // This is reset so that only the result of completePendingCommand can mark the upload as
         // done.
         success = false;

         client = newClient();
         BufferedWriter writer = null;
         try {
            client.connect(host);
            client.enterLocalPassiveMode();
            if (!client.login(this.userName, this.password)) {
               closeQuietly(null, client);
               ProfileActivity.scheduleFailureRunnable(this.activity);
               return;
            }

            client.enterLocalPassiveMode();
            // Binary mode stores the UTF-8 bytes unchanged, with no line-ending conversion.
            client.setFileType(FTP.BINARY_FILE_TYPE);

            if (this.action.equals("add")) {
               if (!content.equals("")) {
                  content = "\n" + content;
               }

               // "add" puts the new line first: "a\nb" becomes "42\na\nb", and empty content
               // becomes just "42".
               content = this.line + content;
            }

            OutputStream out = client.storeFileStream("/new.txt");
            if (out == null) {
               throw new IOException("new.txt could not be stored");
            }

            writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
            writer.write(content);
            writer.close();
            // In Commons Net, completePendingCommand has to follow closing the stream to read the
            // server's final reply, and that reply decides success.
            boolean stored = client.completePendingCommand();
            client.sendCommand("QUIT");
            client.disconnect();
            success = stored;
         } catch (IOException e) {
            closeQuietly(writer, client);
         }
      }

      if (success) {
         (new Handler(Looper.getMainLooper())).postDelayed(new VideoUpdateRunnable(this.activity, this.action, this.line, this.refresh), 10L);
      } else {
         ProfileActivity.scheduleFailureRunnable(this.activity);
      }
   }

   /** Explicit TLS before the login, checked against the platform's trust store and the host name. */
   private static FTPClient newClient() {
      FTPSClient client = new FTPSClient();
      client.setTrustManager(null);
      client.setEndpointCheckingEnabled(true);
      return client;
   }

   /**
    * Closes the stream if one is given, then disconnects if still connected. IOExceptions during
    * cleanup are ignored, so the failure report still follows.
    */
   private static void closeQuietly(Closeable stream, FTPClient client) {
      try {
         if (stream != null) {
            stream.close();
         }
      } catch (IOException ignored) {
      }
      try {
         if (client.isConnected()) {
            client.disconnect();
         }
      } catch (IOException ignored) {
      }
   }
}
