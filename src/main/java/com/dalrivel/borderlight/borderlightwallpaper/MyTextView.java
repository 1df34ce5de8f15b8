/*
 * A TextView inflated from layout XML that puts itself in the selected state at construction.
 * Marquee scrolling needs this state to animate without focus.
 */
package com.dalrivel.borderlight.borderlightwallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView{

    public MyTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        isInEditMode();
        // Selected so that marquee text scrolls
        setSelected(true);
    }
}
