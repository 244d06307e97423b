// A small stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): the one a registry serves
// (io.github.h07000223:flycoTabLayout:3.0.0) binds only a ViewPager, the code gives it a ViewPager2.
// Compiled from stubs over the served class of the same name. setViewPager gives the pager an adapter
// of the fragments and one tab per title; the tabs follow the pager, a tapped tab turns it.
// Reads the served tl_indicator_color, tl_indicator_height, tl_textSelectColor, tl_textUnselectColor, tl_textsize.
package com.flyco.tablayout;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Each tab here takes an equal share of the width, and the strip never scrolls to keep the picked
 * tab in view, whereas the library's tabs can size to their titles and the strip scrolls to the
 * current one; there is also no tab-select listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight, textSize;
    private final int selectColor, unselectColor;
    private ViewPager2 pager;
    private int current;
    private float offset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicator.setColor(t.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xFF4A90E2));
        indicatorHeight = t.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * dp);
        selectColor = t.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF333333);
        unselectColor = t.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF999999);
        textSize = t.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * dp);
        t.recycle();
        tabs = new LinearLayout(context);
        addView(tabs, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The library takes the FragmentActivity as an argument; here it is found by unwrapping the
     * view's context, so a context chain with no FragmentActivity fails with an exception.
     */
    private static FragmentActivity activity(Context context) {
        while (!(context instanceof FragmentActivity)) context = ((ContextWrapper) context).getBaseContext();
        return (FragmentActivity) context;
    }

    public void setViewPager(ViewPager2 viewPager, String[] titles, ArrayList fragments) {
        pager = viewPager;
        pager.setAdapter(new FragmentStateAdapter(activity(getContext())) {
            @Override
            public Fragment createFragment(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        tabs.removeAllViews();
        for (int n = 0; n < titles.length; n++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[n]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int index = n;
            tab.setOnClickListener(v -> setCurrentTab(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                offset = 0;
                updateTabs();
            }
        });
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int n = 0; n < tabs.getChildCount(); n++) {
            ((TextView) tabs.getChildAt(n)).setTextColor(n == current ? selectColor : unselectColor);
        }
        invalidate();
    }

    public void setCurrentTab(int tab) {
        pager.setCurrentItem(tab);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        float left = tab.getLeft() + offset * tab.getWidth();
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(), indicator);
    }
}
