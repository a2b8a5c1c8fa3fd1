/*
 * Shows a row of page markers for a ViewPager. It registers itself as the pager's page-change
 * listener, redraws on every event and forwards each event to one optional extra listener. Each
 * page of the adapter gets a square as tall as the view, centred horizontally with half-square
 * gaps. It uses the bitmaps from setIcons when both are loaded, otherwise red squares with a green
 * square for the selected page.
 */
package com.ixrinia.multiopticas.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    int pageSelected = 0;
    Bitmap normal, selected;
    Paint normalPaint, selectedPaint;
    Rect dstRect = new Rect();
    Rect srcRect;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    public Indicator(Context context) {
        super(context);
        init();
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Indicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setIcons(int normalId, int selectedId){
        normal = ((BitmapDrawable) this.getResources().getDrawable(normalId)).getBitmap();
        selected = ((BitmapDrawable) this.getResources().getDrawable(selectedId)).getBitmap();
        // The source rectangle is taken from the normal bitmap only, so both icons are scaled from
        // that size.
        srcRect = new Rect(0, 0, normal.getWidth(), normal.getHeight());
    }

    public void init(){
        normalPaint = new Paint();
        normalPaint.setColor(Color.RED);
        selectedPaint = new Paint();
        selectedPaint.setColor(Color.GREEN);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if(viewPager != null){
            // This replaces any listener already set on the pager; other code should register
            // through setOnPageChangeListener here to keep receiving events.
            this.viewPager.setOnPageChangeListener(this);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int itemSize = this.getHeight();
        int gap = itemSize/2;

        if(viewPager != null){
            PagerAdapter pagerAdapter = viewPager.getAdapter();

            if(pagerAdapter != null){
                int count = pagerAdapter.getCount();

                // Centres the whole row. With height 40 the gap is 20; for 3 pages the row is 3*40
                // + 2*20 = 160 wide, so in a 400-wide view it starts at 200 - 80 = 120. With 0
                // pages the loop below never runs.
                int startPos = (getWidth()/2) - (((count * itemSize) + ((count-1) * gap))/2);

                for(int i = 0; i != count; i++){
                    // Each square advances by one item plus one gap; for the example above the
                    // squares start at 120, 180 and 240.
                    int left = startPos + (i*(itemSize+gap));
                    dstRect.left = left;
                    dstRect.top = 0;
                    dstRect.right = left + itemSize;
                    dstRect.bottom = itemSize;

                    // Bitmaps are used only if both icons are loaded; otherwise the coloured
                    // squares are drawn.
                    if(normal != null && selected != null){
                        canvas.drawBitmap(i == pageSelected ? selected : normal, srcRect, dstRect, new Paint());
                    }else {
                        canvas.drawRect(left, 0, left + itemSize, itemSize, i == pageSelected ? selectedPaint : normalPaint);
                    }
                }

            }
        }


    }

    public void onPageScrollStateChanged(int pageState) {
        invalidate();

        if(onPageChangeListener != null){
            onPageChangeListener.onPageScrollStateChanged(pageState);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        invalidate();

        if(onPageChangeListener != null){
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        invalidate();
        // invalidate only schedules a redraw, so the draw that follows already sees the new page.
        pageSelected = position;

        if(onPageChangeListener != null){
            onPageChangeListener.onPageSelected(pageSelected);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
