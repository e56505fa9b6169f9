/*
 * Callback interface that receives an event object of type zze.
 */
package ads.core;

import com.google.android.gms.ads.internal.client.zze;

public interface EventListener {
    void onEvent(zze event);
}
