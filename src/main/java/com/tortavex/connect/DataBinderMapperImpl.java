/*
 * Maps Android layout resource ids and view tags to the binding objects for those layouts, on
 * behalf of the data binding library. getDataBinder first translates a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 59. A switch on that number then checks
 * the root view's tag and constructs the single binding class paired with that layout. getLayoutId
 * runs the other way, turning a tag string back into a layout id through LayoutIdLookup, and
 * convertBrIdToString turns a bindable property id into its name through BrIdLookup. The
 * constants, the lookup table, the switch and the tag table all name the same 59 layouts, so all
 * four must change together.
 */
package com.tortavex.connect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.binding.AboutActivityBindingImpl;
import com.tortavex.connect.binding.CommunicationDetailBindingImpl;
import com.tortavex.connect.binding.ActivityShimmerListBindingImpl;
import com.tortavex.connect.binding.SurveyActivityBinding;
import com.tortavex.connect.binding.ContentListBinding;
import com.tortavex.connect.binding.QuestionRatingBinding;
import com.tortavex.connect.binding.LoginBinding;
import com.tortavex.connect.binding.TermsBinding;
import com.tortavex.connect.binding.ProgressBindingImpl;
import com.tortavex.connect.binding.FragmentContainerBinding;
import com.tortavex.connect.binding.TermsAndConditionsBinding;
import com.tortavex.connect.binding.ThanksBinding;
import com.tortavex.connect.binding.CommunicationItemBinding2;
import com.tortavex.connect.binding.SurveyCompleteBinding;
import com.tortavex.connect.binding.DialogImageBinding;
import com.tortavex.connect.binding.HomeBinding;
import com.tortavex.connect.binding.FeedbackFormBinding;
import com.tortavex.connect.binding.LaunchPromptBinding;
import com.tortavex.connect.binding.SurveyThanksBinding;
import com.tortavex.connect.binding.CalendarBindingImpl;
import com.tortavex.connect.binding.AppLogoBinding;
import com.tortavex.connect.binding.WaterflowStageBinding;
import com.tortavex.connect.binding.CommunicationItemBinding3;
import com.tortavex.connect.binding.SurveyCompleteBinding2;
import com.tortavex.connect.binding.EventDetailBindingImpl;
import com.tortavex.connect.binding.QrCodeBindingImpl;
import com.tortavex.connect.binding.SplashBindingImpl;
import com.tortavex.connect.binding.ProgressItemBindingImpl;
import com.tortavex.connect.binding.TutorialItemBindingImpl;
import com.tortavex.connect.binding.CommunicationItemBindingImpl;
import com.tortavex.connect.binding.HomeDrawerBinding;
import com.tortavex.connect.binding.QuestionsBinding;
import com.tortavex.connect.binding.AlertDialogBinding;
import com.tortavex.connect.binding.WebViewBinding2;
import com.tortavex.connect.binding.InputCommentBinding;
import com.tortavex.connect.binding.EmployeeBinding;
import com.tortavex.connect.binding.FormBinding;
import com.tortavex.connect.binding.CommentItemBinding;
import com.tortavex.connect.binding.ProgressMessageBinding;
import com.tortavex.connect.binding.FavoritesBindingImpl;
import com.tortavex.connect.binding.LoginBindingImpl;
import com.tortavex.connect.binding.AlertDialogBindingImpl;
import com.tortavex.connect.binding.ConfirmDialogBindingImpl;
import com.tortavex.connect.binding.GifEditorBindingImpl;
import com.tortavex.connect.binding.SplashBindingImpl2;
import com.tortavex.connect.binding.SuccessBindingImpl;
import com.tortavex.connect.binding.CheckBoxQuestionBindingImpl;
import com.tortavex.connect.binding.ToolbarCardBindingImpl;
import com.tortavex.connect.binding.SpotDifferenceBindingImpl;
import com.tortavex.connect.binding.ScoreLayoutBindingImpl;
import com.tortavex.connect.binding.FeedbackCardBindingImpl;
import com.tortavex.connect.binding.InfoLayoutBinding;
import com.tortavex.connect.binding.IntroLayoutBinding;
import com.tortavex.connect.binding.ScannerLayoutBinding;
import com.tortavex.connect.binding.SurveyQuestionBinding;
import com.tortavex.connect.binding.PinEntryBinding;
import com.tortavex.connect.binding.CompleteBinding;
import com.tortavex.connect.binding.TabsBinding;
import com.tortavex.connect.binding.SurveyRadioBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * After static initialization, instances hold no state of their own and only read shared static
 * tables. Nothing shown writes to those tables again, so every instance answers every call the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 59. None may be 0, because SparseIntArray.get
   * returns 0 for an absent key and getDataBinder treats 0 as an unknown layout. The numbers are
   * private to this class and have no relation to the R.layout values they stand for.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Local ids follow the alphabetical order of the layout names. The order only aids reading,
   * because every lookup is by key and the switch matches cases by value.
   */
  private static final int LAYOUT_ACTIVITYCATEGORYDETAILSLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCOMMONANOUNCEMENTDETAILSLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMCALENDAR = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMCALENDARDETAILPAGE = 5;

  private static final int LAYOUT_ACTIVITYDASHBOARDHEADERLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYDASHBOARDLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYDRAWERHEADERLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYFAVOURITES = 9;

  private static final int LAYOUT_ACTIVITYGIFEDITOR = 10;

  private static final int LAYOUT_ACTIVITYGIFFSHARE = 11;

  private static final int LAYOUT_ACTIVITYIMAGEPICKOPTIONS = 12;

  private static final int LAYOUT_ACTIVITYKEYCODE = 13;

  private static final int LAYOUT_ACTIVITYLEADERBOARDCOMPLEXITYBASED = 14;

  private static final int LAYOUT_ACTIVITYLOGINFEATURELAYOUT = 15;

  private static final int LAYOUT_ACTIVITYLOGINWELCOMESCREEN = 16;

  private static final int LAYOUT_ACTIVITYPHYSICALDISTANCING = 17;

  private static final int LAYOUT_ACTIVITYPOPUPLAYOUT = 18;

  private static final int LAYOUT_ACTIVITYQRCODE = 19;

  private static final int LAYOUT_ACTIVITYQUIZQUESTIONS = 20;

  private static final int LAYOUT_ACTIVITYREQUESTCALLBACKLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYRNAIPLLOGINPAGE = 22;

  /**
   * Local ids 23 and 32 both lead to classes named Splash..., but through different layouts; see
   * the matching cases in the switch.
   */
  private static final int LAYOUT_ACTIVITYSPLASHLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYSPOTDIFFERENCE = 24;

  private static final int LAYOUT_ACTIVITYSPOTDIFFERENCESTART = 25;

  private static final int LAYOUT_ACTIVITYSPOTDIFFERENCESUCCESS = 26;

  private static final int LAYOUT_ACTIVITYSURVEYFEEDBACKQUESTIONS = 27;

  private static final int LAYOUT_ACTIVITYTERMSANDCONDTIONS = 28;

  private static final int LAYOUT_ACTIVITYTHANKSSURVEY = 29;

  private static final int LAYOUT_ACTIVITYUSERFEEDBACK = 30;

  private static final int LAYOUT_ACTIVITYWORDSEARCHCOMPLEXITYSELECTION = 31;

  private static final int LAYOUT_ACTIVITYWORDSEARCHSTAGES = 32;

  /**
   * From 33 on, the alphabetical order continues with layout names that lack the activity_ prefix;
   * nothing in the code depends on where that prefix ends.
   */
  private static final int LAYOUT_ALERTDELETEDIALOG = 33;

  private static final int LAYOUT_COMMENTSLAYOUT = 34;

  private static final int LAYOUT_CONFIRMATIONALERTDIALOG = 35;

  private static final int LAYOUT_CROSSWORDSUCCESSLAYOUT = 36;

  private static final int LAYOUT_FRAGEMENTRESULTAVERAGE = 37;

  private static final int LAYOUT_FRAGMENTBARCODEREADER = 38;

  private static final int LAYOUT_FRAGMENTDASHBOARDTAB = 39;

  private static final int LAYOUT_FRAGMENTNEWS = 40;

  private static final int LAYOUT_ITEMLOADING = 41;

  private static final int LAYOUT_ITEMRECOMMENDEDNEWS = 42;

  private static final int LAYOUT_LATESTNEWSUPDATES = 43;

  private static final int LAYOUT_LISTITEMDASHBOARDTAB = 44;

  private static final int LAYOUT_LOADMORE = 45;

  private static final int LAYOUT_LOGINWEBVIEWACTIVITY = 46;

  private static final int LAYOUT_PROGRESSDIALOG = 47;

  private static final int LAYOUT_SINGLEBUTTONALERTDIALOG = 48;

  private static final int LAYOUT_SURVEYQUESTIONCHECKBOXCHILDLAYOUT = 49;

  private static final int LAYOUT_SURVEYQUESTIONFEEDBACKCHILDLAYOUT = 50;

  private static final int LAYOUT_SURVEYQUESTIONRADIOCHILDLAYOUT = 51;

  private static final int LAYOUT_SURVEYQUESTIONRADIOFRAGMENTLAYOUT = 52;

  private static final int LAYOUT_SURVEYQUESTIONRATINGCHILDLAYOUT = 53;

  private static final int LAYOUT_SURVEYVIEWPAGER = 54;

  private static final int LAYOUT_THANKSFEEDBACKSURVEY = 55;

  private static final int LAYOUT_THANKSFEEDBACKWITHOUTOPINIONFRAGMENT = 56;

  private static final int LAYOUT_THANKSSURVEYFRAGMENT = 57;

  private static final int LAYOUT_TUTORIALFRAGMENT = 58;

  /**
   * The highest local id, 59, equals the number of layouts and the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdLookup.layoutIds. A new layout would take 60 and needs a
   * constant, a put below, a switch case and a tag entry.
   */
  private static final int LAYOUT_WRITECOMMENTSLAYOUT = 59;

  /**
   * Translates R.layout values, which are large resource ids, into the small local ids the switch
   * uses. It is filled once when the class initializes. SparseIntArray keeps its keys sorted and
   * uses binary search, so each lookup over 59 entries takes about six comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put pairs one layout resource with its local id. A second put with the same key would
    // overwrite the first and leave that earlier local id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_category_details_layout, LAYOUT_ACTIVITYCATEGORYDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_common_anouncement_details_layout, LAYOUT_ACTIVITYCOMMONANOUNCEMENTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_custom_calendar, LAYOUT_ACTIVITYCUSTOMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_custom_calendar_detailpage, LAYOUT_ACTIVITYCUSTOMCALENDARDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_dashboard_header_layout, LAYOUT_ACTIVITYDASHBOARDHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_dashboard_layout, LAYOUT_ACTIVITYDASHBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_drawer_header_layout, LAYOUT_ACTIVITYDRAWERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_favourites, LAYOUT_ACTIVITYFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_gif_editor, LAYOUT_ACTIVITYGIFEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_giff_share, LAYOUT_ACTIVITYGIFFSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_image_pick_options, LAYOUT_ACTIVITYIMAGEPICKOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_key_code, LAYOUT_ACTIVITYKEYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_leaderboard_complexity_based, LAYOUT_ACTIVITYLEADERBOARDCOMPLEXITYBASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_login_feature_layout, LAYOUT_ACTIVITYLOGINFEATURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_login_welcome_screen, LAYOUT_ACTIVITYLOGINWELCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_physical_distancing, LAYOUT_ACTIVITYPHYSICALDISTANCING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_popup_layout, LAYOUT_ACTIVITYPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_quiz_questions, LAYOUT_ACTIVITYQUIZQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_request_callback_layout, LAYOUT_ACTIVITYREQUESTCALLBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_rnaipl_loginpage, LAYOUT_ACTIVITYRNAIPLLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_splash_layout, LAYOUT_ACTIVITYSPLASHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_spot_difference, LAYOUT_ACTIVITYSPOTDIFFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_spot_difference_start, LAYOUT_ACTIVITYSPOTDIFFERENCESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_spot_difference_success, LAYOUT_ACTIVITYSPOTDIFFERENCESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_survey_feedback_questions, LAYOUT_ACTIVITYSURVEYFEEDBACKQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_terms_and_condtions, LAYOUT_ACTIVITYTERMSANDCONDTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_thanks_survey, LAYOUT_ACTIVITYTHANKSSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_userfeedback, LAYOUT_ACTIVITYUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_wordsearch_complexity_selection, LAYOUT_ACTIVITYWORDSEARCHCOMPLEXITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.activity_wordsearch_stages, LAYOUT_ACTIVITYWORDSEARCHSTAGES);
    // The entries here continue in the same order as the constants, one put per constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.alert_delete_dialog, LAYOUT_ALERTDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.comments_layout, LAYOUT_COMMENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.confirmation_alert_dialog, LAYOUT_CONFIRMATIONALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.crossword_success_layout, LAYOUT_CROSSWORDSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.fragement_result_average, LAYOUT_FRAGEMENTRESULTAVERAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.fragment_barcode_reader, LAYOUT_FRAGMENTBARCODEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.fragment_dashboard_tab, LAYOUT_FRAGMENTDASHBOARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.item_recommended_news, LAYOUT_ITEMRECOMMENDEDNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.latest_news_updates, LAYOUT_LATESTNEWSUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.list_item_dashboard_tab, LAYOUT_LISTITEMDASHBOARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.load_more, LAYOUT_LOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.login_webview_activity, LAYOUT_LOGINWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.single_button_alert_dialog, LAYOUT_SINGLEBUTTONALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_question_checkbox_child_layout, LAYOUT_SURVEYQUESTIONCHECKBOXCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_question_feedback_child_layout, LAYOUT_SURVEYQUESTIONFEEDBACKCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_question_radio_child_layout, LAYOUT_SURVEYQUESTIONRADIOCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_question_radio_fragment_layout, LAYOUT_SURVEYQUESTIONRADIOFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_question_rating_child_layout, LAYOUT_SURVEYQUESTIONRATINGCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.survey_view_pager, LAYOUT_SURVEYVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.thanks_feedback_survey, LAYOUT_THANKSFEEDBACKSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.thanks_feedback_without_opinion_fragment, LAYOUT_THANKSFEEDBACKWITHOUTOPINIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.thanks_survey_fragment, LAYOUT_THANKSSURVEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
    // Last of the 59 pairs; each local id constant appears exactly once as a value in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tortavex.connect.R.layout.write_comments_layout, LAYOUT_WRITECOMMENTSLAYOUT);
  }

  /**
   * Returns null only for a layout id this mapper does not know, which tells the caller this
   * mapper has no binding for it. For a known id it requires a tag with the exact expected string,
   * and it throws instead of returning null when the tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any layout id that was never put into the table gives 0 here, including 0 itself.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 is the not-found value, so only local ids 1 to 59 reach the tag checks. Any other id skips
    // straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case compares it. A root view without
      // its tag cannot be bound by any case.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before any binding is built, so a null tag fails the same way for all 59 layouts,
        // whatever the layout id.
        throw new RuntimeException("view must have a tag");
      }
      // Each local id from 1 to 59 has a case, and each case either returns or throws. The switch
      // therefore never falls through to the null return for a known layout.
      switch(localizedLayoutId) {
        // Worked example: activity_about's resource id looks up to 1. The tag
        // "layout/activity_about_0" builds AboutActivityBindingImpl. Any other tag, including the
        // same name with a different folder prefix or a different trailing number, goes to the
        // exception below.
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string literal, so a tag object that is not a String fails the
          // comparison quietly instead of causing a ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutActivityBindingImpl(bindingComponent, view);
          }
          // The message adds the received tag through string concatenation, so a wrong tag is
          // reported by its toString value.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // The binding class is chosen by this switch, not derived from the layout name.
        // activity_category_details_layout is bound by CommunicationDetailBindingImpl, so renaming
        // either the layout or the class means editing this case by hand.
        case  LAYOUT_ACTIVITYCATEGORYDETAILSLAYOUT: {
          if ("layout/activity_category_details_layout_0".equals(tag)) {
            return new CommunicationDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_details_layout is invalid. Received: " + tag);
        }
        // Here too the class name does not echo the layout name:
        // activity_common_anouncement_details_layout is bound by DialogImageBinding.
        case  LAYOUT_ACTIVITYCOMMONANOUNCEMENTDETAILSLAYOUT: {
          if ("layout/activity_common_anouncement_details_layout_0".equals(tag)) {
            return new DialogImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_anouncement_details_layout is invalid. Received: " + tag);
        }
        // The calendar layout and its detail page are separate layouts with separate local ids, 4
        // and 5, and separate binding classes.
        case  LAYOUT_ACTIVITYCUSTOMCALENDAR: {
          if ("layout/activity_custom_calendar_0".equals(tag)) {
            return new CalendarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCALENDARDETAILPAGE: {
          if ("layout/activity_custom_calendar_detailpage_0".equals(tag)) {
            return new EventDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_calendar_detailpage is invalid. Received: " + tag);
        }
        // Three similarly named classes are not interchangeable. CommunicationItemBindingImpl
        // binds this header layout, CommunicationItemBinding2 binds item_recommended_news, and
        // CommunicationItemBinding3 binds list_item_dashboard_tab.
        case  LAYOUT_ACTIVITYDASHBOARDHEADERLAYOUT: {
          if ("layout/activity_dashboard_header_layout_0".equals(tag)) {
            return new CommunicationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_header_layout is invalid. Received: " + tag);
        }
        // The dashboard layout and the drawer header below are bound by HomeDrawerBinding and
        // EmployeeBinding, names unrelated to their layouts.
        case  LAYOUT_ACTIVITYDASHBOARDLAYOUT: {
          if ("layout/activity_dashboard_layout_0".equals(tag)) {
            return new HomeDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWERHEADERLAYOUT: {
          if ("layout/activity_drawer_header_layout_0".equals(tag)) {
            return new EmployeeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_drawer_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITES: {
          if ("layout/activity_favourites_0".equals(tag)) {
            return new FavoritesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFEDITOR: {
          if ("layout/activity_gif_editor_0".equals(tag)) {
            return new GifEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gif_editor is invalid. Received: " + tag);
        }
        // The tag string must match the layout name character for character. Renaming
        // activity_giff_share would mean changing this literal, the message, the constant's put,
        // and the key in LayoutIdLookup.
        case  LAYOUT_ACTIVITYGIFFSHARE: {
          if ("layout/activity_giff_share_0".equals(tag)) {
            return new ToolbarCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_giff_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPICKOPTIONS: {
          if ("layout/activity_image_pick_options_0".equals(tag)) {
            return new InfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_pick_options is invalid. Received: " + tag);
        }
        // PinEntryBinding is constructed only for activity_key_code and for no other layout.
        case  LAYOUT_ACTIVITYKEYCODE: {
          if ("layout/activity_key_code_0".equals(tag)) {
            return new PinEntryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADERBOARDCOMPLEXITYBASED: {
          if ("layout/activity_leaderboard_complexity_based_0".equals(tag)) {
            return new ActivityShimmerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_leaderboard_complexity_based is invalid. Received: " + tag);
        }
        // Two login layouts use two distinct classes: LoginBinding here, and LoginBindingImpl for
        // activity_rnaipl_loginpage further down.
        case  LAYOUT_ACTIVITYLOGINFEATURELAYOUT: {
          if ("layout/activity_login_feature_layout_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_feature_layout is invalid. Received: " + tag);
        }
        // activity_login_welcome_screen is bound by TermsAndConditionsBinding, which is a
        // different class from TermsBinding, used for activity_terms_and_condtions.
        case  LAYOUT_ACTIVITYLOGINWELCOMESCREEN: {
          if ("layout/activity_login_welcome_screen_0".equals(tag)) {
            return new TermsAndConditionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_welcome_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHYSICALDISTANCING: {
          if ("layout/activity_physical_distancing_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_physical_distancing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPUPLAYOUT: {
          if ("layout/activity_popup_layout_0".equals(tag)) {
            return new AppLogoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new QrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZQUESTIONS: {
          if ("layout/activity_quiz_questions_0".equals(tag)) {
            return new QuestionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTCALLBACKLAYOUT: {
          if ("layout/activity_request_callback_layout_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_callback_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRNAIPLLOGINPAGE: {
          if ("layout/activity_rnaipl_loginpage_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rnaipl_loginpage is invalid. Received: " + tag);
        }
        // SplashBindingImpl2 binds activity_splash_layout, while SplashBindingImpl binds
        // activity_wordsearch_stages. The suffix, not the stem, tells them apart.
        case  LAYOUT_ACTIVITYSPLASHLAYOUT: {
          if ("layout/activity_splash_layout_0".equals(tag)) {
            return new SplashBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + tag);
        }
        // The three spot_difference layouts have local ids 24 to 26 and use three unrelated
        // classes: SpotDifferenceBindingImpl, IntroLayoutBinding and CompleteBinding.
        case  LAYOUT_ACTIVITYSPOTDIFFERENCE: {
          if ("layout/activity_spot_difference_0".equals(tag)) {
            return new SpotDifferenceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spot_difference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPOTDIFFERENCESTART: {
          if ("layout/activity_spot_difference_start_0".equals(tag)) {
            return new IntroLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spot_difference_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPOTDIFFERENCESUCCESS: {
          if ("layout/activity_spot_difference_success_0".equals(tag)) {
            return new CompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spot_difference_success is invalid. Received: " + tag);
        }
        // The survey flow spreads over several layouts, each with its own class. This activity
        // layout uses SurveyActivityBinding, and the question and thanks layouts further down use
        // others.
        case  LAYOUT_ACTIVITYSURVEYFEEDBACKQUESTIONS: {
          if ("layout/activity_survey_feedback_questions_0".equals(tag)) {
            return new SurveyActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey_feedback_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSANDCONDTIONS: {
          if ("layout/activity_terms_and_condtions_0".equals(tag)) {
            return new TermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_and_condtions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHANKSSURVEY: {
          if ("layout/activity_thanks_survey_0".equals(tag)) {
            return new ThanksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_thanks_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFEEDBACK: {
          if ("layout/activity_userfeedback_0".equals(tag)) {
            return new FeedbackFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_userfeedback is invalid. Received: " + tag);
        }
        // activity_wordsearch_complexity_selection is bound by WaterflowStageBinding; the class
        // name gives no hint of that layout.
        case  LAYOUT_ACTIVITYWORDSEARCHCOMPLEXITYSELECTION: {
          if ("layout/activity_wordsearch_complexity_selection_0".equals(tag)) {
            return new WaterflowStageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wordsearch_complexity_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDSEARCHSTAGES: {
          if ("layout/activity_wordsearch_stages_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wordsearch_stages is invalid. Received: " + tag);
        }
        // AlertDialogBinding binds alert_delete_dialog, while AlertDialogBindingImpl binds
        // confirmation_alert_dialog two cases below. Swapping them would build a binding against
        // the wrong view tree.
        case  LAYOUT_ALERTDELETEDIALOG: {
          if ("layout/alert_delete_dialog_0".equals(tag)) {
            return new AlertDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSLAYOUT: {
          if ("layout/comments_layout_0".equals(tag)) {
            return new CommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONALERTDIALOG: {
          if ("layout/confirmation_alert_dialog_0".equals(tag)) {
            return new AlertDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_alert_dialog is invalid. Received: " + tag);
        }
        // Local id 36 is one of the few cases where the class name, SuccessBindingImpl, echoes
        // part of the layout name.
        case  LAYOUT_CROSSWORDSUCCESSLAYOUT: {
          if ("layout/crossword_success_layout_0".equals(tag)) {
            return new SuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for crossword_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEMENTRESULTAVERAGE: {
          if ("layout/fragement_result_average_0".equals(tag)) {
            return new ScoreLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragement_result_average is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEREADER: {
          if ("layout/fragment_barcode_reader_0".equals(tag)) {
            return new ScannerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDTAB: {
          if ("layout/fragment_dashboard_tab_0".equals(tag)) {
            return new TabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new ContentListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        // Three progress-style layouts use three classes: ProgressBindingImpl for item_loading,
        // ProgressItemBindingImpl for load_more, and ProgressMessageBinding for progress_dialog.
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDNEWS: {
          if ("layout/item_recommended_news_0".equals(tag)) {
            return new CommunicationItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LATESTNEWSUPDATES: {
          if ("layout/latest_news_updates_0".equals(tag)) {
            return new LaunchPromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for latest_news_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDASHBOARDTAB: {
          if ("layout/list_item_dashboard_tab_0".equals(tag)) {
            return new CommunicationItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dashboard_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADMORE: {
          if ("layout/load_more_0".equals(tag)) {
            return new ProgressItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINWEBVIEWACTIVITY: {
          if ("layout/login_webview_activity_0".equals(tag)) {
            return new WebViewBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
        // single_button_alert_dialog is bound by ConfirmDialogBindingImpl, which is not one of the
        // AlertDialog classes used for the other two dialogs.
        case  LAYOUT_SINGLEBUTTONALERTDIALOG: {
          if ("layout/single_button_alert_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for single_button_alert_dialog is invalid. Received: " + tag);
        }
        // The survey question layouts, local ids 49 to 53, each get their own class. A checkbox,
        // feedback, radio or rating child view must carry its own tag to be bound.
        case  LAYOUT_SURVEYQUESTIONCHECKBOXCHILDLAYOUT: {
          if ("layout/survey_question_checkbox_child_layout_0".equals(tag)) {
            return new CheckBoxQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_checkbox_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYQUESTIONFEEDBACKCHILDLAYOUT: {
          if ("layout/survey_question_feedback_child_layout_0".equals(tag)) {
            return new FeedbackCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_feedback_child_layout is invalid. Received: " + tag);
        }
        // The radio child layout and the radio fragment layout have distinct tags and classes,
        // SurveyQuestionBinding and SurveyRadioBinding, so a radio view must carry the tag of the
        // layout it was inflated from.
        case  LAYOUT_SURVEYQUESTIONRADIOCHILDLAYOUT: {
          if ("layout/survey_question_radio_child_layout_0".equals(tag)) {
            return new SurveyQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_radio_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYQUESTIONRADIOFRAGMENTLAYOUT: {
          if ("layout/survey_question_radio_fragment_layout_0".equals(tag)) {
            return new SurveyRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_radio_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYQUESTIONRATINGCHILDLAYOUT: {
          if ("layout/survey_question_rating_child_layout_0".equals(tag)) {
            return new QuestionRatingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_rating_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYVIEWPAGER: {
          if ("layout/survey_view_pager_0".equals(tag)) {
            return new FragmentContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for survey_view_pager is invalid. Received: " + tag);
        }
        // SurveyCompleteBinding binds thanks_feedback_survey, and SurveyCompleteBinding2 binds
        // thanks_survey_fragment; thanks_feedback_without_opinion_fragment uses
        // SurveyThanksBinding in between.
        case  LAYOUT_THANKSFEEDBACKSURVEY: {
          if ("layout/thanks_feedback_survey_0".equals(tag)) {
            return new SurveyCompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for thanks_feedback_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_THANKSFEEDBACKWITHOUTOPINIONFRAGMENT: {
          if ("layout/thanks_feedback_without_opinion_fragment_0".equals(tag)) {
            return new SurveyThanksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for thanks_feedback_without_opinion_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THANKSSURVEYFRAGMENT: {
          if ("layout/thanks_survey_fragment_0".equals(tag)) {
            return new SurveyCompleteBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for thanks_survey_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALFRAGMENT: {
          if ("layout/tutorial_fragment_0".equals(tag)) {
            return new TutorialItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
        }
        // Final case, local id 59. A layout added later needs a case after this one, or the new
        // local id would fall out of the switch and return null.
        case  LAYOUT_WRITECOMMENTSLAYOUT: {
          if ("layout/write_comments_layout_0".equals(tag)) {
            return new InputCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for write_comments_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every known local id returns or throws inside
    // the switch.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Only views[0] is inspected. The switch
   * for single views has no counterpart here, so this method returns null on every path that does
   * not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that an empty array never reaches views[0], and a null array never causes a
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so only layout ids 1 to 59 lead to
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still demands a tag on the first root view, so a missing tag fails loudly
      // here even though no binding follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The same null is returned for unknown layouts and for known layouts with a tag.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. For example, "layout/activity_qr_code_0" returns
   * R.layout.activity_qr_code; passing that id to getDataBinder maps it to local id 19 and accepts
   * the same tag, so the two methods round-trip.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. The early return also means a null tag never
    // triggers initialization of LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdLookup initializes that nested class and fills its map, so the
    // cost of building 59 entries falls on the first non-null call rather than on loading this
    // class.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // The ternary tests for null before unboxing the Integer, so an unknown tag gives 0 instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable property id, or null when the id has no entry. Unlike
   * getLayoutId, there is no numeric sentinel here; null is the not-found answer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so any id outside 0 to 23 comes back null.
    // The first call also triggers BrIdLookup's class initialization and fills its table.
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and a new base-adapters mapper on every call. This mapper itself is not
   * included in the list it returns.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below; adding another dependency only grows
    // the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps bindable property ids to their names. The 24 ids run from 0 to 23 without gaps; the
   * initial capacity of 25 only sizes the backing storage and adds no entry.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(25);

    static {
      // Id 0, "_all", is the id the data binding library reserves for a change to every property
      // at once.
      brIds.put(0, "_all");
      brIds.put(1, "calendarViewModel");
      brIds.put(2, "surveyViewModel");
      brIds.put(3, "leaderboardViewmodel");
      brIds.put(4, "keyViewModel");
      brIds.put(5, "categoryData");
      brIds.put(6, "requestCallbackViewModel");
      brIds.put(7, "calendarDetailPageViewModel");
      // Names are case-sensitive: "ViewModel" at id 8 and "viewModel" at id 17 are two different
      // properties with two different ids.
      brIds.put(8, "ViewModel");
      brIds.put(9, "crosswordComplexityViewmodel");
      brIds.put(10, "commentItem");
      brIds.put(11, "physicalDistancingViewModel");
      brIds.put(12, "dashboardViewModel");
      // rnaiplLoginViewModel and rnaiplLoginPageViewModel are separate names with separate ids, 13
      // and 14; a lookup returns exactly the stored string.
      brIds.put(13, "rnaiplLoginViewModel");
      brIds.put(14, "rnaiplLoginPageViewModel");
      brIds.put(15, "categoryViewModel");
      brIds.put(16, "qrCodeViewModel");
      brIds.put(17, "viewModel");
      brIds.put(18, "communicationCarouselData");
      brIds.put(19, "recommededData");
      brIds.put(20, "crosswordViewModel");
      brIds.put(21, "userFeedbackViewModel");
      brIds.put(22, "loginViewModel");
      // Highest id is 23. A new property would take 24 and still fit the initial capacity of 25.
      brIds.put(23, "favouritesViewModel");
    }
  }

  /**
   * Maps each tag string back to its layout resource id for getLayoutId. Its keys are the same 59
   * strings the switch in getDataBinder compares against, so any tag accepted there also resolves
   * here.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap is used because the keys are strings rather than ints; the 59 passed in is only the
     * initial capacity, not a limit.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(59);

    static {
      // Each key is "layout/", then the layout name, then "_0". A tag in any other form finds no
      // entry, and getLayoutId returns 0 for it.
      layoutIds.put("layout/activity_about_0", com.tortavex.connect.R.layout.activity_about);
      layoutIds.put("layout/activity_category_details_layout_0", com.tortavex.connect.R.layout.activity_category_details_layout);
      layoutIds.put("layout/activity_common_anouncement_details_layout_0", com.tortavex.connect.R.layout.activity_common_anouncement_details_layout);
      layoutIds.put("layout/activity_custom_calendar_0", com.tortavex.connect.R.layout.activity_custom_calendar);
      layoutIds.put("layout/activity_custom_calendar_detailpage_0", com.tortavex.connect.R.layout.activity_custom_calendar_detailpage);
      layoutIds.put("layout/activity_dashboard_header_layout_0", com.tortavex.connect.R.layout.activity_dashboard_header_layout);
      layoutIds.put("layout/activity_dashboard_layout_0", com.tortavex.connect.R.layout.activity_dashboard_layout);
      layoutIds.put("layout/activity_drawer_header_layout_0", com.tortavex.connect.R.layout.activity_drawer_header_layout);
      layoutIds.put("layout/activity_favourites_0", com.tortavex.connect.R.layout.activity_favourites);
      layoutIds.put("layout/activity_gif_editor_0", com.tortavex.connect.R.layout.activity_gif_editor);
      layoutIds.put("layout/activity_giff_share_0", com.tortavex.connect.R.layout.activity_giff_share);
      layoutIds.put("layout/activity_image_pick_options_0", com.tortavex.connect.R.layout.activity_image_pick_options);
      layoutIds.put("layout/activity_key_code_0", com.tortavex.connect.R.layout.activity_key_code);
      layoutIds.put("layout/activity_leaderboard_complexity_based_0", com.tortavex.connect.R.layout.activity_leaderboard_complexity_based);
      layoutIds.put("layout/activity_login_feature_layout_0", com.tortavex.connect.R.layout.activity_login_feature_layout);
      layoutIds.put("layout/activity_login_welcome_screen_0", com.tortavex.connect.R.layout.activity_login_welcome_screen);
      layoutIds.put("layout/activity_physical_distancing_0", com.tortavex.connect.R.layout.activity_physical_distancing);
      layoutIds.put("layout/activity_popup_layout_0", com.tortavex.connect.R.layout.activity_popup_layout);
      layoutIds.put("layout/activity_qr_code_0", com.tortavex.connect.R.layout.activity_qr_code);
      layoutIds.put("layout/activity_quiz_questions_0", com.tortavex.connect.R.layout.activity_quiz_questions);
      layoutIds.put("layout/activity_request_callback_layout_0", com.tortavex.connect.R.layout.activity_request_callback_layout);
      layoutIds.put("layout/activity_rnaipl_loginpage_0", com.tortavex.connect.R.layout.activity_rnaipl_loginpage);
      layoutIds.put("layout/activity_splash_layout_0", com.tortavex.connect.R.layout.activity_splash_layout);
      layoutIds.put("layout/activity_spot_difference_0", com.tortavex.connect.R.layout.activity_spot_difference);
      layoutIds.put("layout/activity_spot_difference_start_0", com.tortavex.connect.R.layout.activity_spot_difference_start);
      layoutIds.put("layout/activity_spot_difference_success_0", com.tortavex.connect.R.layout.activity_spot_difference_success);
      layoutIds.put("layout/activity_survey_feedback_questions_0", com.tortavex.connect.R.layout.activity_survey_feedback_questions);
      layoutIds.put("layout/activity_terms_and_condtions_0", com.tortavex.connect.R.layout.activity_terms_and_condtions);
      layoutIds.put("layout/activity_thanks_survey_0", com.tortavex.connect.R.layout.activity_thanks_survey);
      layoutIds.put("layout/activity_userfeedback_0", com.tortavex.connect.R.layout.activity_userfeedback);
      layoutIds.put("layout/activity_wordsearch_complexity_selection_0", com.tortavex.connect.R.layout.activity_wordsearch_complexity_selection);
      // Keys continue in the same alphabetical order as the local id constants, which makes it
      // easy to check this table against the switch entry by entry.
      layoutIds.put("layout/activity_wordsearch_stages_0", com.tortavex.connect.R.layout.activity_wordsearch_stages);
      layoutIds.put("layout/alert_delete_dialog_0", com.tortavex.connect.R.layout.alert_delete_dialog);
      layoutIds.put("layout/comments_layout_0", com.tortavex.connect.R.layout.comments_layout);
      layoutIds.put("layout/confirmation_alert_dialog_0", com.tortavex.connect.R.layout.confirmation_alert_dialog);
      layoutIds.put("layout/crossword_success_layout_0", com.tortavex.connect.R.layout.crossword_success_layout);
      layoutIds.put("layout/fragement_result_average_0", com.tortavex.connect.R.layout.fragement_result_average);
      layoutIds.put("layout/fragment_barcode_reader_0", com.tortavex.connect.R.layout.fragment_barcode_reader);
      layoutIds.put("layout/fragment_dashboard_tab_0", com.tortavex.connect.R.layout.fragment_dashboard_tab);
      layoutIds.put("layout/fragment_news_0", com.tortavex.connect.R.layout.fragment_news);
      layoutIds.put("layout/item_loading_0", com.tortavex.connect.R.layout.item_loading);
      layoutIds.put("layout/item_recommended_news_0", com.tortavex.connect.R.layout.item_recommended_news);
      layoutIds.put("layout/latest_news_updates_0", com.tortavex.connect.R.layout.latest_news_updates);
      layoutIds.put("layout/list_item_dashboard_tab_0", com.tortavex.connect.R.layout.list_item_dashboard_tab);
      layoutIds.put("layout/load_more_0", com.tortavex.connect.R.layout.load_more);
      layoutIds.put("layout/login_webview_activity_0", com.tortavex.connect.R.layout.login_webview_activity);
      layoutIds.put("layout/progress_dialog_0", com.tortavex.connect.R.layout.progress_dialog);
      layoutIds.put("layout/single_button_alert_dialog_0", com.tortavex.connect.R.layout.single_button_alert_dialog);
      layoutIds.put("layout/survey_question_checkbox_child_layout_0", com.tortavex.connect.R.layout.survey_question_checkbox_child_layout);
      layoutIds.put("layout/survey_question_feedback_child_layout_0", com.tortavex.connect.R.layout.survey_question_feedback_child_layout);
      layoutIds.put("layout/survey_question_radio_child_layout_0", com.tortavex.connect.R.layout.survey_question_radio_child_layout);
      layoutIds.put("layout/survey_question_radio_fragment_layout_0", com.tortavex.connect.R.layout.survey_question_radio_fragment_layout);
      layoutIds.put("layout/survey_question_rating_child_layout_0", com.tortavex.connect.R.layout.survey_question_rating_child_layout);
      layoutIds.put("layout/survey_view_pager_0", com.tortavex.connect.R.layout.survey_view_pager);
      layoutIds.put("layout/thanks_feedback_survey_0", com.tortavex.connect.R.layout.thanks_feedback_survey);
      layoutIds.put("layout/thanks_feedback_without_opinion_fragment_0", com.tortavex.connect.R.layout.thanks_feedback_without_opinion_fragment);
      layoutIds.put("layout/thanks_survey_fragment_0", com.tortavex.connect.R.layout.thanks_survey_fragment);
      layoutIds.put("layout/tutorial_fragment_0", com.tortavex.connect.R.layout.tutorial_fragment);
      // Last of the 59 entries. Together with the switch case for local id 59, this entry closes
      // the set of layouts this mapper recognizes.
      layoutIds.put("layout/write_comments_layout_0", com.tortavex.connect.R.layout.write_comments_layout);
    }
  }
}
