package app.ui;

import android.view.View;
import android.widget.TextView;

// shows whether the user is blocked or the case is still under review
public final class BlockStatusListener implements xa.q_2 {

    public final TextView statusText;
    public final View container;

    public BlockStatusListener(TextView statusText, View container) {
        this.statusText = statusText;
        this.container = container;
    }

    /**
     * Read errors leave the text and the container unchanged.
     */
    @Override
    public void a(xa.c_2 error) {
        // ignored
    }

    // a non-zero "period" means the user is blocked
    @Override
    public void b(xa.b_2 dataSnapshot) {
        // A missing snapshot or period means under review. Only the literal "0" counts as not
        // blocked, so -1 and any timestamp show blocked.
        String stateMsg =
                (dataSnapshot.b()
                        && dataSnapshot.a("period").b()
                        && !dataSnapshot.a("period").e().toString().equals("0"))
                        ? "Пользователь заблокирован"
                        : "На рассмотрении";

        statusText.setText(stateMsg);
        container.setVisibility(View.VISIBLE);
    }
}
