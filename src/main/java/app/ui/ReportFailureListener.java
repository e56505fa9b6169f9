/*
 * Failure listener for the comment report write; it ignores the exception.
 */
package app.ui;
import com.google.android.gms.tasks.OnFailureListener;

public final class ReportFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {

    }

}
