/*
 * Offers a fixed text for its fragment to observe, filled once when the view model is built.
 */
package home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text that HomeFragment shows.
 */
public class HomeViewModel extends ViewModel {
    public final LiveData<String> text;

    public HomeViewModel() {
        MutableLiveData<String> value = new MutableLiveData<>();
        // setValue makes the text available before any observer attaches.
        value.setValue("This is home fragment");
        text = value;
    }
}
