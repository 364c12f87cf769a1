/*
 * Gives the TitleBar styleable array and each of its attribute indexes a constant name. Each index
 * is a position within ATTRS, so the indexes are only meaningful on a TypedArray obtained with
 * that same array.
 */
package com.library;

import com.calvetec.spirit.R;

/**
 * The attributes com.library.widgets.ActionBar reads, from the TitleBar styleable in res/values/attrs.xml.
 */
public final class ActionBarStyleable {

    public static final int[] ATTRS = R.styleable.TitleBar;
    public static final int BACKGROUND = R.styleable.TitleBar_barBackground;
    public static final int FLAGS = R.styleable.TitleBar_flags;
    public static final int TITLE = R.styleable.TitleBar_barTitle;
    public static final int LEFT_TEXT = R.styleable.TitleBar_leftText;
    public static final int RIGHT_TEXT = R.styleable.TitleBar_rightText;
    public static final int LEFT_IMAGE = R.styleable.TitleBar_leftImage;
    public static final int RIGHT_IMAGE = R.styleable.TitleBar_rightImage;
    public static final int CENTER_IMAGE = R.styleable.TitleBar_centerImage;

    /**
     * Not instantiable; the class holds constants only.
     */
    private ActionBarStyleable() {
    }
}
