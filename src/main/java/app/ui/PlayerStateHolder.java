package app.ui;

import ads.core.vx0;

public final class PlayerStateHolder {
    public static qa.e_2 sharedState;
    public static final vx0 helper = new vx0(1);
}
