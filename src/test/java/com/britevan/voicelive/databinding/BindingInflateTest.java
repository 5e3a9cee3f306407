package com.britevan.voicelive.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britevan.shortvideo.databinding.ActivityVideoReportBinding;
import com.britevan.shortvideo.databinding.ActivityVideoReportBindingImpl;
import com.britevan.voicelive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void layoutsOfBothModulesInflateToTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        LayoutVoiceLiveInfoBinding info = DataBindingUtil.inflate(inflater, R.layout.layout_voice_live_info, null, false);
        assertTrue(info instanceof LayoutVoiceLiveInfoBindingImpl);
        // Found by its binding tag, the avatar still has the id the click handler compares.
        assertEquals(R.id.ivAnchorAvatar, info.ivAnchorAvatar.getId());
        assertSame(info, DataBindingUtil.getBinding(info.getRoot()));

        ViewDataBinding report = DataBindingUtil.inflate(inflater, com.britevan.shortvideo.R.layout.activity_video_report, null, false);
        assertTrue(report instanceof ActivityVideoReportBindingImpl);
        assertNotNull(((ActivityVideoReportBinding) report).etContent);
    }
}
