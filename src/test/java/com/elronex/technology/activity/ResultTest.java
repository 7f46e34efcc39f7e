/*
 * Checks ResultActivity and ReportListActivity under Robolectric: the counts, percent and remark
 * shown for given extras, the marks from shared scores, sharing, a review reached from a truly
 * submitted exam, and where each back path leads. open builds a result screen from the same extras
 * the exam sends.
 */
package com.elronex.technology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elronex.english.preposition.app.R;
import com.elronex.technology.model.ScoreEntry;
import com.elronex.technology.util.ExamSession;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8 to 12: the result screen, sharing, the review reached from a submitted exam, and back
 * from the result and the report; then the remark bands.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Example: open(20, 13) sends totalQ 20, correct 13 and incorrect 7.
     */
    private static ResultActivity open(int totalQ, int correct) {
        Intent intent = new Intent().putExtra("moc_no", "Mock Test 1").putExtra("totalQ", totalQ)
                .putExtra("correct", correct).putExtra("incorrect", totalQ - correct);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idling lets any posted start run before the shadow is asked for the next started intent,
     * which is null if nothing was started.
     */
    private static Intent clickAndFollow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * 13 correct out of 20 is 65 percent, which is the value the donut shows and which falls in
     * the Good band.
     */
    @Test
    public void resultShowsCountsPercentAndRemark() {
        ResultActivity result = open(20, 13);
        View root = result.getWindow().getDecorView();
        assertEquals("20", text(root, R.id.no_q));
        assertEquals("13", text(root, R.id.correct));
        assertEquals("7", text(root, R.id.wrong));
        assertEquals("Mock Test 1", text(root, R.id.test_name));
        assertEquals(65, ((DonutProgress) result.findViewById(R.id.donut_progress)).getProgress());
        assertEquals("Good", text(root, R.id.remarks));
    }

    /**
     * A default ScoreEntry holds zero correct and zero total marks, so the summed text reads 0/0.
     * The list is static, so it is cleared in finally to keep the entry out of other tests.
     */
    @Test
    public void sharedScoresShowAsMarksOutOfTotal() {
        ExamSession.scores.add(new ScoreEntry());
        try {
            assertEquals("0/0", text(open(20, 13).getWindow().getDecorView(), R.id.score));
        } finally {
            ExamSession.scores.clear();
        }
    }

    /**
     * With 100 questions the correct count equals the percent, so each row tests one band edge. 39
     * is red, 40 and 59 are yellow Average, 60 and 69 are Green Good, and 70, 79 and 80 are
     * Vilate.
     */
    @Test
    public void remarkBandsAndColoursAtTheirEdges() {
        Object[][] bands = {{39, "Need more practice", R.color.red}, {40, "Average", R.color.yellow},
                {59, "Average", R.color.yellow}, {60, "Good", R.color.Green}, {69, "Good", R.color.Green},
                {70, "Very Good", R.color.Vilate}, {79, "Very Good", R.color.Vilate},
                {80, "Excellent", R.color.Vilate}};
        for (Object[] band : bands) {
            TextView remarks = (TextView) open(100, (Integer) band[0]).findViewById(R.id.remarks);
            assertEquals("" + band[0], band[1], remarks.getText().toString());
            assertEquals("" + band[0], remarks.getResources().getColor((Integer) band[2]), remarks.getCurrentTextColor());
        }
    }

    /**
     * The started intent is a chooser wrapping the send intent under EXTRA_INTENT. Its text must
     * begin with the marks sentence, using 13 and 20 from the extras.
     */
    @Test
    public void shareOpensAChooserWithTheMarks() {
        Intent chooser = clickAndFollow(open(20, 13), R.id.share_btn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("In English preposition mock test i got 13 Marks out of 20"));
    }

    /**
     * Builds the result from the intent the exam actually started, so the review sees the reports
     * written at submit. Option A is chosen on question 1 and nothing on question 2. The two
     * negative presses pass the confirm dialog and then the score dialog.
     */
    @Test
    public void reviewListsEveryQuestionOfTheSubmittedExam() {
        OtherExamActivity exam = Robolectric.buildActivity(OtherExamActivity.class,
                new Intent().putExtra("moc_no", "Mock Test 1")).setup().get();
        exam.findViewById(R.id.lay_a).performClick();
        String optionA = text(exam.findViewById(R.id.lay_a), R.id.opt_a_text);
        clickAndFollow(exam, R.id.submit);
        ExamTest.press(AlertDialog.BUTTON_NEGATIVE);
        ExamTest.press(AlertDialog.BUTTON_NEGATIVE);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        Intent report = clickAndFollow(result, R.id.review_btn);
        assertEquals(ReportListActivity.class.getName(), report.getComponent().getClassName());
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class, report).setup().get();
        // Idling lets the list lay out, so its rows are bound before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.report_list);
        assertEquals(20, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(first, R.id.question).startsWith("1:-"));
        assertEquals("A. " + optionA, text(first, R.id.opt_a_text));
        assertEquals(optionA, text(first, R.id.selected_answer));
        String status = text(first, R.id.status);
        // Whether row 1 is CORRECT depends on whether option A happens to be that question's
        // answer, so the expected status is worked out rather than fixed.
        assertEquals(text(first, R.id.answer).equals(optionA) ? "CORRECT" : "INCORRECT", status);
        assertEquals("UNATTEMPTED", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.status));
    }

    /**
     * Each back path is checked on its own new result screen; system back must also finish the
     * screen.
     */
    @Test
    public void backFromResultOpensMockTestList() {
        ResultActivity result = open(20, 13);
        assertEquals(MockTestListActivity.class.getName(),
                clickAndFollow(result, R.id.back_btn).getComponent().getClassName());
        result = open(20, 13);
        result.onBackPressed();
        assertEquals(MockTestListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void backFromReportOpensMockTestList() {
        // Built with no intent extras, and both back paths must still lead to the mock-test list.
        ReportListActivity report = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        assertEquals(MockTestListActivity.class.getName(),
                clickAndFollow(report, R.id.back_btn).getComponent().getClassName());
        report = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        report.onBackPressed();
        assertEquals(MockTestListActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());
    }
}
