/*
 * Draws the page dots for a ViewPager. setViewPager registers this view as the pager's page-change
 * listener and sets currentPage from the pager. onPageSelected then updates currentPage and
 * redraws, and onDraw lays out one circle per adapter page, centred across the view's width. Only
 * page selection matters here, so the scroll callbacks are left empty.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page of the pager it follows, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPagerListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The 2px stroke outlines the dots of the pages that are not selected, because those are
        // drawn in STROKE style.
        paint.setStrokeWidth(2);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // Redrawing here shows the dots for the starting page without waiting for the first page
        // change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager is called, or while the pager has no adapter, there is nothing to
        // count, so nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Each dot has a diameter of 2r and dot centres are 4r apart, so count dots span
        // (2*count-1)*2r, and left is the first centre. With height 40, width 200 and count 3:
        // r=10, span=100, left=(200-100)/2+10=60, so the centres fall at 60, 100 and 140.
        float left = (getWidth() - (count * 2 - 1) * 2 * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
