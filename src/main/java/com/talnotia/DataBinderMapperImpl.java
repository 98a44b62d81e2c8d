/*
 * Maps Android layout resource ids to view-binding objects for the data binding framework. A
 * static table turns each of 99 known layout ids into a local index from 1 to 99. getDataBinder
 * uses that index to pick one of two switch methods, each covering a block of 50 indexes. Inside a
 * block, the root view's tag must equal "layout/<name>_0" for that layout: a match yields a new
 * binding built from the component and view, and anything else throws IllegalArgumentException.
 * getLayoutId runs the other way, from a tag string to a layout id, using reflection on R.layout
 * and the same table. The table is filled once when the class loads and is only read afterwards.
 */
package com.talnotia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

import app.databinding.ActivatedPlanBindingImpl;
import app.databinding.ActivityRequestHelpBindingImpl;
import app.databinding.ActivitySignUpBindingImpl;
import app.databinding.AutoPagerTabsBinding;
import app.databinding.AutoPaymentBinding;
import app.databinding.BlackListSettingsBindingImpl;
import app.databinding.BonusGiftsBindingImpl;
import app.databinding.BonusHistoryBindingImpl;
import app.databinding.CenterContentBinding;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ChatWindowBindingImpl;
import app.databinding.CloseButtonBinding;
import app.databinding.ForgotPasswordBinding4;
import app.databinding.ConstraintLayoutBindingImpl;
import app.databinding.ContainerBinding;
import app.databinding.CoreServicesBinding;
import app.databinding.CreditLimitBindingImpl;
import app.databinding.CustomerDataBinding;
import app.databinding.DashboardBinding;
import app.databinding.DashboardOneBindingImpl;
import app.databinding.DataCardBindingImpl;
import app.databinding.DiscreteListBinding;
import app.databinding.DiscreteOffersBindingImpl;
import app.databinding.DiscreteScrollBindingImpl;
import app.databinding.DiscreteViewBinding;
import app.databinding.DurationBindingImpl;
import app.databinding.EnterPinBinding;
import app.databinding.ExchangeFragmentBindingImpl;
import app.databinding.FaqsBinding;
import app.databinding.TalreVanBinding;
import app.databinding.FeedbackBindingImpl;
import app.databinding.FnfNumbersBinding;
import app.databinding.ForgotPasswordBindingImpl2;
import app.databinding.ForgotPasswordBindingImpl;
import app.databinding.FragmentHeaderBindingImpl;
import app.databinding.FreeResourcesBindingImpl;
import app.databinding.TorroRenBinding;
import app.databinding.IncomingRequestsBindingImpl;
import app.databinding.InfoCenterBinding;
import app.databinding.InnerMenuBinding;
import app.databinding.InnerMenuBindingImpl;
import app.databinding.InternetOffersPagerBinding;
import app.databinding.InternetViewPagerBinding;
import app.databinding.LanguageActionBarBinding;
import app.databinding.LoanRequestBindingImpl;
import app.databinding.LoanTabBinding;
import app.databinding.LoginBinding2;
import app.databinding.ManageAccountBinding;
import app.databinding.ManageAccountBindingImpl;
import app.databinding.CustomerInfoBinding2;
import app.databinding.MenuItemBindingImpl;
import app.databinding.MoneyTransferBinding;
import app.databinding.MoneyTransferBindingImpl;
import app.databinding.RecurringPaymentBinding2;
import app.databinding.MrcDataBindingImpl;
import app.databinding.ElvaTecBinding;
import app.databinding.MyRequestsBinding;
import app.databinding.NarHomeBinding;
import app.databinding.NavigationDrawerBindingImpl;
import app.databinding.NearestStoreBinding;
import app.databinding.NotificationBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.NumberForwardBinding2;
import app.databinding.NumberForwardBindingImpl;
import app.databinding.OperationsHistoryBinding;
import app.databinding.PackagesBinding;
import app.databinding.PaymentHistoryBindingImpl;
import app.databinding.PinConfirmBindingImpl;
import app.databinding.PinVerificationBindingImpl;
import app.databinding.PlasticCardBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProgressItemBindingImpl;
import app.databinding.RecurringPaymentBindingImpl;
import app.databinding.RequestBindingImpl;
import app.databinding.RequestHistoryBinding;
import app.databinding.ResourceUsageBinding;
import app.databinding.RoamingDropDownBindingImpl;
import app.databinding.SaveCardBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SignUpBinding;
import app.databinding.SignupStepsBindingImpl;
import app.databinding.StagingBinding;
import app.databinding.StepsNavBinding;
import app.databinding.StoreFilterBinding;
import app.databinding.SubscriptionsTabBinding;
import app.databinding.SupplementaryOffersBinding;
import app.databinding.TabsHeaderBindingImpl;
import app.databinding.TariffCarouselBindingImpl;
import app.databinding.TariffsTabsBindingImpl;
import app.databinding.TermsConditionsBinding;
import app.databinding.TopUpBinding;
import app.databinding.TopUpFormBindingImpl;
import app.databinding.InnerMenuBinding2;
import app.databinding.TutorialVideoBindingImpl;
import app.databinding.UsageDetailsBinding;
import app.databinding.UsageHistoryBindingImpl;
import app.databinding.UsageSummaryBindingImpl;
import app.databinding.PaymentFormBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding framework's DataBinderMapper. The framework calls getDataBinder with a
 * layout resource id when it binds a layout, and calls getLayoutId when it has only a tag string.
 * Instances keep no state of their own; every answer comes from the shared static table, so all
 * instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Key is an R.layout resource id; value is a local index from 1 to 99. SparseIntArray.get
   * returns 0 for a missing key, so 0 is reserved to mean "not one of these layouts", and that is
   * why indexes start at 1. getLayoutId and both getDataBinder overloads test for a value greater
   * than 0 on that basis. The capacity 99 equals the number of entries put below, so the array
   * need not grow while the static block runs.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(99);

  static {
    // Each put pairs a layout with the case number used in the switch methods. To add a layout,
    // give it an unused number, add the put here and add a case in the method whose block holds
    // that number. Index 100 still falls in block 1, since (100 - 1) / 50 = 1, but 101 falls in
    // block 2, which getDataBinder does not dispatch. A duplicated index would send two layouts to
    // one case, and that case's tag check would reject the views of one of them.
    layoutIds.put(R.layout.activity_auto_payment, 1);
    layoutIds.put(R.layout.activity_auto_payment_new, 2);
    layoutIds.put(R.layout.activity_card_selection, 3);
    layoutIds.put(R.layout.activity_data_with_out_pack, 4);
    layoutIds.put(R.layout.activity_exchange_service, 5);
    layoutIds.put(R.layout.activity_fast_topup, 6);
    layoutIds.put(R.layout.activity_gifts, 7);
    layoutIds.put(R.layout.activity_live_chat, 8);
    layoutIds.put(R.layout.activity_main, 9);
    layoutIds.put(R.layout.activity_manage_accounts, 10);
    layoutIds.put(R.layout.activity_my_bonuses, 11);
    layoutIds.put(R.layout.activity_evrevan, 12);
    layoutIds.put(R.layout.activity_new_auto_payment, 13);
    layoutIds.put(R.layout.activity_request_help, 14);
    layoutIds.put(R.layout.activity_request_help_settings, 15);
    layoutIds.put(R.layout.activity_topup_menu_layout, 16);
    layoutIds.put(R.layout.app_header_layout, 17);
    layoutIds.put(R.layout.confirm_password_layout, 18);
    layoutIds.put(R.layout.dashboard_bottom_content, 19);
    layoutIds.put(R.layout.dashboard_center_content, 20);
    layoutIds.put(R.layout.dashboard_center_item, 21);
    layoutIds.put(R.layout.dashboard_creditmrc_item, 22);
    layoutIds.put(R.layout.dashboard_layout, 23);
    layoutIds.put(R.layout.dialog_survey, 24);
    layoutIds.put(R.layout.dialog_thank_you_survey, 25);
    layoutIds.put(R.layout.dummy_fragment, 26);
    layoutIds.put(R.layout.email_activity, 27);
    layoutIds.put(R.layout.enter_mobile_number_layout, 28);
    layoutIds.put(R.layout.enter_pin_layout, 29);
    layoutIds.put(R.layout.fnf_activity, 30);
    layoutIds.put(R.layout.fragment_contactus, 31);
    layoutIds.put(R.layout.fragment_daily_auto_payment, 32);
    layoutIds.put(R.layout.fragment_monthly_auto_payment, 33);
    layoutIds.put(R.layout.fragment_weekly_auto_payment, 34);
    layoutIds.put(R.layout.inner_menu_item, 35);
    layoutIds.put(R.layout.internet_fragment_layout, 36);
    layoutIds.put(R.layout.layout_activity_forgot_password, 37);
    layoutIds.put(R.layout.layout_activity_loan, 38);
    layoutIds.put(R.layout.layout_activity_main, 39);
    layoutIds.put(R.layout.layout_activity_sign_up, 40);
    layoutIds.put(R.layout.layout_change_password, 41);
    layoutIds.put(R.layout.layout_core_services_activity, 42);
    layoutIds.put(R.layout.layout_dashboard_fragment_new, 43);
    layoutIds.put(R.layout.layout_dashboard_middle_item, 44);
    layoutIds.put(R.layout.layout_faq_fragment, 45);
    layoutIds.put(R.layout.layout_free_sms_activity, 46);
    layoutIds.put(R.layout.layout_gifts, 47);
    layoutIds.put(R.layout.layout_incoming_requests, 48);
    layoutIds.put(R.layout.layout_internet_offers_pagger_fragment, 49);
    layoutIds.put(R.layout.layout_loan_fragment, 50);
    // From index 51 on, entries are served by internalGetViewDataBinding1, following the (index -
    // 1) / 50 rule in getDataBinder.
    layoutIds.put(R.layout.layout_map_fragment, 51);
    layoutIds.put(R.layout.layout_money_request_activity, 52);
    layoutIds.put(R.layout.layout_money_transfer_activity, 53);
    layoutIds.put(R.layout.layout_my_bonus_history, 54);
    layoutIds.put(R.layout.layout_my_requests, 55);
    layoutIds.put(R.layout.layout_myaccount, 56);
    layoutIds.put(R.layout.layout_mysubscriptions_activity, 57);
    layoutIds.put(R.layout.layout_number_forward_activity, 58);
    layoutIds.put(R.layout.layout_operation_history_activity, 59);
    layoutIds.put(R.layout.layout_packages_roaming_fragment, 60);
    layoutIds.put(R.layout.layout_payment_fragment, 61);
    layoutIds.put(R.layout.layout_plastic_card_activity, 62);
    layoutIds.put(R.layout.layout_request, 63);
    layoutIds.put(R.layout.layout_request_fragment, 64);
    layoutIds.put(R.layout.layout_roaming_offers_activity, 65);
    layoutIds.put(R.layout.layout_settings_activity, 66);
    layoutIds.put(R.layout.layout_special_offers_activity, 67);
    layoutIds.put(R.layout.layout_store_list, 68);
    layoutIds.put(R.layout.layout_store_locator_main_fragment, 69);
    layoutIds.put(R.layout.layout_subscription_offers_pagger_fragment, 70);
    layoutIds.put(R.layout.layout_supplementary_offers_activity, 71);
    layoutIds.put(R.layout.layout_supplementary_offers_pagger_fragment, 72);
    layoutIds.put(R.layout.layout_tariff_card_fragment, 73);
    layoutIds.put(R.layout.layout_tariff_main_screen, 74);
    layoutIds.put(R.layout.layout_terms_conditions, 75);
    layoutIds.put(R.layout.layout_topup, 76);
    layoutIds.put(R.layout.layout_topup_activity, 77);
    layoutIds.put(R.layout.layout_usage_history, 78);
    layoutIds.put(R.layout.layout_usage_history_details, 79);
    layoutIds.put(R.layout.layout_usage_history_summary, 80);
    layoutIds.put(R.layout.layout_user_profile, 81);
    layoutIds.put(R.layout.login_activity, 82);
    layoutIds.put(R.layout.login_fragment, 83);
    layoutIds.put(R.layout.manage_account_item, 84);
    layoutIds.put(R.layout.manage_account_items, 85);
    layoutIds.put(R.layout.manage_account_recycler, 86);
    layoutIds.put(R.layout.evrevan_item, 87);
    layoutIds.put(R.layout.notification_item, 88);
    layoutIds.put(R.layout.notification_items_new, 89);
    layoutIds.put(R.layout.notification_layout, 90);
    layoutIds.put(R.layout.otp_verify_activity, 91);
    layoutIds.put(R.layout.services_layout, 92);
    layoutIds.put(R.layout.sign_up_activity, 93);
    layoutIds.put(R.layout.sign_up_enter_mobile_number, 94);
    layoutIds.put(R.layout.sign_up_pin_fragment, 95);
    layoutIds.put(R.layout.sign_up_set_password_fragment, 96);
    layoutIds.put(R.layout.splash_activity, 97);
    layoutIds.put(R.layout.topup_screen_fragment, 98);
    // Index 99 is the highest in use, so the switch in internalGetViewDataBinding1 ends at case
    // 99.
    layoutIds.put(R.layout.tutorials_activity, 99);
  }

  /**
   * Builds the binding for local indexes 1 to 50. getDataBinder has already checked that the tag
   * is not null. Each case compares the tag with the one string its layout's root view carries,
   * then either constructs the binding from component and view or throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Switching on the small local index keeps the case labels as fixed literals, whatever values
    // the build assigns to the R.layout ids in the static table.
    switch(localizedLayoutId) {
      case  1: {
        // The tag is an Object, and String.equals returns false both for a non-String tag and for
        // a different string. So an Integer tag, or the tag of another layout, ends in the throw
        // below rather than in a ClassCastException. Only the "_0" form of the tag is accepted.
        if ("layout/activity_auto_payment_0".equals(tag)) {
          return new AutoPaymentBinding(component, view);
        }
        // The message names the layout this index expects and appends the tag as received. A view
        // inflated from a different layout therefore shows both names in the exception text.
        throw new IllegalArgumentException("The tag for activity_auto_payment is invalid. Received: " + tag);
      }
      // Every case follows the pattern of case 1: only the index, the expected tag and the binding
      // class differ. The tag text must match the layout name paired with this index in the static
      // block.
      case  2: {
        if ("layout/activity_auto_payment_new_0".equals(tag)) {
          return new AutoPagerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_payment_new is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_card_selection_0".equals(tag)) {
          return new SaveCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_selection is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_data_with_out_pack_0".equals(tag)) {
          return new DataCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_with_out_pack is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_exchange_service_0".equals(tag)) {
          return new ExchangeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_service is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_fast_topup_0".equals(tag)) {
          return new TalreVanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_topup is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_gifts_0".equals(tag)) {
          return new DiscreteListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gifts is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_live_chat_0".equals(tag)) {
          return new ChatWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_chat is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_manage_accounts_0".equals(tag)) {
          return new ManageAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_accounts is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_my_bonuses_0".equals(tag)) {
          return new ElvaTecBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_bonuses is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_evrevan_0".equals(tag)) {
          return new NarHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evrevan is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_new_auto_payment_0".equals(tag)) {
          return new DurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_auto_payment is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_request_help_0".equals(tag)) {
          return new ActivityRequestHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_help is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_request_help_settings_0".equals(tag)) {
          return new BlackListSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_help_settings is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_topup_menu_layout_0".equals(tag)) {
          return new TopUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup_menu_layout is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/app_header_layout_0".equals(tag)) {
          return new LanguageActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_header_layout is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/confirm_password_layout_0".equals(tag)) {
          return new ForgotPasswordBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_password_layout is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dashboard_bottom_content_0".equals(tag)) {
          return new CreditLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_bottom_content is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dashboard_center_content_0".equals(tag)) {
          return new CenterContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_center_content is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/dashboard_center_item_0".equals(tag)) {
          return new FreeResourcesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_center_item is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/dashboard_creditmrc_item_0".equals(tag)) {
          return new MrcDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_creditmrc_item is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dashboard_layout_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_layout is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_survey_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_survey is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_thank_you_survey_0".equals(tag)) {
          return new CloseButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_thank_you_survey is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dummy_fragment_0".equals(tag)) {
          return new ConstraintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dummy_fragment is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/email_activity_0".equals(tag)) {
          return new NumberForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_activity is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/enter_mobile_number_layout_0".equals(tag)) {
          return new ForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_mobile_number_layout is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/enter_pin_layout_0".equals(tag)) {
          return new EnterPinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_pin_layout is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fnf_activity_0".equals(tag)) {
          return new FnfNumbersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fnf_activity is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_contactus_0".equals(tag)) {
          return new InfoCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contactus is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_daily_auto_payment_0".equals(tag)) {
          return new RecurringPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_auto_payment is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_monthly_auto_payment_0".equals(tag)) {
          return new RecurringPaymentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monthly_auto_payment is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_weekly_auto_payment_0".equals(tag)) {
          return new PaymentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weekly_auto_payment is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/inner_menu_item_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inner_menu_item is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/internet_fragment_layout_0".equals(tag)) {
          return new InternetViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for internet_fragment_layout is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/layout_activity_forgot_password_0".equals(tag)) {
          return new ForgotPasswordBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_forgot_password is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/layout_activity_loan_0".equals(tag)) {
          return new LoanTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_loan is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/layout_activity_main_0".equals(tag)) {
          return new NavigationDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_main is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/layout_activity_sign_up_0".equals(tag)) {
          return new StepsNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_sign_up is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/layout_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/layout_core_services_activity_0".equals(tag)) {
          return new CoreServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_core_services_activity is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/layout_dashboard_fragment_new_0".equals(tag)) {
          return new DashboardOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_fragment_new is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/layout_dashboard_middle_item_0".equals(tag)) {
          return new ResourceUsageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_middle_item is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/layout_faq_fragment_0".equals(tag)) {
          return new FaqsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_faq_fragment is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/layout_free_sms_activity_0".equals(tag)) {
          return new TorroRenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_sms_activity is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/layout_gifts_0".equals(tag)) {
          return new BonusGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gifts is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/layout_incoming_requests_0".equals(tag)) {
          return new IncomingRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_incoming_requests is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/layout_internet_offers_pagger_fragment_0".equals(tag)) {
          return new InternetOffersPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_offers_pagger_fragment is invalid. Received: " + tag);
      }
      // Case 50 is the last index of block 0. (50 - 1) / 50 = 0, so getDataBinder routes it here,
      // while index 51 gives 50 / 50 = 1 and goes to internalGetViewDataBinding1.
      case  50: {
        if ("layout/layout_loan_fragment_0".equals(tag)) {
          return new LoanRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loan_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this block. Every index from 1 to 50 has a case,
    // and getDataBinder sends only those here, so this returns null only if a new index is routed
    // to this method without a matching case.
    return null;
  }

  /**
   * Has the same contract as internalGetViewDataBinding0, for local indexes 51 to 99: match the
   * exact "layout/<name>_0" tag, construct the binding, or throw IllegalArgumentException naming
   * the layout. The split into two methods mirrors the (index - 1) / 50 computation in
   * getDataBinder, so the two must change together.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of block 1. Index 51 gives (51 - 1) / 50 = 1 in getDataBinder, the smallest
      // index that reaches this method.
      case  51: {
        if ("layout/layout_map_fragment_0".equals(tag)) {
          return new NearestStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_fragment is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/layout_money_request_activity_0".equals(tag)) {
          return new MoneyTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_money_request_activity is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/layout_money_transfer_activity_0".equals(tag)) {
          return new MoneyTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_money_transfer_activity is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/layout_my_bonus_history_0".equals(tag)) {
          return new BonusHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_bonus_history is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/layout_my_requests_0".equals(tag)) {
          return new MyRequestsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_requests is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/layout_myaccount_0".equals(tag)) {
          return new InnerMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_myaccount is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/layout_mysubscriptions_activity_0".equals(tag)) {
          return new SubscriptionsTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mysubscriptions_activity is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/layout_number_forward_activity_0".equals(tag)) {
          return new NumberForwardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_number_forward_activity is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/layout_operation_history_activity_0".equals(tag)) {
          return new OperationsHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_operation_history_activity is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/layout_packages_roaming_fragment_0".equals(tag)) {
          return new RoamingDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_packages_roaming_fragment is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/layout_payment_fragment_0".equals(tag)) {
          return new PaymentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_fragment is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/layout_plastic_card_activity_0".equals(tag)) {
          return new PlasticCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plastic_card_activity is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/layout_request_0".equals(tag)) {
          return new RequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_request is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/layout_request_fragment_0".equals(tag)) {
          return new RequestHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_request_fragment is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/layout_roaming_offers_activity_0".equals(tag)) {
          return new DiscreteOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_roaming_offers_activity is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/layout_settings_activity_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_activity is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/layout_special_offers_activity_0".equals(tag)) {
          return new DiscreteScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_special_offers_activity is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/layout_store_list_0".equals(tag)) {
          return new StoreFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_store_list is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/layout_store_locator_main_fragment_0".equals(tag)) {
          return new TabsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_store_locator_main_fragment is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/layout_subscription_offers_pagger_fragment_0".equals(tag)) {
          return new DiscreteViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_offers_pagger_fragment is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/layout_supplementary_offers_activity_0".equals(tag)) {
          return new PackagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_supplementary_offers_activity is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/layout_supplementary_offers_pagger_fragment_0".equals(tag)) {
          return new SupplementaryOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_supplementary_offers_pagger_fragment is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/layout_tariff_card_fragment_0".equals(tag)) {
          return new TariffCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tariff_card_fragment is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/layout_tariff_main_screen_0".equals(tag)) {
          return new TariffsTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tariff_main_screen is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/layout_terms_conditions_0".equals(tag)) {
          return new TermsConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_terms_conditions is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/layout_topup_0".equals(tag)) {
          return new InnerMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_topup is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/layout_topup_activity_0".equals(tag)) {
          return new TopUpFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_topup_activity is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/layout_usage_history_0".equals(tag)) {
          return new UsageHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usage_history is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/layout_usage_history_details_0".equals(tag)) {
          return new UsageDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usage_history_details is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/layout_usage_history_summary_0".equals(tag)) {
          return new UsageSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usage_history_summary is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/layout_user_profile_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_profile is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/login_activity_0".equals(tag)) {
          return new FragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/manage_account_item_0".equals(tag)) {
          return new CustomerInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_account_item is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/manage_account_items_0".equals(tag)) {
          return new CustomerDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_account_items is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/manage_account_recycler_0".equals(tag)) {
          return new ManageAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_account_recycler is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/evrevan_item_0".equals(tag)) {
          return new ActivatedPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for evrevan_item is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/notification_item_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/notification_items_new_0".equals(tag)) {
          return new NotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_items_new is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/notification_layout_0".equals(tag)) {
          return new NotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_layout is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/otp_verify_activity_0".equals(tag)) {
          return new PinConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_verify_activity is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/services_layout_0".equals(tag)) {
          return new InnerMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for services_layout is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/sign_up_activity_0".equals(tag)) {
          return new SignupStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_activity is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/sign_up_enter_mobile_number_0".equals(tag)) {
          return new SignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_enter_mobile_number is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/sign_up_pin_fragment_0".equals(tag)) {
          return new PinVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_pin_fragment is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/sign_up_set_password_fragment_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_set_password_fragment is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new StagingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/topup_screen_fragment_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topup_screen_fragment is invalid. Received: " + tag);
      }
      // Index 99 gives (99 - 1) / 50 = 1, so the highest index in the table still lands in this
      // method. A layout numbered 101 or above would need a third method and a third branch in
      // getDataBinder.
      case  99: {
        if ("layout/tutorials_activity_0".equals(tag)) {
          return new TutorialVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorials_activity is invalid. Received: " + tag);
      }
    }
    // As in the first block, null is returned only for an index that reaches this method without a
    // case. Every index from 51 to 99 has one.
    return null;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 when the tag names no layout of this
   * mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // These guards protect the substring below. A tag must start with "layout/" and end with "_0",
    // and because "layout/" ends in "/" the prefix and suffix cannot overlap, so substring(7,
    // length - 2) always gets a valid range. Any other tag gets 0, including null and a form such
    // as "layout-land/name_0".
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix to get the
      // resource name. It then reads the public static int field of that name from R.layout;
      // getInt(null) works because the field is static. Example: "layout/login_fragment_0" has
      // length 23, so substring(7, 21) is "login_fragment" and the value read is
      // R.layout.login_fragment.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists in R.layout but has no entry in layoutIds reads as 0 from the
      // SparseIntArray, and the answer is 0. Only the 99 layouts this mapper can bind return their
      // id. For "layout/login_fragment_0" the lookup gives 83, which is greater than 0, so
      // R.layout.login_fragment is returned.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // getField throws NoSuchFieldException when R.layout has no field of that name, and getInt
      // can throw IllegalAccessException. Both are ReflectiveOperationExceptions and both become
      // the same 0 as an unrecognised tag.
      return 0;
    }
  }

  /**
   * This module keeps no names for its binding variable ids (it has no BR class), so there is
   * nothing to give; the library's mapper answers for its own ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reports the mappers this one depends on: here, a single mapper from the data binding library's
   * baseAdapters package. The framework merges the returned mappers with this one, so lookups this
   * table cannot answer can go to that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library class has the same simple name as
    // this class, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call builds a fresh list and a fresh mapper, so a caller may change the returned list
    // without affecting later calls.
    return result;
  }

  /**
   * Returns the binding for a layout with a single root view. The steps run in order: look up the
   * local index, return null for a layout outside the table, require a non-null tag, then pick the
   * switch method by block. Callers see one of three outcomes: null for layouts outside the table,
   * a new binding for a matching tag, or an exception for a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0 and skips straight to the final return null,
    // without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, because every case needs it for its comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported here with a RuntimeException. Without this check it would
        // reach a case, where equals returns false and the per-layout IllegalArgumentException
        // would be thrown instead.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // The block formula above works out as follows: indexes 1 and 50 give 0, and indexes 51 and
      // 99 give 1. Subtracting 1 first keeps 50 in block 0. Without it, 50 / 50 = 1 would send
      // case 50 to the second method, which has no case 50 and would return null.
      if(methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Indexes 51 to 99 reach this branch.
      if(methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts outside the table, and for any block number other than 0 or 1. With
    // indexes capped at 99 in the static table, the second case does not occur.
    return null;
  }

  /**
   * Overload for layouts whose root is several views, given as an array. It looks up the same
   * table and requires a tag on the first view. No branch here constructs a binding, so every call
   * that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before views[0] is read; reading it would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for a layout in the table whose first view has no tag. A layout outside the table
        // skips this check entirely and returns null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every input that did not throw above, whether or not its layout is in the table.
    return null;
  }
}
