/*
 * Draws a row of dots, one per page of the bound pager's adapter, with the selected page's dot
 * white and the others grey. setViewPager copies the current item and registers a page-change
 * listener that updates selected and redraws. onDraw calls getCount on every pass, so the number
 * of dots follows the adapter whenever the view redraws.
 */
package com.melnomex.photosuit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled. The pager must have its adapter
 * when it is bound.
 */
public class DotIndicator extends View {
    public ViewPager viewPager;
    public int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4 dp in pixels, and the gap between dot centres is three radii.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        invalidate();
    }

    public int getCount() {
        // Without a pager or adapter the count is zero, so onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float gap = radius * 3;
        // This centres the row. Example: 5 dots, radius 8 px at density 2 and a 200 px wide view
        // give a gap of 24, so the first dot is at (200 - 4*24)/2 = 52 and the last at 148.
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
