/*
 * Shares the current PK info with bound views through one observable field, which is null until a
 * caller sets it.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.VoicePkVO;

public class VoiceLivePKRoomViewModel extends AndroidViewModel {
    public ObservableField<VoicePkVO> pkInfo = new ObservableField<>();

    public VoiceLivePKRoomViewModel(@NonNull Application application) {
        super(application);
    }
}
