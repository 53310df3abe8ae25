/*
 * Adds no behaviour to ScrollView; its one constructor takes the (Context, AttributeSet) form used
 * when inflating from XML.
 */
package com.ralbera.mydiaryforreal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of open_diary_layout.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
