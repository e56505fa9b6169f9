/*
 * Exposes one fixed string as read-only LiveData, set in the constructor before any observer can
 * attach.
 */
package notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text that NotificationsFragment shows.
 */
public class NotificationsViewModel extends ViewModel {
    public final LiveData<String> text;

    public NotificationsViewModel() {
        MutableLiveData<String> value = new MutableLiveData<>();
        value.setValue("This is notifications fragment");
        // Published as LiveData, so outside code can observe the text but not set it.
        text = value;
    }
}
