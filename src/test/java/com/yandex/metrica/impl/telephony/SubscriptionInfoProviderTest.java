package com.yandex.metrica.impl.telephony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionInfoProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowSubscriptionManager subscriptions = shadowOf(context.getSystemService(SubscriptionManager.class));

    @Test
    public void listsTheActiveSubscriptions() {
        subscriptions.setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").setDataRoaming(1).setCarrierName("MTS").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("250").setMnc("x").setDataRoaming(0).buildSubscriptionInfo());
        assertEquals(Arrays.asList(new SimSubscriptionInfo(250, 1, true, "MTS"), new SimSubscriptionInfo(250, null, false, null)),
                SubscriptionInfoProvider.getActiveSubscriptions(context));
    }

    @Test
    public void withoutThePhoneStatePermissionTheListIsEmpty() {
        subscriptions.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").buildSubscriptionInfo());
        subscriptions.setReadPhoneStatePermission(false);
        assertEquals(Collections.emptyList(), SubscriptionInfoProvider.getActiveSubscriptions(context));
    }
}
