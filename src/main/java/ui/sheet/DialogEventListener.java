/*
 * Callbacks for a dialog being shown or dismissed, identified by its tag.
 */
package ui.sheet;

public interface DialogEventListener {
    void onShow(String tag);
    void onDismiss(String tag);
}
