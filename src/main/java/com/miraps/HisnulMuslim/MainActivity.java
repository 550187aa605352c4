package com.miraps.HisnulMuslim;

import Adapters.CategoryAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import database.DbQueries;

/** The launcher: the categories from the bundled database. */
public class MainActivity extends Activity {

    CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DbQueries dbQueries = new DbQueries(this);
        adapter = new CategoryAdapter(dbQueries.geCategories(), this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
