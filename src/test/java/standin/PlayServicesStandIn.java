package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs the Play services stand-in (stubs/standin/PlayServices.java) on Robolectric's device, as
 * a device has Play services installed: the package with its version and the send permission, and
 * its registration service to bind to. Runs and app tests call {@link #install()} before the app starts.
 */
public final class PlayServicesStandIn {
    private PlayServicesStandIn() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = PlayServices.PACKAGE;
        gms.versionCode = PlayServices.VERSION;
        gms.requestedPermissions = new String[] {PlayServices.SEND_PERMISSION};
        gms.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);
        // binds are answered at once: a bind answered through the main looper would be lost with its
        // queue when a test ends, and hold the client's next requests until its 30 s bind timeout
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayServices.REGISTER).setPackage(PlayServices.PACKAGE),
                new ComponentName(PlayServices.PACKAGE, PlayServices.class.getName()), PlayServices.binder());
    }
}
