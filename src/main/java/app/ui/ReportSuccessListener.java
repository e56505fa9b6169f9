package app.ui;

/**
 * Ignores the completed task; the report toast has already been shown.
 */
public final class ReportSuccessListener implements w8.d_2<Void> {
    @Override
    public final void b(w8.i_2<Void> task) {
    }
}
