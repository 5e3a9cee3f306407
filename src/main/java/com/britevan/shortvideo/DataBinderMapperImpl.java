/*
 * Builds the generated binding object for each of this module's eleven layouts. It turns a layout
 * resource id into a small local id, checks the inflated root view's tag against the expected
 * "layout/<name>_0" string, and only then creates the matching binding class. getLayoutId runs the
 * other way, turning a tag string back into the resource id. convertBrIdToString names binding
 * variable ids. collectDependencies returns the mappers of the other modules, which the data
 * binding runtime consults as well.
 */
package com.britevan.shortvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britevan.shortvideo.databinding.ActivityVideoReportBindingImpl;
import com.britevan.shortvideo.databinding.ItemLongVideoClassifyBindingImpl;
import com.britevan.shortvideo.databinding.ItemMustSeeBindingImpl;
import com.britevan.shortvideo.databinding.ItemMyViewBindingImpl;
import com.britevan.shortvideo.databinding.ItemShortVideoAvatarAdsBindingImpl;
import com.britevan.shortvideo.databinding.ItemShortVideoWatchAdsBindingImpl;
import com.britevan.shortvideo.databinding.ItemVideoClassifyBindingImpl;
import com.britevan.shortvideo.databinding.ItemVideoHotBindingImpl;
import com.britevan.shortvideo.databinding.ItemVideoPlayBindingImpl;
import com.britevan.shortvideo.databinding.ItemVideoPlayTagBindingImpl;
import com.britevan.shortvideo.databinding.ItemVideoReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 must stay
   * free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYVIDEOREPORT = 1;

  private static final int LAYOUT_ITEMLONGVIDEOCLASSIFY = 2;

  private static final int LAYOUT_ITEMMUSTSEE = 3;

  private static final int LAYOUT_ITEMMYVIEW = 4;

  private static final int LAYOUT_ITEMSHORTVIDEOAVATARADS = 5;

  private static final int LAYOUT_ITEMSHORTVIDEOWATCHADS = 6;

  private static final int LAYOUT_ITEMVIDEOCLASSIFY = 7;

  private static final int LAYOUT_ITEMVIDEOHOT = 8;

  private static final int LAYOUT_ITEMVIDEOPLAY = 9;

  private static final int LAYOUT_ITEMVIDEOPLAYTAG = 10;

  private static final int LAYOUT_ITEMVIDEOREPORT = 11;

  /**
   * Keys are the app's R.layout resource ids and values are the local ids above. The capacity of
   * 11 matches the eleven puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_report, LAYOUT_ACTIVITYVIDEOREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_long_video_classify, LAYOUT_ITEMLONGVIDEOCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_must_see, LAYOUT_ITEMMUSTSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_view, LAYOUT_ITEMMYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video_avatar_ads, LAYOUT_ITEMSHORTVIDEOAVATARADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video_watch_ads, LAYOUT_ITEMSHORTVIDEOWATCHADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_classify, LAYOUT_ITEMVIDEOCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_hot, LAYOUT_ITEMVIDEOHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play, LAYOUT_ITEMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play_tag, LAYOUT_ITEMVIDEOPLAYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_report, LAYOUT_ITEMVIDEOREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module is missing from the table, gets 0, skips the block and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module inflated without its generated tag cannot be matched to a binding,
      // so this fails hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its own layout. For example, a view tagged
      // "layout/item_video_hot_0" arriving under the item_must_see id throws
      // IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOREPORT: {
          if ("layout/activity_video_report_0".equals(tag)) {
            return new ActivityVideoReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLONGVIDEOCLASSIFY: {
          if ("layout/item_long_video_classify_0".equals(tag)) {
            return new ItemLongVideoClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_long_video_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSTSEE: {
          if ("layout/item_must_see_0".equals(tag)) {
            return new ItemMustSeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_must_see is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVIEW: {
          if ("layout/item_my_view_0".equals(tag)) {
            return new ItemMyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHORTVIDEOAVATARADS: {
          if ("layout/item_short_video_avatar_ads_0".equals(tag)) {
            return new ItemShortVideoAvatarAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_short_video_avatar_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHORTVIDEOWATCHADS: {
          if ("layout/item_short_video_watch_ads_0".equals(tag)) {
            return new ItemShortVideoWatchAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_short_video_watch_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCLASSIFY: {
          if ("layout/item_video_classify_0".equals(tag)) {
            return new ItemVideoClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOHOT: {
          if ("layout/item_video_hot_0".equals(tag)) {
            return new ItemVideoHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAY: {
          if ("layout/item_video_play_0".equals(tag)) {
            return new ItemVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAYTAG: {
          if ("layout/item_video_play_tag_0".equals(tag)) {
            return new ItemVideoPlayTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOREPORT: {
          if ("layout/item_video_report_0".equals(tag)) {
            return new ItemVideoReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_report is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's eleven layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. After this check every path in the method
      // returns null, so none of these layouts gets a binding from a view array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0. The ternary keeps a missing map entry from being
    // unboxed as null.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_video_play_0" returns the value of R.layout.item_video_play. A tag
    // with another suffix such as "_1" is not a key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that are not registered. Only ids 0 to 5 are put below,
    // so larger BR values such as 6 or 16 yield null here.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of six matches the six mappers added. A new module dependency with its own
    // bindings needs its mapper added here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.base.BaseBindingMapper());
    result.add(new com.britevan.commonview.CommonViewBindingMapper());
    result.add(new com.britevan.imjmessage.IMessageDataBinderMapper());
    result.add(new com.britevan.util.UtilBindingMapper());
    result.add(new com.britevan.videocommon.VideoCommonBindingMapper());
    return result;
  }

  /**
   * A static nested holder, so the table is built only when the class is first touched, which is
   * on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // These names repeat the matching constants in BR. The two must stay paired by value, for
      // example 1 with "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "bean");
      sKeys.put(4, "markSrc");
      sKeys.put(5, "MessageCenterViewModel");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: it maps each tag string to its resource id. It
   * is built lazily on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Both the key strings and the layouts must match the tags that getDataBinder compares
      // against, or getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_video_report_0", com.britevan.shortvideo.R.layout.activity_video_report);
      sKeys.put("layout/item_long_video_classify_0", com.britevan.shortvideo.R.layout.item_long_video_classify);
      sKeys.put("layout/item_must_see_0", com.britevan.shortvideo.R.layout.item_must_see);
      sKeys.put("layout/item_my_view_0", com.britevan.shortvideo.R.layout.item_my_view);
      sKeys.put("layout/item_short_video_avatar_ads_0", com.britevan.shortvideo.R.layout.item_short_video_avatar_ads);
      sKeys.put("layout/item_short_video_watch_ads_0", com.britevan.shortvideo.R.layout.item_short_video_watch_ads);
      sKeys.put("layout/item_video_classify_0", com.britevan.shortvideo.R.layout.item_video_classify);
      sKeys.put("layout/item_video_hot_0", com.britevan.shortvideo.R.layout.item_video_hot);
      sKeys.put("layout/item_video_play_0", com.britevan.shortvideo.R.layout.item_video_play);
      sKeys.put("layout/item_video_play_tag_0", com.britevan.shortvideo.R.layout.item_video_play_tag);
      sKeys.put("layout/item_video_report_0", com.britevan.shortvideo.R.layout.item_video_report);
    }
  }
}
