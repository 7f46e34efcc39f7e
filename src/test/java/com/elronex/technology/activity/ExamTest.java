/*
 * Drives OtherExamActivity under Robolectric after opening it with only the moc_no extra. Each
 * test gets a fresh activity from openExam. Helpers click a view and then run the main looper so
 * that posted work and dialogs settle, and the newest dialog is read through ShadowAlertDialog.
 * The question list is read by reflection from the static questionPool field, so the tests compare
 * the screen against whatever the asset parsed to rather than against fixed strings.
 */
package com.elronex.technology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elronex.english.preposition.app.R;
import com.elronex.technology.model.Question;
import com.elronex.technology.util.ExamSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Jobs 3 to 7 on the exam screen, opened as the mock-test list opens it, with the real asset
 * title/A.txt; then the parse and scoring rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private ActivityController<OtherExamActivity> controller;
    private OtherExamActivity exam;

    /**
     * setup runs create, start and resume, so the first question and the timer are live before
     * each test body starts.
     */
    @Before
    public void openExam() {
        controller = Robolectric.buildActivity(OtherExamActivity.class,
                new Intent().putExtra("moc_no", "Mock Test 1")).setup();
        exam = controller.get();
    }

    private String text(int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    /**
     * A click only queues work on the paused main looper; idling for zero time runs what is due
     * now without moving the clock.
     */
    private void click(int id) {
        exam.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /**
     * Advancing the looper clock is what fires the exam's countdown ticks, so each test controls
     * elapsed time exactly.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Package-visible so that ResultTest can answer the same dialogs. It always acts on the newest
     * dialog shown.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle(Duration.ZERO);
    }

    /**
     * Compares the resource id the drawable was created from rather than its pixels; this is how
     * option_bg1, option_bg2 and empty_boarder are told apart.
     */
    private int background(int id) {
        return shadowOf(exam.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * questionPool is static, so get(null) reads it. The cast is unchecked because reflection
     * returns Object.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<Question> pool() throws Exception {
        Field field = OtherExamActivity.class.getDeclaredField("questionPool");
        field.setAccessible(true);
        return (ArrayList<Question>) field.get(null);
    }

    private String startedActivity() {
        return shadowOf(exam).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Pressing next twenty times from question 1 must show twenty distinct texts and wrap back to
     * question 1. The set keys on the text after the number, so the numbering cannot make entries
     * differ. Pressing pre once from question 1 then wraps to question 20.
     */
    @Test
    public void examShowsTwentyDistinctQuestionsAndWrapsAtTwenty() throws Exception {
        String first = text(R.id.question);
        assertEquals("1:-" + pool().get(0).getQuestionText(), first);
        assertEquals(pool().get(0).getOptionD(), text(R.id.opt_d_text));
        Set<String> seen = new HashSet<>();
        for (int i = 1; i <= 20; i++) {
            assertTrue(text(R.id.question).startsWith(i + ":-"));
            seen.add(text(R.id.question).substring(text(R.id.question).indexOf(":-")));
            click(R.id.next);
        }
        assertEquals(20, seen.size());
        assertEquals(first, text(R.id.question));
        click(R.id.pre);
        assertEquals("20:-" + pool().get(19).getQuestionText(), text(R.id.question));
    }

    /**
     * Picking B stores code 2 and highlights both B's row and its letter. Leaving the question and
     * returning must restore that highlight. Picking D then stores 4, clears B's row and records
     * D's option text as the selection.
     */
    @Test
    public void choiceIsHighlightedRestoredAndReplaced() throws Exception {
        click(R.id.lay_b);
        assertEquals(2, exam.selections[0]);
        assertEquals(R.drawable.option_bg2, background(R.id.lay_b));
        assertEquals(R.drawable.option_bg1, background(R.id.opt_b));
        click(R.id.next);
        assertEquals(R.drawable.empty_boarder, background(R.id.lay_b));
        click(R.id.pre);
        assertEquals(R.drawable.option_bg2, background(R.id.lay_b));
        click(R.id.lay_d);
        assertEquals(4, exam.selections[0]);
        assertEquals(R.drawable.empty_boarder, background(R.id.lay_b));
        assertEquals(R.drawable.option_bg2, background(R.id.lay_d));
        assertEquals(pool().get(0).getOptionD(), pool().get(0).getSelected());
    }

    /**
     * The timer runs for 20 minutes. After 14:59 it shows 05:00 in its normal colour, and one
     * second later it shows 04:59 in red. Five more minutes reach zero, which scores the untouched
     * exam as 0/20; the dialog's negative button opens the result.
     */
    @Test
    public void countdownTurnsRedUnderFiveMinutesAndTimeUpScores() {
        TextView timeLeft = (TextView) exam.findViewById(R.id.time_left);
        int red = exam.getResources().getColor(R.color.red);
        idle(Duration.ofMinutes(14).plusSeconds(59));
        assertEquals("countdown 05:00", timeLeft.getText().toString());
        assertNotEquals(red, timeLeft.getCurrentTextColor());
        idle(Duration.ofSeconds(1));
        assertEquals("countdown 04:59", timeLeft.getText().toString());
        assertEquals(red, timeLeft.getCurrentTextColor());
        idle(Duration.ofMinutes(5));
        assertEquals("You Got 0/20", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ResultActivity.class.getName(), startedActivity());
    }

    /**
     * On the confirm dialog, positive means stay: the same dialog remains the newest and is
     * hidden. Negative submits the exam, and with nothing chosen all 20 questions count as
     * incorrect.
     */
    @Test
    public void submitAsksFirstThenScoresAndOpensResult() {
        click(R.id.submit);
        AlertDialog confirm = dialog();
        press(AlertDialog.BUTTON_POSITIVE);
        assertSame(confirm, dialog());
        assertFalse(confirm.isShowing());
        click(R.id.submit);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("You Got 0/20", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(20, result.getIntExtra("totalQ", -1));
        assertEquals(0, result.getIntExtra("correct", -1));
        assertEquals(20, result.getIntExtra("incorrect", -1));
        assertEquals("Mock Test 1", result.getStringExtra("moc_no"));
        assertTrue(exam.isFinishing());
    }

    /**
     * After the exam is destroyed, 21 minutes pass, beyond the timer's 20. The newest dialog must
     * still be the leave dialog, which shows that the timer posted no score.
     */
    @Test
    public void backAsksFirstAndAClosedExamShowsNothingLater() {
        exam.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        AlertDialog leave = dialog();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), startedActivity());
        assertTrue(exam.isFinishing());
        controller.pause().stop().destroy();
        idle(Duration.ofMinutes(21));
        assertSame(leave, dialog());
    }

    /**
     * Every parsed question must contain a blank of three underscores, and its answer must equal
     * one of its four options; a parse that drifts by a line breaks both checks.
     */
    @Test
    public void questionFileParsesInSevenLineBlocks() throws Exception {
        for (Question question : pool()) {
            assertTrue(question.getQuestionText(), question.getQuestionText().contains("___"));
            assertTrue(question.getQuestionText(), Arrays.asList(question.getOptionA(), question.getOptionB(),
                    question.getOptionC(), question.getOptionD()).contains(question.getAnswer()));
        }
    }

    /**
     * Setting the first answer to upper case and then choosing A shows that matching ignores case.
     * The second question gets an option that is not its answer, and the rest stay unchosen,
     * giving 1/20.
     */
    @Test
    public void scoringMatchesTheAnswerTextIgnoringCase() throws Exception {
        Question first = pool().get(0), second = pool().get(1);
        first.setAnswer(first.getOptionA().toUpperCase());
        click(R.id.lay_a);
        click(R.id.next);
        click(second.getAnswer().equals(second.getOptionA()) ? R.id.lay_b : R.id.lay_a);
        // Called directly, skipping the confirm dialog; it fills the ExamSession.reports that the
        // assertions read.
        exam.showResult();
        assertEquals("You Got 1/20", shadowOf(dialog()).getMessage().toString());
        assertEquals("CORRECT", ExamSession.reports.get(0).getStatus());
        assertEquals("INCORRECT", ExamSession.reports.get(1).getStatus());
        assertEquals("UNATTEMPTED", ExamSession.reports.get(2).getStatus());
    }
}
