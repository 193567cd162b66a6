/*
 * Lists the city names from a string array resource and returns the tapped one to the caller
 * through setResult before finishing.
 */
package net.galtenex.seldenor.apublic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.galtenex.seldenor.expressbus.R;

/**
 * 选择城市，结果：RESULT_OK，extra "picked_city"
 */
public class CityPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.city_picker_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final so the click listener can index it; the adapter and the result read this same
        // array, so list positions line up with it.
        final String[] cities = getResources().getStringArray(R.array.city_picker_cities);
        ListView listView = (ListView) findViewById(R.id.city_picker_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // E.g. tapping position 2 returns cities[2] under "picked_city"; the back button
                // finishes without setResult, so the caller gets RESULT_CANCELED with no data.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", cities[position]));
                finish();
            }
        });
    }
}
