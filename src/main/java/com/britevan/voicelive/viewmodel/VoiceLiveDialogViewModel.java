/*
 * Keeps the joined-room data in one observable field so bound views update when it is replaced;
 * the field starts null.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.AppJoinRoomVO;

public class VoiceLiveDialogViewModel extends AndroidViewModel {
    public ObservableField<AppJoinRoomVO> joinRoom = new ObservableField<>();

    public VoiceLiveDialogViewModel(@NonNull Application application) {
        super(application);
    }
}
