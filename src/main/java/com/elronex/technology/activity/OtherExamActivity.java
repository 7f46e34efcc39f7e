/*
 * Runs a timed twenty-question multiple-choice exam. It reads questions from a UTF-16 text asset,
 * draws twenty distinct ones at random into questionPool, and shows them one at a time with
 * previous and next buttons that wrap around. Each chosen answer is kept twice: as a 1–4 code in
 * selections and as the option text on the Question. restoreSelection uses the code to redraw the
 * highlight when a question is shown again. Either the twenty-minute CountDownTimer or the
 * confirmed submit dialog calls showResult, which grades the pool into ExamSession.reports and
 * opens ResultActivity with the counts.
 */
package com.elronex.technology.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronex.english.preposition.app.R;
import com.elronex.technology.application.MApplication;
import com.elronex.technology.model.Question;
import com.elronex.technology.model.ReportItem;
import com.elronex.technology.util.ExamSession;
import com.elronex.technology.util.TimeFormatter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class OtherExamActivity extends Activity {

    /**
     * Answer code per pool position: 0 means unanswered and 1 to 4 mean options A to D.
     * pickRandomQuestions sizes it to the pool, so it stays null until loading has finished.
     */
    int[] selections;
    /**
     * currentIndex is the pool position on screen. totalQuestions holds the number of questions in
     * the whole file, not the pool size.
     */
    private int currentIndex = 0, totalQuestions;
    private TextView optionA, optionB, optionC, optionD,
            selectorA, selectorB, selectorC, selectorD,
            optionAText, optionBText, optionCText, optionDText,
            subjectView, timeLeftView;
    private LinearLayout layoutA, layoutB, layoutC, layoutD;
    /**
     * Static, so every instance of this activity shares it. It is set to pool entry 0 on load, and
     * to the entry at currentIndex on each previous or next click.
     */
    private static Question currentQuestion;
    private TextView questionText;
    private CountDownTimer timer;
    private String duration, testId, mocNo;
    /**
     * Static list of the twenty drawn questions. onCreate replaces it with a new empty list before
     * loading, so a draw made by an earlier instance is not carried over.
     */
    private static ArrayList<Question> questionPool;
    private ImageView nextButton, previousButton;
    private Bundle extras;
    private Context context;
    private int currentLetterIndex = 0;
    /**
     * Holds the line last read by the parser; once the read loop ends it is null.
     */
    private String lineBuffer = "";
    /**
     * The asset name is picked by indexing this array with currentLetterIndex. That index stays 0
     * in this class, so title/A.txt is the file read.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ArrayList<Question> allQuestions;


    /**
     * Clears the highlight from all twelve option views. It also marks the current question
     * unanswered by writing 0 into its selections slot, guarded by the totalQuestions bound.
     */
    private void resetBackgrounds() {

        optionA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));

        selectorD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));


        layoutB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        if (currentIndex < totalQuestions) {
            selections[currentIndex] = 0;
        }

    }

    /**
     * Shows currentQuestion with a 1-based number prefix; position 0, for example, shows "1:-"
     * before the text. The "" + concatenation turns a null option into the text "null".
     * restoreSelection then redraws any choice saved for this position.
     */
    private void updateQuestionView() {
        questionText.setText((currentIndex + 1) + ":-" + currentQuestion.getQuestionText());
        optionAText.setText("" + currentQuestion.getOptionA());
        optionBText.setText("" + currentQuestion.getOptionB());
        optionCText.setText("" + currentQuestion.getOptionC());
        optionDText.setText("" + currentQuestion.getOptionD());
        restoreSelection();
    }

    /**
     * Parses the asset into allQuestions and then draws the pool. Any exception, such as a missing
     * asset, is printed and the rest of loading is skipped.
     */
    private void loadQuestions() {

        try {
            // The stream is decoded as UTF-16, so the asset must be stored in that encoding for
            // readLine to split it into the expected lines.
            InputStream input = getAssets().open("title/" + letters[currentLetterIndex] + ".txt");
            BufferedReader in = new BufferedReader
                    (new InputStreamReader(input, "UTF-16"));


            int lineIndex = 0;
            // This local shadows the static currentQuestion field. It only collects the fields of
            // the record being parsed.
            Question currentQuestion = new Question();


            // Each question is six lines (text, four options, answer) followed by one separator line
            while ((lineBuffer = in.readLine()) != null) {
                switch (lineIndex) {
                    case 0:
                        currentQuestion.setQuestionText(lineBuffer);
                        break;
                    case 1:
                        currentQuestion.setOptionA(lineBuffer);
                        break;
                    case 2:
                        currentQuestion.setOptionB(lineBuffer);
                        break;
                    case 3:
                        currentQuestion.setOptionC(lineBuffer);
                        break;
                    case 4:
                        currentQuestion.setOptionD(lineBuffer);
                        break;
                    case 5:
                        currentQuestion.setAnswer(lineBuffer);
                        break;
                    // The seventh line of each block is the separator. Reaching it stores the
                    // filled question, starts a fresh one, and sets lineIndex to -1 so the
                    // increment below brings it back to 0. A question is added only when its
                    // separator line is read; lines after the last separator do not produce one.
                    default:
                        lineIndex = -1;
                        allQuestions.add(currentQuestion);
                        currentQuestion = new Question();
                        break;
                }

                lineIndex++;
            }
            in.close();
            // This file-wide count is the upper bound for the random indices drawn next.
            totalQuestions = allQuestions.size();
            pickRandomQuestions();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects twenty distinct random indices in a set; a repeated nextInt value does not grow the
     * set, so the loop keeps drawing. It then copies the matching questions in file order, not
     * draw order. For example, drawing 7 and then 2 puts question 2 ahead of question 7 in the
     * pool.
     */
    private void pickRandomQuestions() {
        Set<Integer> num = new HashSet<>();
        Random random = new Random();
        while (num.size() < 20) {
            int i = random.nextInt(totalQuestions);
            num.add(i);
            Log.e("random.nextInt(totalQ)", "" + i);
        }
        for (int i = 0; i < totalQuestions; i++) {
            if (num.contains(i)) {
                questionPool.add(allQuestions.get(i));
            }
        }

        // Makes the first pool entry current and allocates one selection slot per pool question,
        // each starting at 0.
        currentQuestion = questionPool.get(0);
        selections = new int[questionPool.size()];
    }


    /**
     * Binds the views, loads the questions and starts the timer. loadQuestions runs first so
     * selections and currentQuestion exist before any click handler can reach them. The test name
     * from the moc_no extra becomes the subject line.
     */
    public void initViews() {
        context = this;
        allQuestions = new ArrayList<>();

        loadQuestions();

        // Twenty minutes (1,200,000 ms) in one-second ticks.
        this.timer = new CountDownTimer((60 * 20 * 1000), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Below five minutes (300,000 ms) the clock text turns red. Nothing resets the
                // colour, so it stays red until the end.
                if (millisUntilFinished < (5 * 60000)) {
                    timeLeftView.setTextColor(getResources().getColor(R.color.red));
                }
                timeLeftView.setText(TimeFormatter.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {

                // Running out of time grades the exam exactly as a confirmed submit does.
                timeLeftView.setText("countdown 00:00");
                showResult();
            }
        };


        timeLeftView = (TextView) findViewById(R.id.time_left);
        questionText = (TextView) findViewById(R.id.question);

        optionA = (TextView) findViewById(R.id.opt_a);
        optionB = (TextView) findViewById(R.id.opt_b);
        optionC = (TextView) findViewById(R.id.opt_c);
        optionD = (TextView) findViewById(R.id.opt_d);

        layoutA = (LinearLayout) findViewById(R.id.lay_a);
        layoutB = (LinearLayout) findViewById(R.id.lay_b);
        layoutC = (LinearLayout) findViewById(R.id.lay_c);
        layoutD = (LinearLayout) findViewById(R.id.lay_d);


        selectorA = (TextView) findViewById(R.id.sel_a);
        selectorB = (TextView) findViewById(R.id.sel_b);
        selectorC = (TextView) findViewById(R.id.sel_c);
        selectorD = (TextView) findViewById(R.id.sel_d);

        optionAText = (TextView) findViewById(R.id.opt_a_text);
        optionBText = (TextView) findViewById(R.id.opt_b_text);
        optionCText = (TextView) findViewById(R.id.opt_c_text);
        optionDText = (TextView) findViewById(R.id.opt_d_text);
        extras = getIntent().getExtras();
        if (extras != null) {
            testId = extras.getString("id");
            mocNo = extras.getString("moc_no");
            duration = extras.getString("exm_duration");
        }
        // Started only after timeLeftView is bound, because every tick writes to it.
        this.timer.start();
        subjectView = (TextView) findViewById(R.id.subject);
        subjectView.setText("" + mocNo);
        previousButton = (ImageView) findViewById(R.id.pre);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From position 0, previous wraps to 19, the last slot of a twenty-question pool.
                currentIndex = (currentIndex <= 0) ? 19 : currentIndex - 1;
                currentQuestion = questionPool.get(currentIndex);
                updateQuestionView();
            }
        });

        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From position 19, next wraps back to 0.
                currentIndex = (currentIndex >= 19) ? 0 : currentIndex + 1;
                currentQuestion = questionPool.get(currentIndex);
                updateQuestionView();
            }
        });


    }

    /**
     * Redraws the saved choice for the current question. Code 0 clears the highlight, and codes
     * 1–4 replay selA to selD with a null view, which those handlers never read. Replaying writes
     * back the same code and option text, so the stored answer stays as it was.
     */
    public void restoreSelection() {
        if (currentIndex < totalQuestions) {
            switch (selections[currentIndex]) {
                case 0:
                    resetBackgrounds();
                    break;
                case 1:
                    selA(null);
                    break;
                case 2:
                    selB(null);
                    break;
                case 3:
                    selC(null);
                    break;
                case 4:
                    selD(null);
                    break;
            }

        }
    }


    /**
     * Grades every pool question into a ReportItem and adds it to a new ExamSession.reports list,
     * which replaces any earlier one. It then shows the score, and the OK button opens
     * ResultActivity.
     */
    public void showResult() {
        int correct = 0;
        ExamSession.reports = new ArrayList<>();


        for (int i = 0; i < questionPool.size(); i++) {
            ReportItem reportItem = new ReportItem();
            reportItem.setAnswer(questionPool.get(i).getAnswer());
            reportItem.setOptionA(questionPool.get(i).getOptionA());
            reportItem.setOptionB(questionPool.get(i).getOptionB());
            reportItem.setOptionC(questionPool.get(i).getOptionC());
            reportItem.setOptionD(questionPool.get(i).getOptionD());
            reportItem.setQuestion(questionPool.get(i).getQuestionText());
            reportItem.setSelectedAnswer(questionPool.get(i).getSelected());
            // attemptedIndex is the selection code as a string; choosing option C, for example,
            // stores "3".
            reportItem.setAttemptedIndex("" + selections[i]);
            // Status is decided in order. Selected text that matches the answer text, ignoring
            // case, is CORRECT. Otherwise code "0" is UNATTEMPTED, and anything else is INCORRECT.
            if (questionPool.get(i).getAnswer().equalsIgnoreCase(questionPool.get(i).getSelected())) {
                correct++;
                reportItem.setStatus("CORRECT");

            } else if (reportItem.getAttemptedIndex().equalsIgnoreCase("0")) {
                reportItem.setStatus("UNATTEMPTED");
            } else {
                reportItem.setStatus("INCORRECT");
            }
            ExamSession.reports.add(reportItem);
        }
        // Copied into a final local so the dialog listener can read it.
        final int correctTemp = correct;
        ContextThemeWrapper ctw = new ContextThemeWrapper(OtherExamActivity.this, R.style.AlertS);
        TextView textView = (TextView) new AlertDialog.Builder(ctw)
                .setMessage("You Got " + correct + "/" + questionPool.size())
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(OtherExamActivity.this, ResultActivity.class);
                        intent.putExtra("moc_no", mocNo);
                        intent.putExtra("totalQ", questionPool.size());
                        intent.putExtra("correct", correctTemp);
                        // Every question not counted correct is sent as incorrect, unattempted
                        // ones included; 12 correct out of 20 gives 8.
                        intent.putExtra("incorrect", questionPool.size() - correctTemp);
                        intent.putExtra("testName", mocNo);
                        startActivity(intent);
                        finish();

                    }
                })
                .show()
                .findViewById(android.R.id.message);
        // The message view exists only once show() has run, which is why it is looked up on the
        // shown dialog before its text is resized.
        textView.setTextSize(18);
    }


    /**
     * Asks before leaving. Yes opens MainActivity and finishes this screen, and the timer is then
     * cancelled in onDestroy; NO just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(OtherExamActivity.this, R.style.AlertS);
        new AlertDialog.Builder(ctw)
                .setMessage("Do you want to leave the test")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(OtherExamActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_exam);
        ((MApplication) getApplication()).loadAds(
                OtherExamActivity.this,
                null,
                null,
                getString(R.string.admob_fullpage_id));
        // Must exist before initViews runs, because pickRandomQuestions adds to it during loading.
        questionPool = new ArrayList<Question>();
        initViews();
        // Renders the first question once the views and the pool are ready.
        updateQuestionView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from running showResult after this activity has been
        // destroyed.
        timer.cancel();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Marks option A as chosen: it highlights A's three views, clears the other nine, and stores
     * code 1 plus the option text on the pool question. selB, selC and selD follow the same
     * pattern with codes 2, 3 and 4.
     */
    public void selA(View v) {

        optionA.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        optionB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));

        selectorB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorA.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        selectorC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));


        layoutB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutA.setBackground(getResources().getDrawable(R.drawable.option_bg2));
        layoutC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selections[currentIndex] = 1;
        questionPool.get(currentIndex).setSelected(questionPool.get(currentIndex).getOptionA());

    }

    public void selB(View v) {
        optionB.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        optionA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));

        selectorB.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        selectorA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));


        layoutB.setBackground(getResources().getDrawable(R.drawable.option_bg2));
        layoutA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selections[currentIndex] = 2;
        questionPool.get(currentIndex).setSelected(questionPool.get(currentIndex).getOptionB());

    }

    public void selC(View v) {
        optionC.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        optionA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));

        selectorB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorC.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        selectorD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));


        layoutB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutC.setBackground(getResources().getDrawable(R.drawable.option_bg2));
        layoutD.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selections[currentIndex] = 3;
        questionPool.get(currentIndex).setSelected(questionPool.get(currentIndex).getOptionC());
    }

    public void selD(View v) {
        optionD.setBackground(getResources().getDrawable(R.drawable.option_bg1));
        optionA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        optionC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));

        selectorB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        selectorD.setBackground(getResources().getDrawable(R.drawable.option_bg1));


        layoutB.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutA.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutC.setBackground(getResources().getDrawable(R.drawable.empty_boarder));
        layoutD.setBackground(getResources().getDrawable(R.drawable.option_bg2));
        selections[currentIndex] = 4;
        questionPool.get(currentIndex).setSelected(questionPool.get(currentIndex).getOptionD());
    }

    /**
     * Asks for confirmation before grading. Yes is attached as the negative button and calls
     * showResult; No has no listener and just closes the dialog.
     */
    public void submitExam(View v) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(OtherExamActivity.this, R.style.AlertS);
        TextView textView = (TextView) new AlertDialog.Builder(ctw).setMessage("Are you really want to submit your questions")
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showResult();
                    }
                })

                .setPositiveButton("No", null)
                .show()
                .findViewById(android.R.id.message);
        textView.setTextSize(18);
    }
}
