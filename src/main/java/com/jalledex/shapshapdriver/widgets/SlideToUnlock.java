package com.jalledex.shapshapdriver.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalledex.shapshapdriver.R;

/**
 * A "slide to confirm" bar: a rounded coloured track with a centred label and a round thumb that
 * the driver drags from the left end. Releasing the thumb at the right end leaves it there and
 * calls the listener's onUnlock with the identifier given in setOnUnlockListener; releasing it
 * earlier sends it back to the start. A drag has to begin on the thumb, so a tap on the track does
 * not confirm anything. After an unlock the thumb stays at the end until reset() is called.
 */
public class SlideToUnlock extends RelativeLayout {

    /**
     * Told when the thumb has been slid all the way to the end.
     */
    public interface OnUnlockListener {
        void onUnlock(int identifier);
    }

    /** Progress (out of MAX) from which a release counts as slid to the end. */
    private static final int UNLOCK_THRESHOLD = 95;
    private static final int MAX = 100;

    /** The text shown on the track; callers read it to tell which step the slider is on. */
    public TextView label;

    private SeekBar seekBar;
    private GradientDrawable track;
    private OnUnlockListener listener;
    private int identifier;

    public SlideToUnlock(Context context) {
        super(context);
        init(context);
    }

    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideToUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int thumbSize = dp(48);
        int inset = dp(4);

        track = new GradientDrawable();
        track.setShape(GradientDrawable.RECTANGLE);
        track.setCornerRadius(thumbSize / 2f + inset);
        track.setColor(ContextCompat.getColor(context, R.color.slide_to_unlock_track));

        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        thumb.setSize(thumbSize, thumbSize);

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        seekBar.setProgress(0);
        seekBar.setBackground(track);
        seekBar.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        seekBar.setThumb(thumb);
        seekBar.setThumbOffset(0);
        seekBar.setSplitTrack(false);
        seekBar.setPadding(inset, inset, inset, inset);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar.setOnTouchListener(thumbOnlyTouchListener);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setPadding(thumbSize + inset, 0, inset, 0);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(CENTER_VERTICAL);
        // The label only shows text; touches pass through to the seek bar under it.
        label.setClickable(false);
        label.setFocusable(false);
        addView(label, labelParams);
    }

    /**
     * Registers the listener; onUnlock receives identifier, so one listener can serve several
     * sliders (callers pass the slider's view id).
     */
    public void setOnUnlockListener(OnUnlockListener listener, int identifier) {
        this.listener = listener;
        this.identifier = identifier;
    }

    /**
     * Puts the thumb back at the start so the slider can be used again.
     */
    public void reset() {
        seekBar.setProgress(0);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * Colours the track with the given colour resource.
     */
    public void setBackgroundColorSeekBar(int colorResId) {
        track.setColor(ContextCompat.getColor(getContext(), colorResId));
        seekBar.invalidate();
    }

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (bar.getProgress() >= UNLOCK_THRESHOLD) {
                bar.setProgress(MAX);
                if (listener != null) {
                    listener.onUnlock(identifier);
                }
            } else {
                bar.setProgress(0);
            }
        }
    };

    /**
     * Swallows a touch that does not start on the thumb, so the thumb cannot jump to where the
     * track was tapped.
     */
    private final OnTouchListener thumbOnlyTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Rect bounds = seekBar.getThumb().getBounds();
                float x = event.getX() - seekBar.getPaddingLeft() + seekBar.getThumbOffset();
                return x < bounds.left || x > bounds.right;
            }
            return false;
        }
    };

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
