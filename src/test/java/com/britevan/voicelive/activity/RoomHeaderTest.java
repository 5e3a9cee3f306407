/*
 * Checks the room header a viewer of room 2001 sees. It covers the title, the anchor's number and
 * follow button; the votes, wishes, guards and online count updated by pushes; the anchor's
 * profile card; following from the header; and the timed reminders. Here wait() only moves the
 * main looper, since this class swaps in no Rx clock.
 */
package com.britevan.voicelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevan.buscommon.model.GuardUserVO;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.libuser.model.ApiLeaveRoom;
import com.britevan.voicelive.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Collections;

import app.AppTestBase;

/** SH-1..SH-4: the room header a viewer sees, the profile card, following and the reminders. */
public class RoomHeaderTest extends AppTestBase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads which drawable resource the follow button's background came from, so follow state is
     * checked by its icon.
     */
    private static int icon(VoiceLiveAudienceActivity viewer) {
        return Shadows.shadowOf(viewer.findViewById(R.id.tvAnchorFollow).getBackground()).getCreatedFromResId();
    }

    private static void wait(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Counts fragments with the tag whose dialog is showing. Comparing the tag first means other
     * fragments are never cast to DialogFragment.
     */
    private int shownCount(VoiceLiveAudienceActivity viewer, String tag) {
        int count = 0;
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            count += tag.equals(fragment.getTag()) && ((DialogFragment) fragment).getDialog().isShowing() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theHeaderShowsTheRoomAndFollowsTheServer() throws ReflectiveOperationException {
        // Four pushes follow. A vote total of 1250.0 shows as "1250", a wish of 4 out of 10 Rose
        // shows as "Rose 4/10", one guard gives one list item, and the viewer's own leave takes
        // the online count from 1 to 0.
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // The room's own loads land first, so the pushes below are the latest news.
        awaitAnswers();
        assertEquals("Evening songs", text(viewer.findViewById(R.id.tvRoomTitle)));
        assertEquals("1003", text(viewer.findViewById(R.id.tvBeautifulMun)));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tvAnchorFollow).getVisibility());
        server.push(2001, "onRoomTotalVotes", 1250.0);
        ApiUsersLiveWish wish = new ApiUsersLiveWish();
        wish.giftname = "Rose";
        wish.sendNum = 4;
        wish.num = 10;
        server.push(2001, "onSendWish", new Object[]{Collections.singletonList(wish)});
        GuardUserVO guard = new GuardUserVO();
        guard.userId = 1004;
        server.push(2001, "onBuyGuardListRoom", new Object[]{Collections.singletonList(guard)});
        ApiLeaveRoom left = new ApiLeaveRoom();
        left.uid = server.userId("audience");
        server.push(2001, "onUserLeaveRoom", left);
        ViewGroup marquee = viewer.findViewById(R.id.viewVoiceLiveMarquee);
        // Only the last push is waited for; the others are then asserted directly, relying on
        // pushes being handled in order.
        await(() -> text(viewer.findViewById(R.id.tvVoiceLiveOnlineNumber)).equals("0"));
        assertEquals("1250", text(viewer.findViewById(R.id.tvVoiceLiveVotes)));
        assertEquals("Rose 4/10", text(marquee.getChildAt(0).findViewById(R.id.gift_will_name)));
        assertEquals(1, ((RecyclerView) viewer.findViewById(R.id.rvGuardList)).getAdapter().getItemCount());
    }

    @Test
    public void tappingTheAnchorOpensTheirCardOnceEvenWhenTappedTwice() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // Lets the room's start-up posts run before the avatar is tapped.
        wait(1);
        viewer.findViewById(R.id.ivAnchorAvatar).performClick();
        // Moves the system clock only 100 ms between taps, so the second tap comes right after the
        // first; the card must still show once.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        viewer.findViewById(R.id.ivAnchorAvatar).performClick();
        DialogFragment card = dialog(viewer, "LiveUserDialogFragment");
        await(() -> text(card.getDialog().findViewById(com.britevan.livecommon.R.id.tvLiveDialogTitle)).equals("anchor2"));
        assertEquals(1, shownCount(viewer, "LiveUserDialogFragment"));
    }

    @Test
    public void theViewerFollowsTheAnchorFromTheHeader() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        assertEquals(R.mipmap.follow_icon, icon(viewer));
        click(viewer, R.id.tvAnchorFollow);
        await(() -> icon(viewer) == R.mipmap.followed_icon);
        assertEquals("1003", server.received("setAtten").get(0).get("touid"));
        // Type "1" is sent with the follow request.
        assertEquals("1", server.received("setAtten").get(0).get("type"));
    }

    @Test
    public void aViewerIsRemindedToFollowAfterTwoMinutesAndToJoinTheFansGroupAfterThree() {
        VoiceLiveAudienceActivity viewer = enterRoom("audience", 2001);
        // At 118 seconds the follow reminder has not appeared; two seconds later, at 120, it has.
        wait(118);
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("FollowDialogFragment"));
        wait(2);
        DialogFragment follow = dialog(viewer, "FollowDialogFragment");
        click(follow.getDialog().findViewById(com.britevan.livecommon.R.id.btnLiveDialogConfirm));
        await(() -> icon(viewer) == R.mipmap.followed_icon);
        // Sixty seconds after the follow reminder, 180 seconds in, the fans-group tip shows.
        wait(60);
        dialog(viewer, "TipsAddFansGroupDialogFragment");
    }
}
