/*
 * Carries no state and only passes the application to AndroidViewModel.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class VoiceOpenLiveViewModel extends AndroidViewModel {

    public VoiceOpenLiveViewModel(@NonNull Application application) {
        super(application);
    }
}
