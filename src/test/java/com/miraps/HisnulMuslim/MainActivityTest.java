package com.miraps.HisnulMuslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsCategoriesAndOpensTheirTexts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(4, list.getChildCount());
        TextView morning = (TextView) list.getChildAt(0).findViewById(R.id.message);
        assertEquals("أَذْكَارُ الصَّبَاحِ", morning.getText().toString());

        morning.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ZekrActivity zekr = Robolectric.buildActivity(ZekrActivity.class, opened).setup().get();
        ViewPager pager = (ViewPager) zekr.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
