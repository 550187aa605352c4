// Stand-in for the ShineButton library, which no registry serves: a check box, so a click toggles
// its checked state before its click listener runs, and the two states show apart.
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ShineButton extends CheckBox {

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
