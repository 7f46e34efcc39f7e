/*
 * Shows the outcome of a finished exam from the counts passed in the intent. The correct share
 * becomes a whole-number percentage, which sets the donut progress and picks one of five remarks.
 * Mark totals from ExamSession.scores are also summed into the score view. From here the user can
 * open the per-question report, share the result, or go back to the test list.
 */
package com.elronex.technology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.elronex.english.preposition.app.R;
import com.elronex.technology.application.MApplication;
import com.elronex.technology.model.ScoreEntry;
import com.elronex.technology.util.ExamSession;

public class ResultActivity extends AppCompatActivity {
    private Bundle extras;
    private Context context;
    int totalQ = 0, correctCount = 0, incorrectCount = 0;
    String mocNo = "";
    TextView totalQuestionsView, correctView, wrongView, testNameView, remarksView;
    private TextView scoreView;
    private int totalCorrectMarks = 0, totalMarks = 0;
    DonutProgress donutProgress;
    /**
     * Five remark texts share four colours; each remark is picked by the same percentage band as
     * its colour.
     */
    private String[] remarkTexts = {"Need more practice", "Average", "Good", "Very Good", "Excellent"};
    private int[] remarkColors = {R.color.red, R.color.yellow, R.color.Green, R.color.Vilate};

    /**
     * Reads totalQ, correct, incorrect and moc_no, the keys that OtherExamActivity sends, and
     * writes them into the views. It then derives the percentage and the remark.
     */
    private void populateResults() {
        extras = getIntent().getExtras();
        if (extras != null) {
            totalQ = extras.getInt("totalQ");
            correctCount = extras.getInt("correct");
            incorrectCount = extras.getInt("incorrect");
            mocNo = extras.getString("moc_no");
        }
        context = this;

        totalQuestionsView = (TextView) findViewById(R.id.no_q);
        totalQuestionsView.setText("" + totalQ);
        correctView = (TextView) findViewById(R.id.correct);
        correctView.setText("" + correctCount);
        wrongView = (TextView) findViewById(R.id.wrong);
        wrongView.setText("" + incorrectCount);

        testNameView = (TextView) findViewById(R.id.test_name);
        testNameView.setText(mocNo);
        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        scoreView = (TextView) findViewById(R.id.score);
        computeScores();
        // The integer division runs before the conversion to float, so the percentage is a whole
        // number. For example, 13 correct out of 20 gives 1300 / 20 = 65, which falls in the 60–70
        // band and shows "Good".
        float percent = (100 * correctCount) / totalQ;
        donutProgress.setProgress((int) percent);

        testNameView = (TextView) findViewById(R.id.test_name);
        testNameView.setText(mocNo);
        remarksView = (TextView) findViewById(R.id.remarks);
        // Bands: below 40, 40 up to 60, 60 up to 70, 70 up to 80, and 80 or more.
        if (percent < 40f) {
            remarksView.setText(remarkTexts[0]);
            remarksView.setTextColor(getResources().getColor(remarkColors[0]));
        } else if (percent >= 40f && percent < 60f) {
            remarksView.setText(remarkTexts[1]);
            remarksView.setTextColor(getResources().getColor(remarkColors[1]));
        } else if (percent >= 60f && percent < 70f) {
            remarksView.setText(remarkTexts[2]);
            remarksView.setTextColor(getResources().getColor(remarkColors[2]));

        } else if (percent >= 70f && percent < 80f) {
            remarksView.setText(remarkTexts[3]);
            remarksView.setTextColor(getResources().getColor(remarkColors[3]));

        } else if (percent >= 80f) {
            remarksView.setText(remarkTexts[4]);
            // Only four colours exist, so the top remark reuses the last one
            remarksView.setTextColor(getResources().getColor(remarkColors[3]));
        }

    }

    public void goBack(View v) {
        startActivity(new Intent(ResultActivity.this, MockTestListActivity.class));
        ((MApplication) getApplication()).loadAds(
                ResultActivity.this,
                null,
                getString(R.string.admob_banner_id),
                getString(R.string.admob_reward_video_id));
        finish();
    }

    /**
     * Adds up correct and total marks over every ExamSession.scores entry, rewriting the score
     * text after each one, so the last write shows the full totals. With no entries the text keeps
     * its layout value. The sums add to the fields, so each call builds on the previous totals.
     */
    public void computeScores() {
        for (int i = 0; i < ExamSession.scores.size(); i++) {
            ScoreEntry scoreEntry = ExamSession.scores.get(i);
            totalCorrectMarks += scoreEntry.correctMarks();
            totalMarks += scoreEntry.totalMarks();
            scoreView.setText(totalCorrectMarks + "/" + totalMarks);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first. Scores are then cleared so the next
        // result starts from zero, and goBack opens the test list.
        ExamSession.scores.clear();
        goBack(null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_result);
        ((MApplication) getApplication()).loadAds(
                ResultActivity.this,
                null,
                getString(R.string.admob_banner_id),
                getString(R.string.admob_reward_video_id));
        populateResults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the report list with the test name and closes this screen.
     */
    public void review(View v) {
        Intent reportIntent = new Intent(ResultActivity.this, ReportListActivity.class);
        reportIntent.putExtra("moc_no", mocNo);
        startActivity(reportIntent);
        finish();
    }

    /**
     * Shares a plain-text message with the correct count and the total through the system chooser.
     */
    public void shareMarks(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "In English preposition mock test i got " + correctCount + " Marks out of " + totalQ + "\n You also try \nhttps://play.google.com/store/apps/details?id=com.example.englishpreposition";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "English preposition mock test");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
