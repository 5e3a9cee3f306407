/*
 * Builds two radio groups, one of recipients from the SendList argument and one of gifts fetched
 * from the server, then sends the checked gift to the checked recipient. A checked button's
 * position in its group is its index into people or gifts. This holds because each group gets
 * buttons only in its list's order. WishBillAddDialogFragment reuses the static helpers.
 */
package com.britevan.commonview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britevan.baseLive.httpApi.HttpApiPublicLive;
import com.britevan.buscommon.model.AppGiftVO;
import com.britevan.commonview.bean.SendGiftPeopleBean;
import com.britevan.libbas.model.HttpNone;
import com.britevan.livecommon.R;
import com.britevan.util.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;

/**
 * The gift panel: pick a recipient of the "SendList" argument and a gift of the server's list,
 * then send; the server's answer (e.g. not enough gold) is shown.
 */
public class SendGiftDialogFragment extends DialogFragment {
    /**
     * Holds the recipients in the same order as the buttons of rgPeople; it is null when the
     * argument is missing, and then that group stays empty.
     */
    private List<SendGiftPeopleBean> people;
    /**
     * Filled by the gift-list reply in the order of rgGifts's buttons; it stays empty until that
     * reply arrives.
     */
    private final List<AppGiftVO> gifts = new ArrayList<>();
    private RadioGroup rgPeople;
    private RadioGroup rgGifts;
    private TextView tvMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_gift, container, false);
        rgPeople = view.findViewById(R.id.rgSendGiftPeople);
        rgGifts = view.findViewById(R.id.rgSendGiftList);
        tvMessage = view.findViewById(R.id.tvSendGiftMessage);
        people = getArguments().getParcelableArrayList("SendList");
        if (people != null) {
            for (SendGiftPeopleBean bean : people) {
                addChoice(rgPeople, bean.name);
            }
        }
        loadGifts(rgGifts, gifts, tvMessage);
        view.findViewById(R.id.tvSendGiftSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        return view;
    }

    private void sendGift() {
        int person = checkedIndex(rgPeople);
        int gift = checkedIndex(rgGifts);
        // If either group has nothing checked, for example before the gifts have loaded, nothing
        // is sent and nothing is shown.
        if (person < 0 || gift < 0) {
            return;
        }
        SendGiftPeopleBean to = people.get(person);
        // Example: with the second person and the third gift checked, the indexes are 1 and 2, so
        // gifts.get(2).id goes out with the taggerUserId, anchorId, roomId and showId of
        // people.get(1).
        HttpApiPublicLive.sendGift(gifts.get(gift).id, to.taggerUserId, to.anchorId, to.roomId, to.showId, new HttpCallback<HttpNone>() {
            @Override
            public void onHttpRet(int code, String msg, HttpNone data) {
                tvMessage.setText(msg);
            }
        });
    }

    /** Fills group with the server's gifts, one choice each; a failure shows its message. */
    static void loadGifts(final RadioGroup group, final List<AppGiftVO> gifts, final TextView message) {
        HttpApiPublicLive.getGiftList(new HttpListCallback<AppGiftVO>() {
            @Override
            public void onHttpRet(int code, String msg, List<AppGiftVO> list) {
                if (code != 1 || list == null) {
                    message.setText(msg);
                    return;
                }
                // The gifts are appended before the buttons are added, so list index and button
                // position stay matched.
                gifts.addAll(list);
                for (AppGiftVO gift : list) {
                    addChoice(group, group.getContext().getString(R.string.gift_item, gift.giftname, FormatUtils.format(gift.needcoin)));
                }
            }
        });
    }

    /** Adds a choice; the first one added is checked. */
    static void addChoice(RadioGroup group, String text) {
        RadioButton button = new RadioButton(group.getContext());
        // RadioGroup tracks the checked button by id, so each button needs its own id for check
        // and checkedIndex to work.
        button.setId(View.generateViewId());
        button.setText(text);
        group.addView(button);
        if (group.getChildCount() == 1) {
            group.check(button.getId());
        }
    }

    /**
     * Returns -1 when nothing is checked: the checked id is then -1, findViewById finds no view,
     * and indexOfChild of null gives -1.
     */
    static int checkedIndex(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }
}
