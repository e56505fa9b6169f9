package app.ui;

import ads.core.az1;
import ads.core.nj0;

public class ProfileStateHolder {
    public static qa.e_2 instance;
    public static final nj0 helper = new nj0();
    public static final az1 util = new az1(0);
}
