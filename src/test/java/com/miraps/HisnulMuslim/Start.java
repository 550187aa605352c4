/*
 * Boots the app from the launch intent its manifest declares, not from a named activity. It prints
 * each visible text of the first screen, marking toggles as checked or not. It asserts nothing;
 * its output is a readable dump of that screen.
 */
package com.miraps.HisnulMuslim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the manifest declares it and prints what its launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the intent's component, so changing the manifest's launcher changes
        // what is printed.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        // Laying out at a fixed 480 by 800 makes the RecyclerView create its rows, which exist
        // only after layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        print(screen);
    }

    /**
     * Walks the view tree depth first, in child order, printing in that order.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint, so the search box shows its prompt.
            // Otherwise the text prints, even when it is empty.
            CharSequence shown = text.length() > 0 || text.getHint() == null ? text.getText() : text.getHint();
            // A toggle prints "[x] " or "[ ] " before its text, by its checked state.
            String mark = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            System.out.println(mark + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
