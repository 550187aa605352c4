package com.miraps.HisnulMuslim;

import Adapters.CityChooseAdapter;
import Model.City;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import database.DbQueries;

import java.util.List;

/** The cities with their countries and a search over them; a tap stores that city's sun times. */
public class CityChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        final List<City> cities = new DbQueries(this).getCitiesList();
        final CityChooseAdapter adapter = new CityChooseAdapter(cities, this);
        final RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchWatcher(adapter));

        // getCitiesList fills the list on its own thread: rebind the rows until it stops growing
        list.postDelayed(new Runnable() {
            int shown = 0;

            @Override
            public void run() {
                if (cities.isEmpty() || cities.size() != shown) {
                    shown = cities.size();
                    adapter.notifyDataSetChanged();
                    list.postDelayed(this, 100);
                }
            }
        }, 100);
    }
}
