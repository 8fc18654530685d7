/*
 * Turns an inflated root view plus its layout resource id into the matching binding object, and
 * answers the reverse lookups that the data-binding runtime asks for. getDataBinder converts the
 * resource id to a dense index from 1 to 85 through layoutIndexById. It then picks one of two
 * factory methods by that index, checks that the view's tag names the same layout, and constructs
 * the binding class. getLayoutId and convertBrIdToString read two tables that are built on first
 * use: one from tag string to resource id, one from a small variable index to its name. All state
 * lives in static tables that are filled once and only read afterwards.
 */
package com.belvolio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.databinding.ActivityBlackListBindingImpl;
import com.belvolio.databinding.ActivityChatSettingBindingImpl;
import com.belvolio.databinding.ActivityCompletionBindingImpl;
import com.belvolio.databinding.ActivityCreateFamilyBindingImpl;
import com.belvolio.databinding.ActivityDatingPlaneBindingImpl;
import com.belvolio.databinding.ActivityDatingPlaneRuleBindingImpl;
import com.belvolio.databinding.ActivityDiamondExchangeBindingImpl;
import com.belvolio.databinding.ActivityEditCityBindingImpl;
import com.belvolio.databinding.ActivityEditInputBindingImpl;
import com.belvolio.databinding.ActivityEditProfileBindingImpl;
import com.belvolio.databinding.ActivityFamily2BindingImpl;
import com.belvolio.databinding.ActivityFamilyApplyBindingImpl;
import com.belvolio.databinding.ActivityFamilyBindingImpl;
import com.belvolio.databinding.ActivityFamilyEditBindingImpl;
import com.belvolio.databinding.ActivityFamilyManagerBindingImpl;
import com.belvolio.databinding.ActivityFeedDetailBindingImpl;
import com.belvolio.databinding.ActivityFeedImagePicPreBindingImpl;
import com.belvolio.databinding.ActivityFeedSendBindingImpl;
import com.belvolio.databinding.ActivityFeedbackBindingImpl;
import com.belvolio.databinding.ActivityFollowAndHistoryBindingImpl;
import com.belvolio.databinding.ActivityInvitation2BindingImpl;
import com.belvolio.databinding.ActivityInvitationBindingImpl;
import com.belvolio.databinding.ActivityLevelBindingImpl;
import com.belvolio.databinding.ActivityLoginBindingImpl;
import com.belvolio.databinding.ActivityLuckyBindingImpl;
import com.belvolio.databinding.ActivityMessageAssistantBindingImpl;
import com.belvolio.databinding.ActivityMessageNoticeBindingImpl;
import com.belvolio.databinding.ActivityMyWalletBindingImpl;
import com.belvolio.databinding.ActivityNobleBindingImpl;
import com.belvolio.databinding.ActivityNotficationSettingBindingImpl;
import com.belvolio.databinding.ActivityPrivacySettingBindingImpl;
import com.belvolio.databinding.ActivityRechargeDetailBindingImpl;
import com.belvolio.databinding.ActivityRelatedBindingImpl;
import com.belvolio.databinding.ActivityReportBindingImpl;
import com.belvolio.databinding.ActivityRoomListByTagBindingImpl;
import com.belvolio.databinding.ActivityRoomRankBindingImpl;
import com.belvolio.databinding.ActivityRoomWaterRewardBindingImpl;
import com.belvolio.databinding.ActivitySearchRoomBindingImpl;
import com.belvolio.databinding.ActivitySearchUserBindingImpl;
import com.belvolio.databinding.ActivitySettingsBindingImpl;
import com.belvolio.databinding.ActivitySplashBindingImpl;
import com.belvolio.databinding.ActivityUpdateFamilyBindingImpl;
import com.belvolio.databinding.ActivityUserGuardMyBindingImpl;
import com.belvolio.databinding.ActivityUserGuardMyGuarderBindingImpl;
import com.belvolio.databinding.ActivityUserProfileBindingImpl;
import com.belvolio.databinding.DialogLuckyBindingImpl;
import com.belvolio.databinding.FragementRechargeBindingImpl;
import com.belvolio.databinding.FragmentCharmLevelBindingImpl;
import com.belvolio.databinding.FragmentCompletionNameBindingImpl;
import com.belvolio.databinding.FragmentCompletionSexBindingImpl;
import com.belvolio.databinding.FragmentFamily2BindingImpl;
import com.belvolio.databinding.FragmentFamilyChatRoomBindingImpl;
import com.belvolio.databinding.FragmentFamilyMainBindingImpl;
import com.belvolio.databinding.FragmentFamilyRankListBindingImpl;
import com.belvolio.databinding.FragmentFamilyTimeBindingImpl;
import com.belvolio.databinding.FragmentFeedDetailsCommentBindingImpl;
import com.belvolio.databinding.FragmentFeedDetailsGiftBindingImpl;
import com.belvolio.databinding.FragmentFollowAndJoinBindingImpl;
import com.belvolio.databinding.FragmentHeadPlaneSendBindingImpl;
import com.belvolio.databinding.FragmentInviteBindingImpl;
import com.belvolio.databinding.FragmentMeBindingImpl;
import com.belvolio.databinding.FragmentMemberTorviLinBindingImpl;
import com.belvolio.databinding.FragmentNobleBindingImpl;
import com.belvolio.databinding.FragmentNormalPlaneSendBindingImpl;
import com.belvolio.databinding.FragmentRank2BindingImpl;
import com.belvolio.databinding.FragmentTorviLinBindingImpl;
import com.belvolio.databinding.FragmentRankKingBindingImpl;
import com.belvolio.databinding.FragmentRanksBindingImpl;
import com.belvolio.databinding.FragmentRanksCpDailyBindingImpl;
import com.belvolio.databinding.FragmentRanksRichDailyBindingImpl;
import com.belvolio.databinding.FragmentRanksRichDailyKingBindingImpl;
import com.belvolio.databinding.FragmentRanksRoomDailyAndWeekBindingImpl;
import com.belvolio.databinding.FragmentRichLevelBindingImpl;
import com.belvolio.databinding.FragmentRoomLuckyRankBindingImpl;
import com.belvolio.databinding.FragmentUserLevelBindingImpl;
import com.belvolio.databinding.ItemRanksCpDailyBottomBindingImpl;
import com.belvolio.databinding.ItemRanksRichDailyBottomBindingImpl;
import com.belvolio.databinding.ItemRanksRoomBottomBindingImpl;
import com.belvolio.databinding.ItemRanksRoomTopLayout3BindingImpl;
import com.belvolio.databinding.ItemRanksRoomTopLayoutBindingImpl;
import com.belvolio.databinding.ItemRanksRoomTopThreeLayoutBindingImpl;
import com.belvolio.databinding.ItemRanksTopLayout3BindingImpl;
import com.belvolio.databinding.ItemRanksTopLayoutBindingImpl;
import com.belvolio.databinding.ItemRanksTopThreeLayoutBindingImpl;
import com.belvolio.databinding.RecyclerviewLayoutRankBindingImpl;
import com.lee.module_base.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same. Each overridden method either reads
 * the static tables or builds new objects. None of them writes to the tables after the static
 * initializers have run.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Maps each layout resource id to a dense index from 1 to 85, which the factory switches use as
   * case labels. SparseIntArray.get returns 0 for a missing key, so 0 is kept free to mean "not a
   * layout of this mapper" and numbering starts at 1. The capacity of 85 equals the number of
   * entries put below.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(85);

  static {
    // Index 1 goes to the first layout. The same number must appear as a case label in
    // createFirstGroupBinding, with a tag string built from this layout name. Otherwise
    // getDataBinder finds the index but no case, and returns null.
    layoutIndexById.put(com.belvolio.R.layout.activity_black_list, 1);
    layoutIndexById.put(com.belvolio.R.layout.activity_chat_setting, 2);
    layoutIndexById.put(com.belvolio.R.layout.activity_completion, 3);
    layoutIndexById.put(com.belvolio.R.layout.activity_create_family, 4);
    layoutIndexById.put(com.belvolio.R.layout.activity_dating_plane, 5);
    layoutIndexById.put(com.belvolio.R.layout.activity_dating_plane_rule, 6);
    layoutIndexById.put(com.belvolio.R.layout.activity_diamond_exchange, 7);
    layoutIndexById.put(com.belvolio.R.layout.activity_edit_city, 8);
    layoutIndexById.put(com.belvolio.R.layout.activity_edit_input, 9);
    layoutIndexById.put(com.belvolio.R.layout.activity_edit_profile, 10);
    // activity_family gets 11 and activity_family2 gets 12, following the order of the layout
    // names. The imports above are sorted by class name instead, so their order is not a guide to
    // these numbers.
    layoutIndexById.put(com.belvolio.R.layout.activity_family, 11);
    layoutIndexById.put(com.belvolio.R.layout.activity_family2, 12);
    layoutIndexById.put(com.belvolio.R.layout.activity_family_apply, 13);
    layoutIndexById.put(com.belvolio.R.layout.activity_family_edit, 14);
    layoutIndexById.put(com.belvolio.R.layout.activity_family_manager, 15);
    layoutIndexById.put(com.belvolio.R.layout.activity_feed_detail, 16);
    layoutIndexById.put(com.belvolio.R.layout.activity_feed_image_pic_pre, 17);
    layoutIndexById.put(com.belvolio.R.layout.activity_feed_send, 18);
    layoutIndexById.put(com.belvolio.R.layout.activity_feedback, 19);
    layoutIndexById.put(com.belvolio.R.layout.activity_follow_and_history, 20);
    layoutIndexById.put(com.belvolio.R.layout.activity_invitation, 21);
    layoutIndexById.put(com.belvolio.R.layout.activity_invitation2, 22);
    layoutIndexById.put(com.belvolio.R.layout.activity_level, 23);
    layoutIndexById.put(com.belvolio.R.layout.activity_login, 24);
    layoutIndexById.put(com.belvolio.R.layout.activity_lucky, 25);
    layoutIndexById.put(com.belvolio.R.layout.activity_message_assistant, 26);
    layoutIndexById.put(com.belvolio.R.layout.activity_message_notice, 27);
    layoutIndexById.put(com.belvolio.R.layout.activity_my_wallet, 28);
    layoutIndexById.put(com.belvolio.R.layout.activity_noble, 29);
    // activity_notfication_setting is spelled this way here, in its tag string, in its error
    // message and in its class name ActivityNotficationSettingBindingImpl. All four must stay in
    // step for the case to match.
    layoutIndexById.put(com.belvolio.R.layout.activity_notfication_setting, 30);
    layoutIndexById.put(com.belvolio.R.layout.activity_privacy_setting, 31);
    layoutIndexById.put(com.belvolio.R.layout.activity_recharge_detail, 32);
    layoutIndexById.put(com.belvolio.R.layout.activity_related, 33);
    layoutIndexById.put(com.belvolio.R.layout.activity_report, 34);
    layoutIndexById.put(com.belvolio.R.layout.activity_room_list_by_tag, 35);
    layoutIndexById.put(com.belvolio.R.layout.activity_room_rank, 36);
    layoutIndexById.put(com.belvolio.R.layout.activity_room_water_reward, 37);
    layoutIndexById.put(com.belvolio.R.layout.activity_search_room, 38);
    layoutIndexById.put(com.belvolio.R.layout.activity_search_user, 39);
    layoutIndexById.put(com.belvolio.R.layout.activity_settings, 40);
    layoutIndexById.put(com.belvolio.R.layout.activity_splash, 41);
    layoutIndexById.put(com.belvolio.R.layout.activity_update_family, 42);
    layoutIndexById.put(com.belvolio.R.layout.activity_user_guard_my, 43);
    layoutIndexById.put(com.belvolio.R.layout.activity_user_guard_my_guarder, 44);
    layoutIndexById.put(com.belvolio.R.layout.activity_user_profile, 45);
    layoutIndexById.put(com.belvolio.R.layout.dialog_lucky, 46);
    layoutIndexById.put(com.belvolio.R.layout.fragement_recharge, 47);
    layoutIndexById.put(com.belvolio.R.layout.fragment_charm_level, 48);
    layoutIndexById.put(com.belvolio.R.layout.fragment_completion_name, 49);
    // Index 50 is the last one that the group arithmetic sends to createFirstGroupBinding: (50 -
    // 1) / 50 = 0.
    layoutIndexById.put(com.belvolio.R.layout.fragment_completion_sex, 50);
    // Index 51 is the first one routed to createSecondGroupBinding: (51 - 1) / 50 = 1. Inserting a
    // layout earlier in this list shifts every later number, so the case labels in both factory
    // methods must be renumbered together. The entry that crosses the 50/51 boundary must also
    // move into the other method.
    layoutIndexById.put(com.belvolio.R.layout.fragment_family2, 51);
    layoutIndexById.put(com.belvolio.R.layout.fragment_family_chat_room, 52);
    layoutIndexById.put(com.belvolio.R.layout.fragment_family_main, 53);
    layoutIndexById.put(com.belvolio.R.layout.fragment_family_rank_list, 54);
    layoutIndexById.put(com.belvolio.R.layout.fragment_family_time, 55);
    layoutIndexById.put(com.belvolio.R.layout.fragment_feed_details_comment, 56);
    layoutIndexById.put(com.belvolio.R.layout.fragment_feed_details_gift, 57);
    layoutIndexById.put(com.belvolio.R.layout.fragment_follow_and_join, 58);
    layoutIndexById.put(com.belvolio.R.layout.fragment_head_plane_send, 59);
    layoutIndexById.put(com.belvolio.R.layout.fragment_invite, 60);
    layoutIndexById.put(com.belvolio.R.layout.fragment_me, 61);
    // fragment_member_rank_family maps to 62. Its case constructs
    // FragmentMemberTorviLinBindingImpl, so searching for the layout name alone will not find the
    // class that is created for it.
    layoutIndexById.put(com.belvolio.R.layout.fragment_member_rank_family, 62);
    layoutIndexById.put(com.belvolio.R.layout.fragment_noble, 63);
    layoutIndexById.put(com.belvolio.R.layout.fragment_normal_plane_send, 64);
    layoutIndexById.put(com.belvolio.R.layout.fragment_rank_2, 65);
    // fragment_rank_family maps to 66, and its case constructs FragmentTorviLinBindingImpl. The
    // tag and the error text still use the layout name.
    layoutIndexById.put(com.belvolio.R.layout.fragment_rank_family, 66);
    layoutIndexById.put(com.belvolio.R.layout.fragment_rank_king, 67);
    layoutIndexById.put(com.belvolio.R.layout.fragment_ranks, 68);
    layoutIndexById.put(com.belvolio.R.layout.fragment_ranks_cp_daily, 69);
    layoutIndexById.put(com.belvolio.R.layout.fragment_ranks_rich_daily, 70);
    layoutIndexById.put(com.belvolio.R.layout.fragment_ranks_rich_daily_king, 71);
    layoutIndexById.put(com.belvolio.R.layout.fragment_ranks_room_daily_and_week, 72);
    layoutIndexById.put(com.belvolio.R.layout.fragment_rich_level, 73);
    layoutIndexById.put(com.belvolio.R.layout.fragment_room_lucky_rank, 74);
    layoutIndexById.put(com.belvolio.R.layout.fragment_user_level, 75);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_cp_daily_bottom, 76);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_rich_daily_bottom, 77);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_room_bottom, 78);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_room_top_layout, 79);
    // item_ranks_room_top_layout_3 sorts after item_ranks_room_top_layout, so the plain name takes
    // 79 and the numbered variant takes 80.
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_room_top_layout_3, 80);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_room_top_three_layout, 81);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_top_layout, 82);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_top_layout_3, 83);
    layoutIndexById.put(com.belvolio.R.layout.item_ranks_top_three_layout, 84);
    // 85 is the largest index. The group switch in getDataBinder covers indexes up to 100 with its
    // two cases. A layout numbered 101 or higher would need a third case there and a third factory
    // method.
    layoutIndexById.put(com.belvolio.R.layout.recyclerview_layout_rank, 85);
  }

  /**
   * Lists the mappers for layouts that this class does not know. getDataBinder returns null for
   * those layouts, and the data-binding runtime then asks these mappers instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of mappers added below, so the list does not need to
    // grow. A new list is built on every call, so a caller that keeps or changes it does not
    // affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Three of the four mappers share the simple name DataBinderMapperImpl, so they are written
    // with full package names. Only one class of that name can be imported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    // This unqualified name resolves to the DataBinderMapperImpl imported at the top. A
    // single-type import shadows any same-named class in this package.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id becomes a dense index, the index
   * selects a group, and the group method checks the tag and calls the constructor. It returns
   * null when layoutId is not in layoutIndexById, when the index falls in no group, or when the
   * group has no case for it. A known layout with a missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id this mapper does not hold, such as a layout owned by
    // one of the dependency mappers. The next check turns that 0 into a null result.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in. The group methods compare it against
      // the exact "layout/<name>_0" string for the layout.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws RuntimeException rather than returning
      // null. The caller therefore gets an error for a layout this mapper owns, instead of no
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one factory method per group.
      int localizedMethodSetIndex = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0, so both go
      // to the first group. Index 51 gives 50 / 50 = 1 and index 85 gives 84 / 50 = 1, so both go
      // to the second group. Index 101 would give 2, which has no case, so the method would fall
      // through and return null.
      switch(localizedMethodSetIndex) {
        case  0: {
          // The tag passed along has already been checked for null, so the group method only
          // compares it and does not read it from the view again.
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case  1: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is the "not mine" answer. It covers unknown layout ids and any group number without a
    // case above.
    return null;
  }

  /**
   * Handles indexes 1 to 50. Each case accepts exactly one tag string and constructs one binding
   * class. Any other tag fails the equals test and throws IllegalArgumentException with the
   * received value in the message; this includes a tag object that is not a String.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Cases use the dense indexes from layoutIndexById. Each label must match the number stored
    // there for the layout whose tag it checks.
    switch(localizedLayoutId) {
      case  1: {
        // equals is called on the string literal, so the comparison works for any tag object. For
        // activity_black_list the tag must be exactly the layout name wrapped in the "layout/"
        // prefix and the "_0" suffix.
        if ("layout/activity_black_list_0".equals(tag)) {
          return new ActivityBlackListBindingImpl(bindingComponent, view);
        }
        // The layout id has already matched, so a different tag means the view was not inflated
        // from this layout. The message names the layout and the received tag.
        throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_chat_setting_0".equals(tag)) {
          return new ActivityChatSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_completion_0".equals(tag)) {
          return new ActivityCompletionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_completion is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_create_family_0".equals(tag)) {
          return new ActivityCreateFamilyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_family is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_dating_plane_0".equals(tag)) {
          return new ActivityDatingPlaneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dating_plane is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_dating_plane_rule_0".equals(tag)) {
          return new ActivityDatingPlaneRuleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dating_plane_rule is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_diamond_exchange_0".equals(tag)) {
          return new ActivityDiamondExchangeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_diamond_exchange is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_edit_city_0".equals(tag)) {
          return new ActivityEditCityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_edit_input_0".equals(tag)) {
          return new ActivityEditInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_input is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      // Index 11 checks the tag of activity_family, not activity_family2. The two names differ
      // only in the trailing digit, and a swapped label would construct the wrong binding class
      // without any compile error.
      case  11: {
        if ("layout/activity_family_0".equals(tag)) {
          return new ActivityFamilyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_family2_0".equals(tag)) {
          return new ActivityFamily2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family2 is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_family_apply_0".equals(tag)) {
          return new ActivityFamilyApplyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_apply is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_family_edit_0".equals(tag)) {
          return new ActivityFamilyEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_edit is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_family_manager_0".equals(tag)) {
          return new ActivityFamilyManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_manager is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_feed_detail_0".equals(tag)) {
          return new ActivityFeedDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_detail is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_feed_image_pic_pre_0".equals(tag)) {
          return new ActivityFeedImagePicPreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_image_pic_pre is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_feed_send_0".equals(tag)) {
          return new ActivityFeedSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_send is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_follow_and_history_0".equals(tag)) {
          return new ActivityFollowAndHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_and_history is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_invitation_0".equals(tag)) {
          return new ActivityInvitationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_invitation2_0".equals(tag)) {
          return new ActivityInvitation2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation2 is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_level_0".equals(tag)) {
          return new ActivityLevelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_lucky_0".equals(tag)) {
          return new ActivityLuckyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_message_assistant_0".equals(tag)) {
          return new ActivityMessageAssistantBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_assistant is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_message_notice_0".equals(tag)) {
          return new ActivityMessageNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_notice is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_noble_0".equals(tag)) {
          return new ActivityNobleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_noble is invalid. Received: " + tag);
      }
      // The tag literal keeps the notfication spelling of the resource name. Changing it here
      // alone would make every view of this layout fail the check.
      case  30: {
        if ("layout/activity_notfication_setting_0".equals(tag)) {
          return new ActivityNotficationSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notfication_setting is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new ActivityPrivacySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_recharge_detail_0".equals(tag)) {
          return new ActivityRechargeDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_detail is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_related_0".equals(tag)) {
          return new ActivityRelatedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_related is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_room_list_by_tag_0".equals(tag)) {
          return new ActivityRoomListByTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_list_by_tag is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_room_rank_0".equals(tag)) {
          return new ActivityRoomRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_rank is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_room_water_reward_0".equals(tag)) {
          return new ActivityRoomWaterRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_water_reward is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_search_room_0".equals(tag)) {
          return new ActivitySearchRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_room is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_search_user_0".equals(tag)) {
          return new ActivitySearchUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_update_family_0".equals(tag)) {
          return new ActivityUpdateFamilyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_family is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_user_guard_my_0".equals(tag)) {
          return new ActivityUserGuardMyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guard_my is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_user_guard_my_guarder_0".equals(tag)) {
          return new ActivityUserGuardMyGuarderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guard_my_guarder is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      // dialog_lucky follows the same tag-then-construct rule as the activity and fragment
      // layouts. Nothing in this method treats one kind of layout differently.
      case  46: {
        if ("layout/dialog_lucky_0".equals(tag)) {
          return new DialogLuckyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lucky is invalid. Received: " + tag);
      }
      // fragement_recharge is spelled this way in the resource name, the tag, the class name and
      // InnerLayoutIdLookup. All of them must stay identical for the case to match.
      case  47: {
        if ("layout/fragement_recharge_0".equals(tag)) {
          return new FragementRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragement_recharge is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_charm_level_0".equals(tag)) {
          return new FragmentCharmLevelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charm_level is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_completion_name_0".equals(tag)) {
          return new FragmentCompletionNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_completion_name is invalid. Received: " + tag);
      }
      // Case 50 is the highest label this method can receive, because getDataBinder routes only
      // indexes 1 to 50 here.
      case  50: {
        if ("layout/fragment_completion_sex_0".equals(tag)) {
          return new FragmentCompletionSexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_completion_sex is invalid. Received: " + tag);
      }
    }
    // Reached only when an index from 1 to 50 has no case label. That happens when a layout is
    // added to layoutIndexById without a matching case here.
    return null;
  }

  /**
   * Handles indexes 51 to 85, which arrive here when (index - 1) / 50 equals 1. Its cases follow
   * the same tag-then-construct rule as createFirstGroupBinding.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 51 opens this group. A label placed here for an index of 50 or less would never be
      // reached, because getDataBinder sends those indexes to the other method.
      case  51: {
        if ("layout/fragment_family2_0".equals(tag)) {
          return new FragmentFamily2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family2 is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_family_chat_room_0".equals(tag)) {
          return new FragmentFamilyChatRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_chat_room is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_family_main_0".equals(tag)) {
          return new FragmentFamilyMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_main is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_family_rank_list_0".equals(tag)) {
          return new FragmentFamilyRankListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_rank_list is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_family_time_0".equals(tag)) {
          return new FragmentFamilyTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_time is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_feed_details_comment_0".equals(tag)) {
          return new FragmentFeedDetailsCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_details_comment is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_feed_details_gift_0".equals(tag)) {
          return new FragmentFeedDetailsGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_details_gift is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_follow_and_join_0".equals(tag)) {
          return new FragmentFollowAndJoinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_and_join is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_head_plane_send_0".equals(tag)) {
          return new FragmentHeadPlaneSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_head_plane_send is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_invite_0".equals(tag)) {
          return new FragmentInviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  62: {
        // The tag and the error text use the layout name fragment_member_rank_family, while the
        // constructed class is FragmentMemberTorviLinBindingImpl. When renaming either, the tag
        // string here must still match its key in InnerLayoutIdLookup.
        if ("layout/fragment_member_rank_family_0".equals(tag)) {
          return new FragmentMemberTorviLinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_rank_family is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_noble_0".equals(tag)) {
          return new FragmentNobleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_noble is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_normal_plane_send_0".equals(tag)) {
          return new FragmentNormalPlaneSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_plane_send is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_rank_2_0".equals(tag)) {
          return new FragmentRank2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_2 is invalid. Received: " + tag);
      }
      case  66: {
        // As with index 62, the class name FragmentTorviLinBindingImpl and the layout name
        // fragment_rank_family differ. The tag check goes by the layout name only.
        if ("layout/fragment_rank_family_0".equals(tag)) {
          return new FragmentTorviLinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_family is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_rank_king_0".equals(tag)) {
          return new FragmentRankKingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_king is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_ranks_0".equals(tag)) {
          return new FragmentRanksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranks is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_ranks_cp_daily_0".equals(tag)) {
          return new FragmentRanksCpDailyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranks_cp_daily is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_ranks_rich_daily_0".equals(tag)) {
          return new FragmentRanksRichDailyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranks_rich_daily is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_ranks_rich_daily_king_0".equals(tag)) {
          return new FragmentRanksRichDailyKingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranks_rich_daily_king is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_ranks_room_daily_and_week_0".equals(tag)) {
          return new FragmentRanksRoomDailyAndWeekBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranks_room_daily_and_week is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_rich_level_0".equals(tag)) {
          return new FragmentRichLevelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rich_level is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_room_lucky_rank_0".equals(tag)) {
          return new FragmentRoomLuckyRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_lucky_rank is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_user_level_0".equals(tag)) {
          return new FragmentUserLevelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_level is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_ranks_cp_daily_bottom_0".equals(tag)) {
          return new ItemRanksCpDailyBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_cp_daily_bottom is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_ranks_rich_daily_bottom_0".equals(tag)) {
          return new ItemRanksRichDailyBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_rich_daily_bottom is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_ranks_room_bottom_0".equals(tag)) {
          return new ItemRanksRoomBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_room_bottom is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_ranks_room_top_layout_0".equals(tag)) {
          return new ItemRanksRoomTopLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_room_top_layout is invalid. Received: " + tag);
      }
      case  80: {
        // For a layout name that already ends in a digit, the tag still just appends "_0":
        // item_ranks_room_top_layout_3 becomes "layout/item_ranks_room_top_layout_3_0". This keeps
        // it distinct from the tag of index 79.
        if ("layout/item_ranks_room_top_layout_3_0".equals(tag)) {
          return new ItemRanksRoomTopLayout3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_room_top_layout_3 is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_ranks_room_top_three_layout_0".equals(tag)) {
          return new ItemRanksRoomTopThreeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_room_top_three_layout is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_ranks_top_layout_0".equals(tag)) {
          return new ItemRanksTopLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_top_layout is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_ranks_top_layout_3_0".equals(tag)) {
          return new ItemRanksTopLayout3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_top_layout_3 is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_ranks_top_three_layout_0".equals(tag)) {
          return new ItemRanksTopThreeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranks_top_three_layout is invalid. Received: " + tag);
      }
      // 85 is the highest index in the table. A layout added after recyclerview_layout_rank in
      // name order would take 86 and still belong to this group.
      case  85: {
        if ("layout/recyclerview_layout_rank_0".equals(tag)) {
          return new RecyclerviewLayoutRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_layout_rank is invalid. Received: " + tag);
      }
    }
    // Like the end of the first group, this is reached only for an index from 51 to 85 that lacks
    // a case label.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. If views is null or empty, or the layout
   * id is unknown, it returns null without touching any view. For a known layout it throws when
   * the first view has no tag. No switch follows that check, so in every remaining case the method
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given "layout/activity_login_0" it returns R.layout.activity_login.
   * A null tag, or any string not in the table, gives 0. That is the same "not found" value that
   * layoutIndexById uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static initializer. The 85-entry map
    // is therefore built on the first getLayoutId call, not when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal directly for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable index into its name, for example 5 into "model" and 0 into "_all".
   * SparseArray.get returns null for an index with no entry, such as 13 or -1, and that null goes
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is also initialized on its first use here, so the name table is not built
    // unless this method is called.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class that delays building the tag-to-id map until getLayoutId needs it. The JVM
   * initializes a nested class once, on the first access to its static field.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the factory methods compare against. Each key must be
     * spelled the same as in its case, or getLayoutId and getDataBinder disagree about the layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Values are R.layout ids, not the dense indexes. A result of getLayoutId can therefore be
      // passed back to getDataBinder as its layoutId argument.
      sKeys.put("layout/activity_black_list_0", com.belvolio.R.layout.activity_black_list);
      sKeys.put("layout/activity_chat_setting_0", com.belvolio.R.layout.activity_chat_setting);
      sKeys.put("layout/activity_completion_0", com.belvolio.R.layout.activity_completion);
      sKeys.put("layout/activity_create_family_0", com.belvolio.R.layout.activity_create_family);
      sKeys.put("layout/activity_dating_plane_0", com.belvolio.R.layout.activity_dating_plane);
      sKeys.put("layout/activity_dating_plane_rule_0", com.belvolio.R.layout.activity_dating_plane_rule);
      sKeys.put("layout/activity_diamond_exchange_0", com.belvolio.R.layout.activity_diamond_exchange);
      sKeys.put("layout/activity_edit_city_0", com.belvolio.R.layout.activity_edit_city);
      sKeys.put("layout/activity_edit_input_0", com.belvolio.R.layout.activity_edit_input);
      sKeys.put("layout/activity_edit_profile_0", com.belvolio.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_family_0", com.belvolio.R.layout.activity_family);
      sKeys.put("layout/activity_family2_0", com.belvolio.R.layout.activity_family2);
      sKeys.put("layout/activity_family_apply_0", com.belvolio.R.layout.activity_family_apply);
      sKeys.put("layout/activity_family_edit_0", com.belvolio.R.layout.activity_family_edit);
      sKeys.put("layout/activity_family_manager_0", com.belvolio.R.layout.activity_family_manager);
      sKeys.put("layout/activity_feed_detail_0", com.belvolio.R.layout.activity_feed_detail);
      sKeys.put("layout/activity_feed_image_pic_pre_0", com.belvolio.R.layout.activity_feed_image_pic_pre);
      sKeys.put("layout/activity_feed_send_0", com.belvolio.R.layout.activity_feed_send);
      sKeys.put("layout/activity_feedback_0", com.belvolio.R.layout.activity_feedback);
      sKeys.put("layout/activity_follow_and_history_0", com.belvolio.R.layout.activity_follow_and_history);
      sKeys.put("layout/activity_invitation_0", com.belvolio.R.layout.activity_invitation);
      sKeys.put("layout/activity_invitation2_0", com.belvolio.R.layout.activity_invitation2);
      sKeys.put("layout/activity_level_0", com.belvolio.R.layout.activity_level);
      sKeys.put("layout/activity_login_0", com.belvolio.R.layout.activity_login);
      sKeys.put("layout/activity_lucky_0", com.belvolio.R.layout.activity_lucky);
      sKeys.put("layout/activity_message_assistant_0", com.belvolio.R.layout.activity_message_assistant);
      sKeys.put("layout/activity_message_notice_0", com.belvolio.R.layout.activity_message_notice);
      sKeys.put("layout/activity_my_wallet_0", com.belvolio.R.layout.activity_my_wallet);
      sKeys.put("layout/activity_noble_0", com.belvolio.R.layout.activity_noble);
      sKeys.put("layout/activity_notfication_setting_0", com.belvolio.R.layout.activity_notfication_setting);
      sKeys.put("layout/activity_privacy_setting_0", com.belvolio.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_recharge_detail_0", com.belvolio.R.layout.activity_recharge_detail);
      sKeys.put("layout/activity_related_0", com.belvolio.R.layout.activity_related);
      sKeys.put("layout/activity_report_0", com.belvolio.R.layout.activity_report);
      sKeys.put("layout/activity_room_list_by_tag_0", com.belvolio.R.layout.activity_room_list_by_tag);
      sKeys.put("layout/activity_room_rank_0", com.belvolio.R.layout.activity_room_rank);
      sKeys.put("layout/activity_room_water_reward_0", com.belvolio.R.layout.activity_room_water_reward);
      sKeys.put("layout/activity_search_room_0", com.belvolio.R.layout.activity_search_room);
      sKeys.put("layout/activity_search_user_0", com.belvolio.R.layout.activity_search_user);
      sKeys.put("layout/activity_settings_0", com.belvolio.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.belvolio.R.layout.activity_splash);
      sKeys.put("layout/activity_update_family_0", com.belvolio.R.layout.activity_update_family);
      sKeys.put("layout/activity_user_guard_my_0", com.belvolio.R.layout.activity_user_guard_my);
      sKeys.put("layout/activity_user_guard_my_guarder_0", com.belvolio.R.layout.activity_user_guard_my_guarder);
      sKeys.put("layout/activity_user_profile_0", com.belvolio.R.layout.activity_user_profile);
      sKeys.put("layout/dialog_lucky_0", com.belvolio.R.layout.dialog_lucky);
      sKeys.put("layout/fragement_recharge_0", com.belvolio.R.layout.fragement_recharge);
      sKeys.put("layout/fragment_charm_level_0", com.belvolio.R.layout.fragment_charm_level);
      sKeys.put("layout/fragment_completion_name_0", com.belvolio.R.layout.fragment_completion_name);
      sKeys.put("layout/fragment_completion_sex_0", com.belvolio.R.layout.fragment_completion_sex);
      sKeys.put("layout/fragment_family2_0", com.belvolio.R.layout.fragment_family2);
      sKeys.put("layout/fragment_family_chat_room_0", com.belvolio.R.layout.fragment_family_chat_room);
      sKeys.put("layout/fragment_family_main_0", com.belvolio.R.layout.fragment_family_main);
      sKeys.put("layout/fragment_family_rank_list_0", com.belvolio.R.layout.fragment_family_rank_list);
      sKeys.put("layout/fragment_family_time_0", com.belvolio.R.layout.fragment_family_time);
      sKeys.put("layout/fragment_feed_details_comment_0", com.belvolio.R.layout.fragment_feed_details_comment);
      sKeys.put("layout/fragment_feed_details_gift_0", com.belvolio.R.layout.fragment_feed_details_gift);
      sKeys.put("layout/fragment_follow_and_join_0", com.belvolio.R.layout.fragment_follow_and_join);
      sKeys.put("layout/fragment_head_plane_send_0", com.belvolio.R.layout.fragment_head_plane_send);
      sKeys.put("layout/fragment_invite_0", com.belvolio.R.layout.fragment_invite);
      sKeys.put("layout/fragment_me_0", com.belvolio.R.layout.fragment_me);
      // As in the factory switch, this entry is keyed by the layout name
      // fragment_member_rank_family, not by the class name.
      sKeys.put("layout/fragment_member_rank_family_0", com.belvolio.R.layout.fragment_member_rank_family);
      sKeys.put("layout/fragment_noble_0", com.belvolio.R.layout.fragment_noble);
      sKeys.put("layout/fragment_normal_plane_send_0", com.belvolio.R.layout.fragment_normal_plane_send);
      sKeys.put("layout/fragment_rank_2_0", com.belvolio.R.layout.fragment_rank_2);
      sKeys.put("layout/fragment_rank_family_0", com.belvolio.R.layout.fragment_rank_family);
      sKeys.put("layout/fragment_rank_king_0", com.belvolio.R.layout.fragment_rank_king);
      sKeys.put("layout/fragment_ranks_0", com.belvolio.R.layout.fragment_ranks);
      sKeys.put("layout/fragment_ranks_cp_daily_0", com.belvolio.R.layout.fragment_ranks_cp_daily);
      sKeys.put("layout/fragment_ranks_rich_daily_0", com.belvolio.R.layout.fragment_ranks_rich_daily);
      sKeys.put("layout/fragment_ranks_rich_daily_king_0", com.belvolio.R.layout.fragment_ranks_rich_daily_king);
      sKeys.put("layout/fragment_ranks_room_daily_and_week_0", com.belvolio.R.layout.fragment_ranks_room_daily_and_week);
      sKeys.put("layout/fragment_rich_level_0", com.belvolio.R.layout.fragment_rich_level);
      sKeys.put("layout/fragment_room_lucky_rank_0", com.belvolio.R.layout.fragment_room_lucky_rank);
      sKeys.put("layout/fragment_user_level_0", com.belvolio.R.layout.fragment_user_level);
      sKeys.put("layout/item_ranks_cp_daily_bottom_0", com.belvolio.R.layout.item_ranks_cp_daily_bottom);
      sKeys.put("layout/item_ranks_rich_daily_bottom_0", com.belvolio.R.layout.item_ranks_rich_daily_bottom);
      sKeys.put("layout/item_ranks_room_bottom_0", com.belvolio.R.layout.item_ranks_room_bottom);
      sKeys.put("layout/item_ranks_room_top_layout_0", com.belvolio.R.layout.item_ranks_room_top_layout);
      // item_ranks_room_top_layout and its _3 variant each have their own key, and the "_0" suffix
      // follows the full name in both.
      sKeys.put("layout/item_ranks_room_top_layout_3_0", com.belvolio.R.layout.item_ranks_room_top_layout_3);
      sKeys.put("layout/item_ranks_room_top_three_layout_0", com.belvolio.R.layout.item_ranks_room_top_three_layout);
      sKeys.put("layout/item_ranks_top_layout_0", com.belvolio.R.layout.item_ranks_top_layout);
      sKeys.put("layout/item_ranks_top_layout_3_0", com.belvolio.R.layout.item_ranks_top_layout_3);
      sKeys.put("layout/item_ranks_top_three_layout_0", com.belvolio.R.layout.item_ranks_top_three_layout);
      // This is the last of 85 entries, the same count as in layoutIndexById. A layout added to
      // one table but not the other makes getLayoutId and getDataBinder cover different sets of
      // layouts.
      sKeys.put("layout/recyclerview_layout_rank_0", com.belvolio.R.layout.recyclerview_layout_rank);
    }
  }

  /**
   * Holder for the names of variable indexes 0 to 12. It is built on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray keyed by int avoids boxing the keys. The capacity of 13 matches the number of
     * entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Index 0 is named "_all" rather than after a layout variable, so a caller passing 0 still
      // gets a non-null name.
      sKeys.put(0, "_all");
      // Names from 1 to 12 appear in alphabetical order with consecutive indexes, so there are no
      // gaps between 0 and 12.
      sKeys.put(1, "bean");
      sKeys.put(2, "code");
      sKeys.put(3, "fileHeadPic");
      sKeys.put(4, "friendBean");
      sKeys.put(5, "model");
      sKeys.put(6, "nickName");
      sKeys.put(7, "phoneCode");
      sKeys.put(8, "phoneNum");
      sKeys.put(9, "res");
      sKeys.put(10, "statusModel");
      sKeys.put(11, "uiHandler");
      // 12 is the highest index, so convertBrIdToString returns null for anything above it.
      sKeys.put(12, "viewHolder");
    }
  }
}
