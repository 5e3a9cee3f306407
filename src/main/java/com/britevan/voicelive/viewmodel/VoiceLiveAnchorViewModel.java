/*
 * An AndroidViewModel with no state of its own, only the application-scoped constructor.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class VoiceLiveAnchorViewModel extends AndroidViewModel {
    public VoiceLiveAnchorViewModel(@NonNull Application application) {
        super(application);
    }
}
