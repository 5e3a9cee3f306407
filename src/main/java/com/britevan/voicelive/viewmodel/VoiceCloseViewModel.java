/*
 * Holds two observable fields, the close-live result and the joined-room data. Both start null
 * until set, and bound views update when either is replaced.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.ApiCloseLive;
import com.britevan.libuser.model.AppJoinRoomVO;

public class VoiceCloseViewModel extends AndroidViewModel {
    public ObservableField<ApiCloseLive> closeLive = new ObservableField<>();
    public ObservableField<AppJoinRoomVO> joinRoom = new ObservableField<>();


    public VoiceCloseViewModel(@NonNull Application application) {
        super(application);
    }
}
