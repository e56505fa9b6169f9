/*
 * Activity subclass that keeps a Context handed to its constructor in a public field.
 */
package app.ui;

import android.content.Context;

public final class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public Context context;

    public BaseActivity(Context context) {
        this.context = context;
    }
}
