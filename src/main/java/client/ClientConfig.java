package client;

import ads.core.FlagValues;

// The ad client's configuration: its flag values.
public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final FlagValues flags = new FlagValues();
}
