package services;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the ad SDK's signal reporting to its servers, which can't be reached: it keeps
// each report (SDK version, request payload, target) in order instead of sending it.
public final class SignalReporter {
    public final List<String[]> reports = new ArrayList<>();

    public synchronized void report(Context context, String version, String payload, String target) {
        reports.add(new String[]{version, payload, target});
    }
}
