/*
 * Builds a title bar from up to six parts: left, right and centre texts, and left, right and
 * centre images. Each part is shown only if its bit is set in the flags attribute. The constructor
 * creates all six views, reads the styled attributes for background, flags, texts and images, and
 * adds only the flagged children in their positions. Every part and the bar itself send clicks to
 * onClick, which acts only for flagged parts. A click on the left image finishes the hosting
 * Activity.
 */
package com.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.library.ActionBarStyleable;

public class ActionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Flag bits, combined with OR in the flags attribute; for example, 13 is UP_LEFT, CENTER and
     * DOWN_LEFT, which shows the left text, the title and the left image.
     */
    public static final int UP_LEFT = 1, UP_RIGHT = 2;
    public static final int DOWN_LEFT = 8, DOWN_RIGHT = 16;
    public static final int CENTER = 4, CENTER_IMG = 32;

    /**
     * Normal and pressed text colours; they are package-visible so ActionBarTextView can swap
     * between them on touch.
     */
    int textColor = Color.parseColor("#333333");
    int pressedTextColor = Color.parseColor("#dedede");

    private ImageView leftImage, rightImage, centerImage;
    private TextView leftText, rightText, centerText;
    /**
     * Text sizes in sp, for the title and for the side texts.
     */
    private int titleSize = 18, textSize = 14;
    /**
     * Bit set of the shown parts; it starts at 0 and is set once, from the attributes, in the
     * constructor.
     */
    private int flags = 0;

    public ActionBar(Context context) {
        this(context, null, 0);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        centerImage = new ImageView(context);
        centerImage.setOnClickListener(this);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        // 14 dp of padding on every side enlarges the left image's tappable area.
        final int padding = dpToPx(getContext(), 14);
        leftImage.setPadding(padding, padding, padding, padding);
        leftImage.setOnClickListener(this);
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setOnClickListener(this);
        centerText = new TextView(context);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        centerText.setTextColor(textColor);
        centerText.setGravity(Gravity.CENTER);
        centerText.setOnClickListener(this);
        leftText = new ActionBarTextView(this, context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        leftText.setTextColor(textColor);
        leftText.setGravity(Gravity.CENTER);
        leftText.setOnClickListener(this);
        rightText = new ActionBarTextView(this, context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightText.setTextColor(textColor);
        rightText.setGravity(Gravity.CENTER);
        rightText.setOnClickListener(this);
        setOnClickListener(this);
        final TypedArray array = context.obtainStyledAttributes(attrs, ActionBarStyleable.ATTRS);
        Drawable bg = array.getDrawable(ActionBarStyleable.BACKGROUND);
        // With no background attribute, a colour resource is used instead.
        setBackground(bg == null ? new ColorDrawable(getResources().getColor(R.color.c1)) : bg);
        int flag = array.getInt(ActionBarStyleable.FLAGS, flags);
        // Children are added only when the attribute differs from the initial 0, so with no flags
        // the bar has no child views, although their texts and images are still set below.
        if (flags != flag) {
            flags = flag;
            removeAllViews();
            if (hasFlag(CENTER)) {
                // The title fills the bar's height and sits in the middle; the left and right
                // texts do the same against each edge, with a 10 dp margin.
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(CENTER_IN_PARENT, TRUE);
                addView(centerText, params);
            }
            if (hasFlag(UP_LEFT)) {
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(ALIGN_PARENT_LEFT, TRUE);
                params.leftMargin = dpToPx(context, 10);
                addView(leftText, params);
            }
            if (hasFlag(UP_RIGHT)) {
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = dpToPx(context, 10);
                params.addRule(ALIGN_PARENT_RIGHT, TRUE);
                addView(rightText, params);
            }

            // The images wrap their content; the centre one is centred in the bar and the side
            // ones are centred vertically against their edge.
            if (hasFlag(CENTER_IMG)) {
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(CENTER_IN_PARENT, TRUE);
                addView(centerImage, params);
            }

            if (hasFlag(DOWN_LEFT)) {
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_LEFT, TRUE);
                params.addRule(CENTER_VERTICAL, TRUE);
                addView(leftImage, params);
            }
            if (hasFlag(DOWN_RIGHT)) {
                final LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_RIGHT, TRUE);
                params.addRule(CENTER_VERTICAL, TRUE);
                addView(rightImage, params);
            }
        }
        centerText.setText(array.getString(ActionBarStyleable.TITLE));
        leftText.setText(array.getString(ActionBarStyleable.LEFT_TEXT));
        rightText.setText(array.getString(ActionBarStyleable.RIGHT_TEXT));
        leftImage.setImageDrawable(array.getDrawable(ActionBarStyleable.LEFT_IMAGE));
        rightImage.setImageDrawable(array.getDrawable(ActionBarStyleable.RIGHT_IMAGE));
        centerImage.setImageDrawable(array.getDrawable(ActionBarStyleable.CENTER_IMAGE));
        // The TypedArray must be recycled after its last read.
        array.recycle();
    }

    private boolean hasFlag(int flag) {
        // True only when every bit of flag is set; for the -1 that onClick uses for other views,
        // this holds only if flags is -1 too.
        return (flags & flag) == flag;
    }

    @Override
    public void onClick(View view) {
        int flag = -1;
        if (view == leftImage) {
            flag = DOWN_LEFT;
        } else if (view == leftText) {
            flag = UP_LEFT;
        } else if (view == rightImage) {
            flag = DOWN_RIGHT;
        } else if (view == rightText) {
            flag = UP_RIGHT;
        } else if (view == centerImage) {
            flag = CENTER_IMG;
        } else if (view == centerText) {
            flag = CENTER;
        }
        // Clicks on parts the flags do not enable stop here.
        if (!hasFlag(flag)) {
            return;
        }
        switch (flag) {
            case -1:
                break;
            // Only the left image has an action: it closes the Activity that hosts the bar, if the
            // context is one.
            case DOWN_LEFT:
                final Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
     */
    private static int dpToPx(Context context, float dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

}
