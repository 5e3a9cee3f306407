/*
 * A view model scoped to the application for the report screen; it keeps no state and adds nothing
 * to AndroidViewModel.
 */
package com.britevan.shortvideo.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class VideoReportViewModel extends AndroidViewModel {
    public VideoReportViewModel(@NonNull Application application) {
        super(application);
    }
}
