/*
 * Keeps the joined-room data and an input text in observable fields. The room starts null, while
 * the text starts as an empty string.
 */
package com.britevan.voicelive.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.britevan.libuser.model.AppJoinRoomVO;

public class VoiceLiveInfoViewModel extends AndroidViewModel {

    public ObservableField<AppJoinRoomVO> joinRoom = new ObservableField<>();
    public ObservableField<String> inputText = new ObservableField<>("");

    public VoiceLiveInfoViewModel(@NonNull Application application) {
        super(application);
    }
}
