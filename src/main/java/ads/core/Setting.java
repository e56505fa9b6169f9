/*
 * An immutable int value, read by SettingsProvider and SignalModule.
 */
package ads.core;

// A setting's value.
public final class Setting {
    public final int value;

    public Setting(int value) {
        this.value = value;
    }
}
