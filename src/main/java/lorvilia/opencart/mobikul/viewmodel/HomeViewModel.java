package lorvilia.opencart.mobikul.viewmodel;

import android.databinding.BaseObservable;

/**
 * The home screen's view model.
 */
public class HomeViewModel extends BaseObservable {
}
