/*
 * Lists the graded questions that the exam screen left in ExamSession.reports, in a vertical
 * RecyclerView backed by ReportAdapter. Both the back key and the on-screen back button open
 * MockTestListActivity and finish this screen.
 */
package com.elronex.technology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronex.english.preposition.app.R;
import com.elronex.technology.adapter.ReportAdapter;
import com.elronex.technology.application.MApplication;
import com.elronex.technology.model.ReportItem;
import com.elronex.technology.util.ExamSession;

import java.util.ArrayList;

public class ReportListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    private ArrayList<ReportItem> reportItems;
    private String mocNo;
    private Bundle extras;

    /**
     * Goes to the test list rather than back to the result screen, which closed itself when
     * opening this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ReportListActivity.this, MockTestListActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        ((MApplication) getApplication()).loadAds(
                ReportListActivity.this,
                null,
                getString(R.string.admob_banner_id),
                getString(R.string.admob_fullpage_id));
        // moc_no arrives from ResultActivity's review action and is kept only when extras are
        // present.
        extras = getIntent().getExtras();
        if (extras != null) {
            mocNo = extras.getString("moc_no");
        }

        recyclerView = (RecyclerView) findViewById(R.id.report_list);
        // Uses the shared list directly, so it shows whatever the most recent showResult built.
        reportItems = ExamSession.reports;


        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportListActivity.this, MockTestListActivity.class);
                startActivity(intent);
                ((MApplication) getApplication()).loadAds(
                        ReportListActivity.this,
                        null,
                        getString(R.string.admob_banner_id),
                        getString(R.string.admob_fullpage_id));
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ReportAdapter(reportItems, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
