/*
 * Holds the room information in an observable field that starts null and notifies bound views when
 * it is set.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.AppJoinRoomVO;

public class VoiceLiveOperationViewModel extends AndroidViewModel {
    public ObservableField<AppJoinRoomVO> roomInfo = new ObservableField<>();

    public VoiceLiveOperationViewModel(@NonNull Application application) {
        super(application);
    }
}
