/*
 * Wraps the PK info in an observable field so bound views refresh when it changes; it holds null
 * until first set.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.VoicePkVO;

public class VoiceLivePKViewModel extends AndroidViewModel {
    public ObservableField<VoicePkVO> pkInfo = new ObservableField<>();

    public VoiceLivePKViewModel(@NonNull Application application) {
        super(application);
    }
}
