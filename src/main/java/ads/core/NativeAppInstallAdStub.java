/*
 * Serves a native app-install ad over binder. onTransact maps each transaction code to a read from
 * the ad's asset holder or a call on its controller, then writes the no-exception header and the
 * result into the reply. Every handled case casts this to NativeAppInstallAd, so only that
 * subclass can use the stub. Most asset reads, and the controller's bundle record and apply calls,
 * synchronize on the asset or controller object and release the lock before the reply is written.
 * Codes outside 2 to 19 return false and write nothing.
 */
package ads.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

public abstract class NativeAppInstallAdStub
        extends StubBase
        implements NativeAppInstallAdInterface {
    public NativeAppInstallAdStub() {
        // This descriptor names the remote interface the stub answers for.
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            default: {
                return false;
            }
            case 19: {
                // The label field is read without taking any lock.
                String label = ((NativeAppInstallAd) this).label;
                // Android readers check the exception header first, so each case writes
                // writeNoException before any payload.
                reply.writeNoException();
                reply.writeString(label);
                return true;
            }
            case 18: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                IInterface binder;
                // Only the field read is locked; the binder is parceled after the monitor is
                // released.
                synchronized (assets) {
                    binder = assets.attribution;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binder);
                return true;
            }
            // Same locked-read pattern as code 18, here for the media content binder.
            case 17: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                IInterface binder;
                synchronized (assets) {
                    binder = assets.mediaContent;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binder);
                return true;
            }
            case 16: {
                // The bundle is read from the request before the controller lock is taken; the
                // interaction handler then records it while the controller is locked.
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.checkEnd(data);
                NativeAdController controller = ((NativeAppInstallAd) this).controller;
                synchronized (controller) {
                    controller.interactionHandler.recordBundle(bundle);
                }
                reply.writeNoException();
                return true;
            }
            case 15: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.checkEnd(data);
                // checkBundle runs without the controller lock, and its boolean is sent back as
                // int 1 or 0.
                boolean result = ((NativeAppInstallAd) this).controller.checkBundle(bundle);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 14: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.checkEnd(data);
                NativeAdController controller = ((NativeAppInstallAd) this).controller;
                synchronized (controller) {
                    // Same flow as code 16, except that the handler applies the bundle instead of
                    // recording it.
                    controller.interactionHandler.applyBundle(bundle);
                }
                reply.writeNoException();
                return true;
            }
            case 13: {
                // The wrapper comes from a method call on the asset holder, with no lock taken
                // here.
                IInterface binder = ((NativeAppInstallAd) this).assets.getWrapper();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binder);
                return true;
            }
            case 12: {
                ((NativeAppInstallAd) this).controller.release();
                reply.writeNoException();
                return true;
            }
            case 11: {
                // Extras are written through writeParcelable after the header.
                Bundle extras = ((NativeAppInstallAd) this).assets.getExtras();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, extras);
                return true;
            }
            case 10: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                String text;
                synchronized (assets) {
                    // Text assets are looked up by string key under the asset lock: price here,
                    // then store, call_to_action, body and headline in codes 9, 7, 5 and 3.
                    text = assets.getString("price");
                }
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 9: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                String text;
                synchronized (assets) {
                    text = assets.getString("store");
                }
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 8: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                double rating;
                synchronized (assets) {
                    // The rating is sent back as a raw double.
                    rating = assets.rating;
                }
                reply.writeNoException();
                reply.writeDouble(rating);
                return true;
            }
            case 7: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                String text;
                synchronized (assets) {
                    text = assets.getString("call_to_action");
                }
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 6: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                IInterface binder;
                synchronized (assets) {
                    // The icon binder follows the same locked-read pattern as codes 17 and 18.
                    binder = assets.icon;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binder);
                return true;
            }
            case 5: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                String text;
                synchronized (assets) {
                    text = assets.getString("body");
                }
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 4: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                List list;
                synchronized (assets) {
                    // The lock covers only reading the list reference; writeList then writes the
                    // elements after the lock is released.
                    list = assets.images;
                }
                reply.writeNoException();
                reply.writeList(list);
                return true;
            }
            case 3: {
                NativeAssets assets = ((NativeAppInstallAd) this).assets;
                String text;
                synchronized (assets) {
                    text = assets.getString("headline");
                }
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 2: {
                NativeAdController controller = ((NativeAppInstallAd) this).controller;
                // ObjectWrapper.wrap turns the controller itself into a binder, so the remote side
                // holds a handle to this local object.
                IInterface binder = ObjectWrapper.wrap(controller);
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binder);
                return true;
            }
        }
    }
}
