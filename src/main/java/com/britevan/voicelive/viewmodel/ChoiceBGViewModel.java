/*
 * Holds a list of voice thumbnails in an observable field, which stays null until a caller sets
 * it, so bound views refresh when the list is replaced.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.busvoicelive.entity.AppVoiceThumb;

import java.util.List;

public class ChoiceBGViewModel extends AndroidViewModel {
    public ObservableField<List<AppVoiceThumb>> thumbs = new ObservableField<>();

    public ChoiceBGViewModel(@NonNull Application application) {
        super(application);
    }
}
