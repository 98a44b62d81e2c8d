/*
 * Small working replacement for StepsView of the StepsView library (io.canner:stepsview), which the
 * package registry here does not serve. Written for this app from its call sites, with only the
 * members the app calls: setCompletedPosition(int) and drawView(). The app never sets labels, so
 * this view draws no labels and does not need any.
 */
package io.canner.stepsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of step dots joined by a line. The dots up to and including the completed position are
 * filled (and the line up to the last of them drawn in the same colour); the rest are outlined.
 * The app's flows (sign-up, forgot password) have three steps, so three are drawn, or more when a
 * later position is marked completed.
 */
public class StepsView extends View {

    private static final int STEP_COUNT = 3;

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int completedPosition = -1;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        int accent = themeColor(context, android.R.attr.colorAccent, Color.rgb(0x3F, 0x51, 0xB5));
        donePaint.setColor(accent);
        donePaint.setStyle(Paint.Style.FILL);
        donePaint.setStrokeWidth(2 * density);
        todoPaint.setColor(Color.LTGRAY);
        todoPaint.setStyle(Paint.Style.STROKE);
        todoPaint.setStrokeWidth(2 * density);
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** Marks the steps 0..position as done; call {@link #drawView()} to show it. */
    public StepsView setCompletedPosition(int position) {
        completedPosition = position;
        return this;
    }

    /** Redraws the steps with the current completed position. */
    public void drawView() {
        requestLayout();
        invalidate();
    }

    private int stepCount() {
        return Math.max(STEP_COUNT, completedPosition + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(24 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = stepCount();
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(height / 2f, 8 * density);
        float cy = top + height / 2f;
        // The dots sit at the centres of equal slots across the width.
        float slot = width / count;
        for (int i = 0; i + 1 < count; i++) {
            float x1 = left + slot * (i + 0.5f) + radius;
            float x2 = left + slot * (i + 1.5f) - radius;
            canvas.drawLine(x1, cy, x2, cy, i < completedPosition ? donePaint : todoPaint);
        }
        for (int i = 0; i < count; i++) {
            float cx = left + slot * (i + 0.5f);
            boolean done = i <= completedPosition;
            canvas.drawCircle(cx, cy, done ? radius : radius - todoPaint.getStrokeWidth() / 2f,
                    done ? donePaint : todoPaint);
        }
    }
}
