/*
 * Drives the survey, feedback and quiz screens end to end against a stub API server started from
 * the default data for each test, then reads what the server stored to check the sent answers.
 * Helpers reach the code screen either from the dashboard drawer or directly with a mode extra,
 * type codes into the pin view, find views by their exact text through a depth-first walk, and
 * wait for the app's alert dialog. Two tests exercise the access-code and quiz view models alone,
 * without screens; the callback and in-app feedback forms are checked for their required fields
 * the same way.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;

import com.google.android.material.navigation.NavigationView;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.camera.CameraScanFragment;
import com.tortavex.connect.models.QuizResponse;
import com.tortavex.connect.utils.PinEntryView;
import com.tortavex.connect.view.activity.EnterKeyCodeActivity;
import com.tortavex.connect.view.activity.QuizQuestionsActivity;
import com.tortavex.connect.view.activity.RequestCallbackActivity;
import com.tortavex.connect.view.activity.ScanQrCodeActivity;
import com.tortavex.connect.view.activity.SurveyQuestionsActivity;
import com.tortavex.connect.view.activity.ThanksSurveyActivity;
import com.tortavex.connect.view.activity.UserFeedbackActivity;
import com.tortavex.connect.viewmodel2.AccessCodeViewModel;
import com.tortavex.connect.viewmodel2.QuizViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.ApiStubServer;

/** Surveys, feedback forms and quizzes opened by access code or QR code, answered and sent. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Port of the stub server that the setup started; the teardown stops the server by the same
     * number.
     */
    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    /** Signed in, from the launcher to the dashboard, then the drawer entry; returns the screen it opens. */
    private static Activity fromDrawer(int item) {
        Activity dashboard = DashboardTest.dashboard();
        // Empties the queue of started activities, so only what the drawer item starts remains to
        // be picked up.
        unanswered();
        NavigationView drawer = dashboard.findViewById(R.id.drawer_navigation);
        // performIdentifierAction runs the menu item's handler as a tap on the drawer entry would,
        // with no flags.
        drawer.getMenu().performIdentifierAction(item, 0);
        return AppHost.next(5);
    }

    /** Leaves the system's permission requests (dashboard, camera) unanswered: they start no screen of the app. */
    private static void unanswered() {
        // A condition that is never true makes runUntil simply let the app run for its 0.5
        // timeout, so pending starts such as permission prompts are queued before they are
        // discarded.
        AppHost.runUntil(() -> false, 0.5);
        // Each call removes one recorded start; the empty loop stops once the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static Activity enterCode(Activity codeScreen, String code) {
        assertEquals(EnterKeyCodeActivity.class, codeScreen.getClass());
        ((PinEntryView) codeScreen.findViewById(R.id.pinEntryView)).getText().append(code);
        // Appending the code to the pin view is what submits it, since no button is pressed before
        // the next screen is awaited.
        return AppHost.next(10);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string exactly, buttons included; contentEquals compares against any CharSequence, and null
     * means no match anywhere below the view.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code screen as the drawer opens it for a mode (1 survey, 2 feedback, 3 quiz). */
    private static Activity codeScreen(int mode) {
        // Stores a session and opens the code screen directly, skipping the dashboard and drawer;
        // mode 2, for example, gives the feedback code screen used by the codes test.
        AppHost.signedIn();
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EnterKeyCodeActivity.class).putExtra("survey_screen", mode));
    }

    private static String alertText() {
        // The dialog must be showing before its message view is read, so this waits up to 10 for
        // it first.
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_message)).getText().toString();
    }

    private static View card(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so
        // callers first wait for all five cards to be attached.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void surveyByCodeAnsweredWithEveryCardTypeIsSent() throws Exception {
        // 246810 is the code of the survey titled Canteen survey in the default data.
        Activity survey = enterCode(fromDrawer(R.id.drawer_survey), "246810");
        assertEquals(SurveyQuestionsActivity.class, survey.getClass());
        View root = survey.getWindow().getDecorView();
        assertNotNull(withText(root, "Canteen survey"));
        View submit = withText(root, survey.getString(R.string.submit));
        assertEquals(View.VISIBLE, submit.getVisibility());

        RecyclerView list = survey.findViewById(R.id.surveyQuestionView);
        // Waits for the five cards, then notifyDataSetChanged and the layout wait rebind them so
        // that each holder shows its own question before it is read.
        AppHost.runUntil(() -> list.getChildCount() == 5, 5);
        list.getAdapter().notifyDataSetChanged();
        AppHost.runUntil(() -> !list.isLayoutRequested(), 5);
        // The first card is single choice with three radio buttons; the second is multiple choice
        // with three check boxes.
        assertEquals(3, ((ViewGroup) card(list, 0).findViewById(R.id.radioGroup)).getChildCount());
        assertEquals(3, ((ViewGroup) card(list, 1).findViewById(R.id.checkBoxLayout)).getChildCount());
        View opinion = card(list, 4);
        assertEquals("Anything else we should know?", ((TextView) opinion.findViewById(R.id.questionTitle)).getText().toString());
        // The number label of the fifth card, at position 4, contains 5.
        assertTrue(((TextView) opinion.findViewById(R.id.questionNumber)).getText().toString().contains("5"));
        assertEquals("Is the seating enough at lunch time?", ((TextView) card(list, 2).findViewById(R.id.questionTitle)).getText().toString());

        // Sometimes is the second option of question s1q1, so the server should record s1q1o2;
        // Breakfast and Night meal likewise become s1q2o1 and s1q2o3.
        withText(card(list, 0), "Sometimes").performClick();
        withText(card(list, 1), "Breakfast").performClick();
        withText(card(list, 1), "Night meal").performClick();
        withText(card(list, 2), "Yes").performClick();
        ((RatingBar) card(list, 3).findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) opinion.findViewById(R.id.txtFeedBack)).setText("More fruit");
        AppHost.screenshot(survey, "survey-answered");
        submit.performClick();

        Activity thanks = AppHost.next(10);
        assertEquals(ThanksSurveyActivity.class, thanks.getClass());
        // The stored responses are matched as substrings, so key order matters: option comes
        // before questionId in each answer.
        String sent = ApiStubServer.dataJson(port, "surveyResponses");
        assertTrue(sent, sent.contains("\"option\":[\"s1q1o2\"],\"questionId\":\"s1q1\""));
        assertTrue(sent, sent.contains("\"option\":[\"s1q2o1\",\"s1q2o3\"],\"questionId\":\"s1q2\""));
        // The rating goes out as the text of its star count, so 4 stars become the string 4.
        assertTrue(sent, sent.contains("\"option\":[\"4\"],\"questionId\":\"s1q4\""));
        assertTrue(sent, sent.contains("\"option\":[\"More fruit\"],\"questionId\":\"s1q5\""));
    }

    @Test
    public void quizByQrCodeShowsTheScore() throws Exception {
        Activity codeScreen = fromDrawer(R.id.drawer_quiz);
        assertEquals(EnterKeyCodeActivity.class, codeScreen.getClass());
        // The scan button leads from the code screen to the camera screen instead of typing a
        // code.
        codeScreen.findViewById(R.id.scanQrCode).performClick();
        Activity scan = AppHost.next(5);
        assertEquals(ScanQrCodeActivity.class, scan.getClass());
        // Drains the camera screen's permission prompt so that the next screen taken is the quiz.
        unanswered();
        Fragment camera = ((ScanQrCodeActivity) scan).getSupportFragmentManager().findFragmentById(R.id.qrCodeFragmentContainer);
        // Reads the fragment's private listener by reflection, so a built barcode can be delivered
        // without a camera frame.
        Field listener = CameraScanFragment.class.getDeclaredField("qrDetectionListener");
        listener.setAccessible(true);
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        // 112233 is the quiz code, the same one the codes test later types in; both the raw value
        // and the display value are set.
        barcode.rawValue = barcode.displayValue = "112233";
        ((CameraScanFragment.QrDetectionListener) listener.get(camera)).onQrDetected(barcode);

        Activity quiz = AppHost.next(10);
        assertEquals(QuizQuestionsActivity.class, quiz.getClass());
        ViewPager pager = quiz.findViewById(R.id.questionsPager);
        View root = quiz.getWindow().getDecorView();
        View next = withText(root, quiz.getString(R.string.next));
        next.performClick();
        // Next with no option chosen raises the enter-data alert; its positive button dismisses
        // it.
        assertEquals(quiz.getString(R.string.enter_data), alertText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_positive_button).performClick();
        // Green and then Red are both tapped, yet only one option is sent for q1q1, so the quiz
        // keeps a single choice per question.
        withText(pager, "Green").performClick();
        withText(pager, "Red").performClick();
        next.performClick();
        // Page changes are not immediate, so each step waits for the next page's option text and
        // the pager index before tapping.
        AppHost.runUntil(() -> withText(pager, "Parking lot A") != null && pager.getCurrentItem() == 1, 5);
        withText(pager, "Parking lot A").performClick();
        next.performClick();
        // On the last page the same button's label turns into submit, which the wait also checks.
        AppHost.runUntil(() -> withText(pager, "Gloves") != null && quiz.getString(R.string.submit).contentEquals(((TextView) next).getText()), 5);
        assertEquals(quiz.getString(R.string.submit), ((TextView) next).getText().toString());
        withText(pager, "Gloves").performClick();
        next.performClick();

        Activity result = AppHost.next(10);
        assertEquals(ThanksSurveyActivity.class, result.getClass());
        // The score of 2 out of 3 questions appears once loaded, and score 2 is also what reaches
        // the server.
        AppHost.runUntil(() -> withText(result.getWindow().getDecorView(), "2") != null, 5);
        AppHost.screenshot(result, "quiz-result");
        View shown = result.getWindow().getDecorView();
        assertNotNull(withText(shown, "2"));
        assertNotNull(withText(shown, "3"));
        assertNotNull(withText(shown, result.getString(R.string.final_score)));
        String sent = ApiStubServer.dataJson(port, "quizResponses");
        // The three answers are sent in page order, each with its selected option ids as numbers.
        assertTrue(sent, sent.contains("\"answers\":[{\"questionId\":\"q1q1\",\"selected\":[2]},{\"questionId\":\"q1q2\",\"selected\":[1]},{\"questionId\":\"q1q3\",\"selected\":[1]}]"));
        assertTrue(sent, sent.contains("\"score\":2"));
        // Only the presence of a duration is checked, because its value depends on elapsed time.
        assertTrue(sent, sent.contains("\"duration\":"));
    }

    @Test
    public void codesOpenTheirOwnKindAndOthersShowTheAlert() {
        Activity feedback = codeScreen(2);
        PinEntryView pin = feedback.findViewById(R.id.pinEntryView);
        // 999999 matches no code; dismissing the alert clears the pin view, as the length check
        // shows.
        pin.getText().append("999999");
        assertEquals(feedback.getString(R.string.invalid_key_code), alertText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_positive_button).performClick();
        assertEquals(0, pin.getText().length());
        // 246810 is a survey code, so the feedback screen also refuses it as invalid.
        pin.getText().append("246810");
        assertEquals(feedback.getString(R.string.invalid_key_code), alertText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_positive_button).performClick();
        // 135790 is a feedback form's code, and it opens the same questions screen that surveys
        // use.
        Activity form = enterCode(feedback, "135790");
        assertEquals(SurveyQuestionsActivity.class, form.getClass());
        assertNotNull(withText(form.getWindow().getDecorView(), "Safety week feedback"));

        Activity quiz = codeScreen(3);
        ((PinEntryView) quiz.findViewById(R.id.pinEntryView)).getText().append("445566");
        // 445566 is refused as a deactivated quiz code; the message joins the quiz label, a space
        // and the deactivation text.
        assertEquals(quiz.getString(R.string.quiz) + " " + quiz.getString(R.string.error_deactivate_code), alertText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_positive_button).performClick();
        assertEquals(QuizQuestionsActivity.class, enterCode(quiz, "112233").getClass());
    }

    @Test
    public void accessCodeMustHaveSixCharacters() {
        // validateCode sets isCodeValid from inputCode: an unset code, five characters and seven
        // characters all fail, while six mixed letters and digits pass.
        AccessCodeViewModel model = new AccessCodeViewModel(RuntimeEnvironment.getApplication());
        model.validateCode();
        assertFalse(model.isCodeValid.getValue());
        model.inputCode.setValue("12345");
        model.validateCode();
        assertFalse(model.isCodeValid.getValue());
        model.inputCode.setValue("1234567");
        model.validateCode();
        assertFalse(model.isCodeValid.getValue());
        model.inputCode.setValue("A1B2C3");
        model.validateCode();
        assertTrue(model.isCodeValid.getValue());
    }

    @Test
    public void quizKeepsOneAnswerPerQuestion() {
        QuizViewModel model = new QuizViewModel(RuntimeEnvironment.getApplication());
        // Parses a question with sub-questions a (options 1 Yes and 2 No) and b (option 7 Up)
        // straight into the response model.
        model.currentQuestion.setValue(new Gson().fromJson("{\"_id\":\"q\",\"quiz\":["
                + "{\"_id\":\"a\",\"options\":[{\"id\":\"1\",\"value\":\"Yes\"},{\"id\":\"2\",\"value\":\"No\"}]},"
                + "{\"_id\":\"b\",\"options\":[{\"id\":\"7\",\"value\":\"Up\"}]}]}",
                QuizResponse.QuizResultResponse.QuizQuestionResponse.class));
        // yes differs in case from Yes; whatever it records for a is replaced by the later answer.
        answer(model, 0, "a", "yes");
        answer(model, 1, "b", "Up");
        // Answering a again removes its earlier entry and appends a new one, which is why b comes
        // first, and a holds 2 for No.
        answer(model, 0, "a", "No");
        assertEquals("[{\"questionId\":\"b\",\"selected\":[7]},{\"questionId\":\"a\",\"selected\":[2]}]",
                new Gson().toJson(model.selectedAnswers.getValue()));
        // Down is no option of b, so b's entry is replaced by one with an empty selection and
        // moves to the end.
        answer(model, 1, "b", "Down");
        assertEquals("[{\"questionId\":\"a\",\"selected\":[2]},{\"questionId\":\"b\",\"selected\":[]}]",
                new Gson().toJson(model.selectedAnswers.getValue()));
    }

    private static void answer(QuizViewModel model, int index, String questionId, String option) {
        // Sets every input the view model reads, then selectOption records the choice for that
        // sub-question.
        model.currentIndex.setValue(index);
        model.selectedQuestionId.setValue(questionId);
        model.selectedOption.setValue(option);
        model.selectOption();
    }

    @Test
    public void surveyCountsOneAnswerPerCardAndNeedsThemAll() {
        // Mode 1 takes the code screen to surveys without going through the drawer.
        Activity survey = enterCode(codeScreen(1), "246810");
        RecyclerView list = survey.findViewById(R.id.surveyQuestionView);
        AppHost.runUntil(() -> list.getChildCount() == 5, 5);
        View submit = withText(survey.getWindow().getDecorView(), survey.getString(R.string.submit));
        // Every day and then Never leaves only Never, sent as s1q1o3, so the first card keeps one
        // choice.
        withText(card(list, 0), "Every day").performClick();
        withText(card(list, 0), "Never").performClick();
        // Two taps on Breakfast select it and then deselect it, leaving the second card with no
        // answer.
        withText(card(list, 1), "Breakfast").performClick();
        withText(card(list, 1), "Breakfast").performClick();
        withText(card(list, 2), "No").performClick();
        ((RatingBar) card(list, 3).findViewById(R.id.ratingBar)).setRating(2);
        TextView opinion = card(list, 4).findViewById(R.id.txtFeedBack);
        opinion.setText("Fine");
        // Text of only spaces, together with the empty second card, leaves the survey incomplete,
        // so submit raises the enter-data alert.
        opinion.setText("   ");
        submit.performClick();
        assertEquals(survey.getString(R.string.enter_data), alertText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_positive_button).performClick();
        // Answering card two and restoring the text completes every card, so the same submit now
        // goes through.
        withText(card(list, 1), "Evening snacks").performClick();
        opinion.setText("Fine");
        submit.performClick();
        assertEquals(ThanksSurveyActivity.class, AppHost.next(10).getClass());
        String sent = ApiStubServer.dataJson(port, "surveyResponses");
        assertTrue(sent, sent.contains("\"option\":[\"s1q1o3\"],\"questionId\":\"s1q1\""));
        assertTrue(sent, sent.contains("\"option\":[\"s1q2o2\"],\"questionId\":\"s1q2\""));
        assertTrue(sent, sent.contains("\"option\":[\"2\"],\"questionId\":\"s1q4\""));
    }

    @Test
    public void callBackRequestNeedsEveryFieldAndIsSent() {
        AppHost.signedIn();
        Activity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RequestCallbackActivity.class));
        // The first-name field starts with the signed-in user's id RN1001, so the phone number is
        // the first field found empty.
        assertEquals("RN1001", ((TextView) form.findViewById(R.id.first_name)).getText().toString());
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("Phone number can't be empty", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.first_name)).setText("  ");
        ((TextView) form.findViewById(R.id.phone)).setText("9000000001");
        // A first name of only spaces is refused as empty, once the phone number is filled.
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("First Name can't be empty", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.first_name)).setText("Asha");
        form.findViewById(R.id.submit_button).performClick();
        // Once the enquiry is sent the form closes, and the server's enquiries hold the new name
        // and number.
        assertTrue(AppHost.runUntil(form::isFinishing, 10));
        assertEquals("User Data Updated Successfully", ShadowToast.getTextOfLatestToast());
        String sent = ApiStubServer.dataJson(port, "enquiries");
        assertTrue(sent, sent.contains("\"firstName\":\"Asha\"") && sent.contains("\"mobileNumber\":\"9000000001\""));
    }

    @Test
    public void inAppFeedbackNeedsSmileyTagAndCommentAndIsSent() {
        AppHost.signedIn();
        Activity form = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserFeedbackActivity.class));
        // Tags appear only after a smiley is picked, and their text depends on which smiley it is.
        TextView secondTag = form.findViewById(R.id.second_tag);
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.feedback_category_mandatory), ShadowToast.getTextOfLatestToast());
        // Taps sad repeatedly within the wait until its tags have loaded and the second tag reads
        // Missing content.
        assertTrue(AppHost.runUntil(() -> {
            form.findViewById(R.id.sad).performClick();
            return "Missing content".contentEquals(secondTag.getText());
        }, 10));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tag_layout).getVisibility());
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.feedback_app_improvement_mandatory), ShadowToast.getTextOfLatestToast());
        secondTag.performClick();
        // a face switch drops the chosen tag: Neutral asks for one of its own
        form.findViewById(R.id.neutral).performClick();
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.feedback_app_improvement_mandatory), ShadowToast.getTextOfLatestToast());
        // Returning to Sad and choosing its tag again leaves only the comment missing.
        form.findViewById(R.id.sad).performClick();
        secondTag.performClick();
        ((TextView) form.findViewById(R.id.comment_box)).setText("  ");
        form.findViewById(R.id.submit).performClick();
        assertEquals(form.getString(R.string.feedback_comment_mandatory), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.comment_box)).setText("Search is hard to find");
        form.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.runUntil(form::isFinishing, 10));
        assertEquals(form.getString(R.string.api_success_message_feedback), ShadowToast.getTextOfLatestToast());
        String sent = ApiStubServer.dataJson(port, "feedback");
        // The sent record names the smiley as Sad and gives the chosen tag by its text.
        assertTrue(sent, sent.contains("\"feedback\":\"Sad\"") && sent.contains("\"tagName\":\"Missing content\""));
    }
}
