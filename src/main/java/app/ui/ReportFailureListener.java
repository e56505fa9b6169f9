package app.ui;

/**
 * Ignores the exception, so a failed report write is not shown to the user.
 */
public final class ReportFailureListener implements w8.e_2 {
    @Override
    public final void h(Exception exception) {

    }

}
