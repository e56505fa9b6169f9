/*
 * Monitoring flag definitions looked up by key: a session sample rate built with 3e-4 (0.03% when
 * read as a fraction) and four boolean switches, the first two given true and the last two false.
 */
package ads.core;

public final class MonitoringFlags {
    public static final TypedFlag sessionSampleRate = new TypedFlag(3, 3e-4, "gads:cui_monitoring_session_sample_rate");
    public static final TypedFlag monitoringEnabled = TypedFlag.ofBoolean("gads:cui_monitoring_enabled", true);
    public static final TypedFlag monitoringV2Enabled = TypedFlag.ofBoolean("gads:cui_monitoring_v2_enabled", true);
    public static final TypedFlag monitoringV3Enabled = TypedFlag.ofBoolean("gads:cui_monitoring_v3_enabled", false);
    public static final TypedFlag monitoringV4Enabled = TypedFlag.ofBoolean("gads:cui_monitoring_v4_enabled", false);
}
