/*
 * Connects Android layout resources to the binding classes that wrap their inflated views, for use
 * by the androidx data binding library. A lookup starts from an R.layout id, which
 * INTERNAL_LAYOUT_ID_LOOKUP turns into a small positive index. A switch on that index checks the
 * root view's tag against one expected string and constructs the matching binding. getLayoutId
 * runs the other way, from such a tag string back to the R.layout id, through InnerLayoutIdLookup.
 * All tables are static, filled once in static initializers and only read afterward, so the three
 * structures must stay in step whenever a layout is added or removed.
 */
package com.lorberia.thrive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberia.thrive.databinding.ActivityBaseBindingImpl;
import com.lorberia.thrive.databinding.ActivityContentFlowBindingImpl;
import com.lorberia.thrive.databinding.ActivityFeedbackBindingImpl;
import com.lorberia.thrive.databinding.ActivityHomeBindingImpl;
import com.lorberia.thrive.databinding.ActivityMeditationCompleteBindingImpl;
import com.lorberia.thrive.databinding.ActivityRatingFeedbackBindingImpl;
import com.lorberia.thrive.databinding.ContentCalendarDailyViewBindingImpl;
import com.lorberia.thrive.databinding.ContentGameProgressHeaderBindingImpl;
import com.lorberia.thrive.databinding.DialogFragNurseryCarouselBindingImpl;
import com.lorberia.thrive.databinding.DialogOnboardingBindingImpl;
import com.lorberia.thrive.databinding.DialogQueueAddConfirmBindingImpl;
import com.lorberia.thrive.databinding.DialogQueueAddSuccessBindingImpl;
import com.lorberia.thrive.databinding.DialogRewardTreeBindingImpl;
import com.lorberia.thrive.databinding.DialogSaplingOnboardingBindingImpl;
import com.lorberia.thrive.databinding.FragmentAccountDetailsBindingImpl;
import com.lorberia.thrive.databinding.FragmentAccountHomeBindingImpl;
import com.lorberia.thrive.databinding.FragmentBuildHabitBindingImpl;
import com.lorberia.thrive.databinding.FragmentCalendarDailyViewBindingImpl;
import com.lorberia.thrive.databinding.FragmentContentAudioBindingImpl;
import com.lorberia.thrive.databinding.FragmentEditNameBindingImpl;
import com.lorberia.thrive.databinding.FragmentGameBindingImpl;
import com.lorberia.thrive.databinding.FragmentHabitCoachConnectBindingImpl;
import com.lorberia.thrive.databinding.FragmentHomeOnboardingBindingImpl;
import com.lorberia.thrive.databinding.FragmentSaplingDialogBindingImpl;
import com.lorberia.thrive.databinding.FragmentShopBindingImpl;
import com.lorberia.thrive.databinding.FragmentShopV2BindingImpl;
import com.lorberia.thrive.databinding.ItemSaplingCarosuelBindingImpl;
import com.lorberia.thrive.databinding.TileMilestoneBindingImpl;
import com.lorberia.thrive.databinding.ViewMaffMascotBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 29 and must stay positive and distinct. SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 is reserved to mean that the layout id belongs to
   * no layout handled here.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCONTENTFLOW = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYMEDITATIONCOMPLETE = 5;

  private static final int LAYOUT_ACTIVITYRATINGFEEDBACK = 6;

  private static final int LAYOUT_CONTENTCALENDARDAILYVIEW = 7;

  private static final int LAYOUT_CONTENTGAMEPROGRESSHEADER = 8;

  private static final int LAYOUT_DIALOGFRAGNURSERYCAROUSEL = 9;

  private static final int LAYOUT_DIALOGONBOARDING = 10;

  private static final int LAYOUT_DIALOGQUEUEADDCONFIRM = 11;

  private static final int LAYOUT_DIALOGQUEUEADDSUCCESS = 12;

  private static final int LAYOUT_DIALOGREWARDTREE = 13;

  private static final int LAYOUT_DIALOGSAPLINGONBOARDING = 14;

  private static final int LAYOUT_FRAGMENTACCOUNTDETAILS = 15;

  private static final int LAYOUT_FRAGMENTACCOUNTHOME = 16;

  private static final int LAYOUT_FRAGMENTBUILDHABIT = 17;

  private static final int LAYOUT_FRAGMENTCALENDARDAILYVIEW = 18;

  private static final int LAYOUT_FRAGMENTCONTENTAUDIO = 19;

  private static final int LAYOUT_FRAGMENTEDITNAME = 20;

  private static final int LAYOUT_FRAGMENTGAME = 21;

  private static final int LAYOUT_FRAGMENTHABITCOACHCONNECT = 22;

  private static final int LAYOUT_FRAGMENTHOMEONBOARDING = 23;

  private static final int LAYOUT_FRAGMENTSAPLINGDIALOG = 24;

  private static final int LAYOUT_FRAGMENTSHOP = 25;

  private static final int LAYOUT_FRAGMENTSHOPV2 = 26;

  private static final int LAYOUT_ITEMSAPLINGCAROSUEL = 27;

  private static final int LAYOUT_TILEMILESTONE = 28;

  private static final int LAYOUT_VIEWMAFFMASCOT = 29;

  /**
   * Keyed by R.layout resource id and valued by the indexes above. 29 is only the starting
   * capacity and matches the number of entries put below; the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Every layout handled here needs four matching pieces: an index constant, a put in this
    // block, a case in the single-view getDataBinder switch, and a tag entry in
    // InnerLayoutIdLookup. Leaving one out makes that layout return null or throw at bind time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_flow, LAYOUT_ACTIVITYCONTENTFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meditation_complete, LAYOUT_ACTIVITYMEDITATIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating_feedback, LAYOUT_ACTIVITYRATINGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_calendar_daily_view, LAYOUT_CONTENTCALENDARDAILYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_game_progress_header, LAYOUT_CONTENTGAMEPROGRESSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_frag_nursery_carousel, LAYOUT_DIALOGFRAGNURSERYCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_onboarding, LAYOUT_DIALOGONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_queue_add_confirm, LAYOUT_DIALOGQUEUEADDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_queue_add_success, LAYOUT_DIALOGQUEUEADDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_tree, LAYOUT_DIALOGREWARDTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sapling_onboarding, LAYOUT_DIALOGSAPLINGONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_details, LAYOUT_FRAGMENTACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_home, LAYOUT_FRAGMENTACCOUNTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_build_habit, LAYOUT_FRAGMENTBUILDHABIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_daily_view, LAYOUT_FRAGMENTCALENDARDAILYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_audio, LAYOUT_FRAGMENTCONTENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_name, LAYOUT_FRAGMENTEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_habit_coach_connect, LAYOUT_FRAGMENTHABITCOACHCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_onboarding, LAYOUT_FRAGMENTHOMEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sapling_dialog, LAYOUT_FRAGMENTSAPLINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_v2, LAYOUT_FRAGMENTSHOPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sapling_carosuel, LAYOUT_ITEMSAPLINGCAROSUEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_milestone, LAYOUT_TILEMILESTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_maff_mascot, LAYOUT_VIEWMAFFMASCOT);
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, so a caller can tell this mapper does not handle that layout. For a
   * known layout it either returns a new binding or throws, and never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id absent from the table yields 0, so the test below fails and the method falls
    // through to return null without reading the tag. R.layout.fragment_game yields 21 and reaches
    // the LAYOUT_FRAGMENTGAME case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A missing tag is treated as an error rather than
      // as an unknown layout, so it throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with String equals against the literal.
      // Any other value, including the tag of a different layout, throws IllegalArgumentException
      // carrying the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // The tag must equal this string exactly. The same string is the key for
          // R.layout.activity_base in InnerLayoutIdLookup, so renaming one without the other
          // breaks lookups in both directions.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTFLOW: {
          if ("layout/activity_content_flow_0".equals(tag)) {
            return new ActivityContentFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDITATIONCOMPLETE: {
          if ("layout/activity_meditation_complete_0".equals(tag)) {
            return new ActivityMeditationCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meditation_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATINGFEEDBACK: {
          if ("layout/activity_rating_feedback_0".equals(tag)) {
            return new ActivityRatingFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCALENDARDAILYVIEW: {
          if ("layout/content_calendar_daily_view_0".equals(tag)) {
            return new ContentCalendarDailyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_calendar_daily_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTGAMEPROGRESSHEADER: {
          if ("layout/content_game_progress_header_0".equals(tag)) {
            return new ContentGameProgressHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_game_progress_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGNURSERYCAROUSEL: {
          if ("layout/dialog_frag_nursery_carousel_0".equals(tag)) {
            return new DialogFragNurseryCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_frag_nursery_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONBOARDING: {
          if ("layout/dialog_onboarding_0".equals(tag)) {
            return new DialogOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUEUEADDCONFIRM: {
          if ("layout/dialog_queue_add_confirm_0".equals(tag)) {
            return new DialogQueueAddConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue_add_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUEUEADDSUCCESS: {
          if ("layout/dialog_queue_add_success_0".equals(tag)) {
            return new DialogQueueAddSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue_add_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDTREE: {
          if ("layout/dialog_reward_tree_0".equals(tag)) {
            return new DialogRewardTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAPLINGONBOARDING: {
          if ("layout/dialog_sapling_onboarding_0".equals(tag)) {
            return new DialogSaplingOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sapling_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDETAILS: {
          if ("layout/fragment_account_details_0".equals(tag)) {
            return new FragmentAccountDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTHOME: {
          if ("layout/fragment_account_home_0".equals(tag)) {
            return new FragmentAccountHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDHABIT: {
          if ("layout/fragment_build_habit_0".equals(tag)) {
            return new FragmentBuildHabitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_build_habit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAILYVIEW: {
          if ("layout/fragment_calendar_daily_view_0".equals(tag)) {
            return new FragmentCalendarDailyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_daily_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTAUDIO: {
          if ("layout/fragment_content_audio_0".equals(tag)) {
            return new FragmentContentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITNAME: {
          if ("layout/fragment_edit_name_0".equals(tag)) {
            return new FragmentEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHABITCOACHCONNECT: {
          if ("layout/fragment_habit_coach_connect_0".equals(tag)) {
            return new FragmentHabitCoachConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_habit_coach_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEONBOARDING: {
          if ("layout/fragment_home_onboarding_0".equals(tag)) {
            return new FragmentHomeOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAPLINGDIALOG: {
          if ("layout/fragment_sapling_dialog_0".equals(tag)) {
            return new FragmentSaplingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sapling_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        // fragment_shop and fragment_shop_v2 are separate layouts with separate tags and binding
        // classes. Because the comparison is exact, a view tagged for fragment_shop_v2 but passed
        // with the fragment_shop id throws instead of being bound with FragmentShopBindingImpl.
        case  LAYOUT_FRAGMENTSHOPV2: {
          if ("layout/fragment_shop_v2_0".equals(tag)) {
            return new FragmentShopV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAPLINGCAROSUEL: {
          if ("layout/item_sapling_carosuel_0".equals(tag)) {
            return new ItemSaplingCarosuelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sapling_carosuel is invalid. Received: " + tag);
        }
        case  LAYOUT_TILEMILESTONE: {
          if ("layout/tile_milestone_0".equals(tag)) {
            return new TileMilestoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_milestone is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAFFMASCOT: {
          if ("layout/view_maff_mascot_0".equals(tag)) {
            return new ViewMaffMascotBindingImpl(component, view);
          }
          // This is the last case. The switch has no default, but the table only holds indexes 1
          // to 29 and each of them has a case, so no known index falls out of it.
          throw new IllegalArgumentException("The tag for view_maff_mascot is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant taking an array of views rather than one root view. Null or empty input returns null
   * before any lookup; otherwise only the tag of views[0] is checked for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout id with a tagged first view the method
      // still ends at return null. Only a null tag on views[0] throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks above: maps a tag string to its R.layout id. A null tag, or one
   * absent from InnerLayoutIdLookup, returns 0. For example, "layout/tile_milestone_0" gives
   * R.layout.tile_milestone, while "layout/tile_milestone_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal as an int directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup, which maps only id 0, to "_all". SparseArray.get gives null
   * for any other id, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the androidx base
   * adapters mapper; nothing here caches it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built on first use of sKeys rather than when
   * DataBinderMapperImpl loads, since Java initializes a nested class only when it is first
   * touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Loads lazily, as InnerBrLookup does. Its keys must match, character for character, the tag
   * strings tested in the single-view getDataBinder. Its values are the R.layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP takes as keys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 29 is the initial capacity. HashMap resizes as needed, so this number caps nothing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // One entry per layout. A duplicate key would silently replace the earlier mapping, since
      // HashMap.put overwrites.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_content_flow_0", R.layout.activity_content_flow);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_meditation_complete_0", R.layout.activity_meditation_complete);
      sKeys.put("layout/activity_rating_feedback_0", R.layout.activity_rating_feedback);
      sKeys.put("layout/content_calendar_daily_view_0", R.layout.content_calendar_daily_view);
      sKeys.put("layout/content_game_progress_header_0", R.layout.content_game_progress_header);
      sKeys.put("layout/dialog_frag_nursery_carousel_0", R.layout.dialog_frag_nursery_carousel);
      sKeys.put("layout/dialog_onboarding_0", R.layout.dialog_onboarding);
      sKeys.put("layout/dialog_queue_add_confirm_0", R.layout.dialog_queue_add_confirm);
      sKeys.put("layout/dialog_queue_add_success_0", R.layout.dialog_queue_add_success);
      sKeys.put("layout/dialog_reward_tree_0", R.layout.dialog_reward_tree);
      sKeys.put("layout/dialog_sapling_onboarding_0", R.layout.dialog_sapling_onboarding);
      sKeys.put("layout/fragment_account_details_0", R.layout.fragment_account_details);
      sKeys.put("layout/fragment_account_home_0", R.layout.fragment_account_home);
      sKeys.put("layout/fragment_build_habit_0", R.layout.fragment_build_habit);
      sKeys.put("layout/fragment_calendar_daily_view_0", R.layout.fragment_calendar_daily_view);
      sKeys.put("layout/fragment_content_audio_0", R.layout.fragment_content_audio);
      sKeys.put("layout/fragment_edit_name_0", R.layout.fragment_edit_name);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_habit_coach_connect_0", R.layout.fragment_habit_coach_connect);
      sKeys.put("layout/fragment_home_onboarding_0", R.layout.fragment_home_onboarding);
      sKeys.put("layout/fragment_sapling_dialog_0", R.layout.fragment_sapling_dialog);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_shop_v2_0", R.layout.fragment_shop_v2);
      sKeys.put("layout/item_sapling_carosuel_0", R.layout.item_sapling_carosuel);
      sKeys.put("layout/tile_milestone_0", R.layout.tile_milestone);
      sKeys.put("layout/view_maff_mascot_0", R.layout.view_maff_mascot);
    }
  }
}
