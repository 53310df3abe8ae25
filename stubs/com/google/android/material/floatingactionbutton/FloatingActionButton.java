// Stand-in for Material FloatingActionButton, as a plain android.widget.Button.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike Material's ImageButton-based button, this is a plain Button, with no icon or round shape.
 */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
