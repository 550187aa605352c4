package com.miraps.HisnulMuslim;

import Adapters.CategoryAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import database.DbQueries;

/** The launcher: the categories from the bundled database, a search over them, the favourites and
 * the ways to the city choice and the settings. */
public class MainActivity extends Activity {

    CategoryAdapter adapter;
    DbQueries dbQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dbQueries = new DbQueries(this);
        adapter = new CategoryAdapter(dbQueries.geCategories(), this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchWatcher(adapter));
    }

    // rebinds the rows, so choices made in the settings show
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    public void chooseCity(View button) {
        startActivity(new Intent(this, CityChooseActivity.class));
    }

    public void openSettings(View button) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    // the favourites toggle: only the bookmarked categories while it is on, all of them after
    public void showFavourites(View toggle) {
        adapter.setFilter(((CompoundButton) toggle).isChecked() ? dbQueries.getFav() : dbQueries.geCategories());
    }
}
