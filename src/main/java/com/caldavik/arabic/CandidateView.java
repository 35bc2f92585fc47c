package com.caldavik.arabic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestion strip: the suggestions in one row, dragged sideways when they don't fit. A tap
 * on one hands its index to CaldaVik.pickSuggestionManually.
 */
public class CandidateView extends View {

    private static final int TEXT_COLOR = 0xFF202020;
    /** The colour of the "Add to Dictionary" offer, while CaldaVik.addColorDict is set. */
    private static final int ADD_COLOR = 0xFF1565C0;
    private static final int DIVIDER_COLOR = 0xFF9E9E9E;

    private CaldaVik mService;
    List<String> mSuggestions = new ArrayList<String>();
    private float[] mWordX = new float[0];
    private final Paint mPaint = new Paint();
    private final int mGap;
    private final int mTouchSlop;
    private float mDownX;
    private int mDownScroll;
    private boolean mDragged;

    public CandidateView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mGap = (int) (12 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
        setBackgroundColor(0xFFECEFF1);
    }

    public void setService(CaldaVik listener) {
        mService = listener;
    }

    public void setSuggestions(List<String> suggestions, boolean completions, boolean typedWordValid) {
        mSuggestions = suggestions == null ? new ArrayList<String>() : new ArrayList<String>(suggestions);
        // mWordX[i] is where word i starts; the last entry is the end of the row.
        mWordX = new float[mSuggestions.size() + 1];
        float x = 0;
        for (int i = 0; i < mSuggestions.size(); i++) {
            mWordX[i] = x;
            x += mPaint.measureText(mSuggestions.get(i)) + 2 * mGap;
        }
        mWordX[mSuggestions.size()] = x;
        // Android 15 leaves the area that holds the candidates frame hidden once the strip was
        // hidden when the window's fullscreen mode was applied; older Android kept it visible.
        if (getParent() != null && getParent().getParent() instanceof View) {
            ((View) getParent().getParent()).setVisibility(VISIBLE);
        }
        scrollTo(0, 0);
        invalidate();
    }

    public void clear() {
        setSuggestions(null, false, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + 2 * mGap;
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mSuggestions.size(); i++) {
            mPaint.setColor(CaldaVik.addColorDict ? ADD_COLOR : TEXT_COLOR);
            canvas.drawText(mSuggestions.get(i), mWordX[i] + mGap, baseline, mPaint);
            mPaint.setColor(DIVIDER_COLOR);
            canvas.drawLine(mWordX[i + 1], mGap / 2, mWordX[i + 1], getHeight() - mGap / 2, mPaint);
        }
    }

    /** The index of the word under x, counted from the start of the row, or -1. */
    private int wordAt(float x) {
        for (int i = 0; i < mSuggestions.size(); i++) {
            if (x >= mWordX[i] && x < mWordX[i + 1]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownScroll = getScrollX();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    int max = (int) Math.max(0, mWordX[mSuggestions.size()] - getWidth());
                    scrollTo((int) Math.min(max, Math.max(0, mDownScroll + mDownX - event.getX())), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                int index = wordAt(event.getX() + getScrollX());
                if (!mDragged && index >= 0 && mService != null) {
                    mService.pickSuggestionManually(index);
                }
                break;
        }
        return true;
    }
}
