/*
 * Builds a keyword box above a result list in code and reruns the place search after every text
 * change. The search is centred on the starting intent's latitude and longitude extras, uses its
 * "scope_key" extra as the scope, and asks for page 0 with up to 20 places. Tapping a row returns
 * that place and closes the screen.
 */
package com.alibaba.lightapp.runtime.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/** Keyword search for a place near the picker's location; the chosen place goes back as "poi_item_key". */
public class PoiSearchActivity extends DingtalkBaseActivity {
    public EditText keywordView;
    public ListView resultView;
    /**
     * Holds the places in the same order as the rows shown, so a row's position indexes the place
     * it shows.
     */
    public final List<PoiItem> results = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordView = new EditText(this);
        keywordView.setSingleLine(true);
        resultView = new ListView(this);
        root.addView(keywordView);
        root.addView(resultView);
        setContentView(root);
        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each edit starts a new search and replaces the whole
                // list.
                search(s.toString());
            }
        });
        resultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the index into results. This holds because
                // the adapter is rebuilt from this same list on every search.
                setResult(RESULT_OK, new Intent().putExtra("poi_item_key", results.get(position)));
                finish();
            }
        });
    }

    public void search(String keyword) {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which centres the search at latitude 0, longitude 0.
        LatLonPoint center = new LatLonPoint(intent.getDoubleExtra("default_location_latitude", 0),
                intent.getDoubleExtra("default_location_longitude", 0));
        results.clear();
        // A blank or whitespace-only keyword clears the list without searching. Otherwise the
        // keyword is trimmed first, so "  cafe " is searched as "cafe".
        if (!keyword.trim().isEmpty()) {
            results.addAll(PoiSearch.searchAround(center, intent.getIntExtra("scope_key", 0), keyword.trim(), 0, 20).getPois());
        }
        List<String> titles = new ArrayList<>();
        for (PoiItem item : results) {
            titles.add(item.getTitle());
        }
        // A new adapter holding only the titles replaces the old one on every search, including an
        // empty search.
        resultView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
