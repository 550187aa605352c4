package com.miraps.HisnulMuslim;

import Adapters.ZekrPagerAdapter;
import Model.Zekr;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import database.DbQueries;

import java.util.ArrayList;

/** The texts of the category whose id comes in the extra "id", a page each. */
public class ZekrActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr);

        ArrayList<Zekr> azkar = new DbQueries(this).getAzkar(getIntent().getStringExtra("id"));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ZekrPagerAdapter(azkar, this));
        // getAzkar reverses the rows, so the first text is the last page and is read right to left
        pager.setCurrentItem(azkar.size() - 1);
    }
}
