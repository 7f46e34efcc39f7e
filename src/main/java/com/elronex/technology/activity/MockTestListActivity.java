package com.elronex.technology.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elronex.english.preposition.app.R;

/**
 * Lists the mock tests named in R.array.mock_tests. Tapping one opens OtherExamActivity with the
 * extras it reads; every test draws from the same question asset.
 */
public class MockTestListActivity extends Activity {
    private ListView mockTestList;
    private String[] mockTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_list);
        mockTests = getResources().getStringArray(R.array.mock_tests);
        mockTestList = (ListView) findViewById(R.id.mock_test_list);
        mockTestList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mockTests));
        mockTestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MockTestListActivity.this, OtherExamActivity.class);
                intent.putExtra("id", "" + (position + 1));
                intent.putExtra("moc_no", mockTests[position]);
                // The exam's timer is fixed at 20 minutes.
                intent.putExtra("exm_duration", "20");
                startActivity(intent);
            }
        });
    }
}
