/*
 * Offers one fixed line of text for its fragment to observe.
 */
package dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text that DashboardFragment shows.
 */
public class DashboardViewModel extends ViewModel {
    public final LiveData<String> text;

    public DashboardViewModel() {
        MutableLiveData<String> value = new MutableLiveData<>();
        // setValue stores the text at once, so the first observer receives it immediately.
        value.setValue("This is dashboard fragment");
        text = value;
    }
}
