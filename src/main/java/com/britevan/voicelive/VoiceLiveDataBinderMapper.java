/*
 * Maps this module's layout resource ids to their binding classes for the data binding library,
 * and maps binding variable ids to their names. getDataBinder first turns an R.layout id into a
 * small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before it constructs the matching binding. getLayoutId
 * goes the other way, from a tag string back to a layout id, and convertBrIdToString turns
 * variable ids into names. collectDependencies lists the mappers of other modules, so the library
 * can also resolve layouts this class does not know. The static tables are filled once, when the
 * class loads, and are only read afterwards.
 */
package com.britevan.voicelive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britevan.voicelive.databinding.ChoicebgBindingImpl;
import com.britevan.voicelive.databinding.ItemVoiceAirBindingImpl;
import com.britevan.voicelive.databinding.ItemVoiceLiveMoreBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLiveAnchorBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLiveCloseBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLiveInfoBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLiveMikeBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLiveOperationBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkOnebyoneBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkRoomBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceLivePkTeamBindingImpl;
import com.britevan.voicelive.databinding.LayoutVoiceOpenBindingImpl;
import com.britevan.voicelive.databinding.VoiceLiveDialogBindingImpl;
import com.britevan.voicelive.databinding.VoicePkMikeBindingImpl;
import com.britevan.voicelive.databinding.VoiceaudienceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceLiveDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_CHOICEBG = 1;

  private static final int LAYOUT_ITEMVOICEAIR = 2;

  private static final int LAYOUT_ITEMVOICELIVEMORE = 3;

  private static final int LAYOUT_LAYOUTVOICELIVEANCHOR = 4;

  private static final int LAYOUT_LAYOUTVOICELIVECLOSE = 5;

  private static final int LAYOUT_LAYOUTVOICELIVEINFO = 6;

  private static final int LAYOUT_LAYOUTVOICELIVEMIKE = 7;

  private static final int LAYOUT_LAYOUTVOICELIVEOPERATION = 8;

  private static final int LAYOUT_LAYOUTVOICELIVEPKONEBYONE = 9;

  private static final int LAYOUT_LAYOUTVOICELIVEPKROOM = 10;

  private static final int LAYOUT_LAYOUTVOICELIVEPKTEAM = 11;

  private static final int LAYOUT_LAYOUTVOICEOPEN = 12;

  private static final int LAYOUT_VOICELIVEDIALOG = 13;

  private static final int LAYOUT_VOICEPKMIKE = 14;

  private static final int LAYOUT_VOICEAUDIENCE = 15;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ codes above. The capacity of 15 matches the
   * 15 entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choicebg, LAYOUT_CHOICEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_air, LAYOUT_ITEMVOICEAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_live_more, LAYOUT_ITEMVOICELIVEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_anchor, LAYOUT_LAYOUTVOICELIVEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_close, LAYOUT_LAYOUTVOICELIVECLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_info, LAYOUT_LAYOUTVOICELIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_mike, LAYOUT_LAYOUTVOICELIVEMIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_operation, LAYOUT_LAYOUTVOICELIVEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_pk_onebyone, LAYOUT_LAYOUTVOICELIVEPKONEBYONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_pk_room, LAYOUT_LAYOUTVOICELIVEPKROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_live_pk_team, LAYOUT_LAYOUTVOICELIVEPKTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_open, LAYOUT_LAYOUTVOICEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_live_dialog, LAYOUT_VOICELIVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_pk_mike, LAYOUT_VOICEPKMIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voiceaudience, LAYOUT_VOICEAUDIENCE);
  }

  /**
   * For a single-root view, returns the binding of this module that fits layoutId, or null if
   * layoutId is not one of the 15 layouts listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id that is not in the table yields 0 and falls through to the final return of null,
    // so another mapper can answer for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout belongs to this module at this point, so a view without a tag throws rather
      // than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag that ends in "_0". Any other tag raises
      // IllegalArgumentException, whose message names the layout and the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_CHOICEBG: {
          if ("layout/choicebg_0".equals(tag)) {
            return new ChoicebgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for choicebg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEAIR: {
          if ("layout/item_voice_air_0".equals(tag)) {
            return new ItemVoiceAirBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_air is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICELIVEMORE: {
          if ("layout/item_voice_live_more_0".equals(tag)) {
            return new ItemVoiceLiveMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_live_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEANCHOR: {
          if ("layout/layout_voice_live_anchor_0".equals(tag)) {
            return new LayoutVoiceLiveAnchorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVECLOSE: {
          if ("layout/layout_voice_live_close_0".equals(tag)) {
            return new LayoutVoiceLiveCloseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_close is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEINFO: {
          if ("layout/layout_voice_live_info_0".equals(tag)) {
            return new LayoutVoiceLiveInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEMIKE: {
          if ("layout/layout_voice_live_mike_0".equals(tag)) {
            return new LayoutVoiceLiveMikeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_mike is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEOPERATION: {
          if ("layout/layout_voice_live_operation_0".equals(tag)) {
            return new LayoutVoiceLiveOperationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEPKONEBYONE: {
          if ("layout/layout_voice_live_pk_onebyone_0".equals(tag)) {
            return new LayoutVoiceLivePkOnebyoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_pk_onebyone is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEPKROOM: {
          if ("layout/layout_voice_live_pk_room_0".equals(tag)) {
            return new LayoutVoiceLivePkRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_pk_room is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICELIVEPKTEAM: {
          if ("layout/layout_voice_live_pk_team_0".equals(tag)) {
            return new LayoutVoiceLivePkTeamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_live_pk_team is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVOICEOPEN: {
          if ("layout/layout_voice_open_0".equals(tag)) {
            return new LayoutVoiceOpenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_voice_open is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICELIVEDIALOG: {
          if ("layout/voice_live_dialog_0".equals(tag)) {
            return new VoiceLiveDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_live_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEPKMIKE: {
          if ("layout/voice_pk_mike_0".equals(tag)) {
            return new VoicePkMikeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_pk_mike is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEAUDIENCE: {
          if ("layout/voiceaudience_0".equals(tag)) {
            return new VoiceaudienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voiceaudience is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids that are unknown here.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array. For a known layout it checks
   * the tag of the first view only and throws if that tag is null; otherwise it still returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to a layout id. Both a null tag and an unknown tag give 0. For
   * example, "layout/voice_pk_mike_0" gives R.layout.voice_pk_mike.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.KEYS.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Returns the variable name for ids 0 through 5, for example 1 gives "viewModel". Any other id
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.KEYS.get(localId);
  }

  /**
   * The capacity of 8 matches the eight mappers added below. The list keeps the order in which
   * they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.base.BaseBindingMapper());
    result.add(new com.britevan.commonview.CommonViewBindingMapper());
    result.add(new com.britevan.imjmessage.IMessageDataBinderMapper());
    result.add(new com.britevan.livecommon.LiveCommonDataBinderMapper());
    result.add(new com.britevan.money.MoneyDataBinderMapper());
    result.add(new com.britevan.util.UtilBindingMapper());
    result.add(new com.britevan.videocommon.VideoCommonBindingMapper());
    return result;
  }

  /**
   * Keeping this map in a nested class means it is built the first time getLayoutId reads KEYS,
   * not when the outer class loads. Its keys are the same tag strings that getDataBinder checks.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> KEYS = new HashMap<String, Integer>(15);

    static {
      KEYS.put("layout/choicebg_0", R.layout.choicebg);
      KEYS.put("layout/item_voice_air_0", R.layout.item_voice_air);
      KEYS.put("layout/item_voice_live_more_0", R.layout.item_voice_live_more);
      KEYS.put("layout/layout_voice_live_anchor_0", R.layout.layout_voice_live_anchor);
      KEYS.put("layout/layout_voice_live_close_0", R.layout.layout_voice_live_close);
      KEYS.put("layout/layout_voice_live_info_0", R.layout.layout_voice_live_info);
      KEYS.put("layout/layout_voice_live_mike_0", R.layout.layout_voice_live_mike);
      KEYS.put("layout/layout_voice_live_operation_0", R.layout.layout_voice_live_operation);
      KEYS.put("layout/layout_voice_live_pk_onebyone_0", R.layout.layout_voice_live_pk_onebyone);
      KEYS.put("layout/layout_voice_live_pk_room_0", R.layout.layout_voice_live_pk_room);
      KEYS.put("layout/layout_voice_live_pk_team_0", R.layout.layout_voice_live_pk_team);
      KEYS.put("layout/layout_voice_open_0", R.layout.layout_voice_open);
      KEYS.put("layout/voice_live_dialog_0", R.layout.voice_live_dialog);
      KEYS.put("layout/voice_pk_mike_0", R.layout.voice_pk_mike);
      KEYS.put("layout/voiceaudience_0", R.layout.voiceaudience);
    }
  }

  private static class BrIdLookup {
    /**
     * Holds entries for ids 0 through 5. Id 0, "_all", stands for every variable at once.
     */
    static final SparseArray<String> KEYS = new SparseArray<String>(7);

    static {
      KEYS.put(0, "_all");
      KEYS.put(1, "viewModel");
      KEYS.put(2, "callback");
      KEYS.put(3, "bean");
      KEYS.put(4, "markSrc");
      KEYS.put(5, "MessageCenterViewModel");
    }
  }
}
