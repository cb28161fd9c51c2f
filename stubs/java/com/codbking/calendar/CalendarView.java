// Small working replacement written for this project for the codbking calendar
// (com.codbking.calendar), which no registry serves. Only what the app calls is here.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One month page: the day cells made by the adapter, seven to a row. A cell is a seventh of the
 * width wide and as high as its layout params ask (square when they don't).
 */
public class CalendarView extends ViewGroup {

    /** A tap on a day cell. */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, CalendarBean bean);
    }

    private List<CalendarBean> cells;
    private CaledarAdapter adapter;
    private OnItemClickListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the month (1..12) of the year. */
    void setMonth(int year, int month) {
        cells = CalendarUtil.monthCells(year, month);
        fill();
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        if (adapter == null || cells == null) {
            return;
        }
        for (int i = 0; i < cells.size(); i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(old, this, cells.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            final int position = i;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position, cells.get(position));
                }
            });
        }
        while (getChildCount() > cells.size()) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    private int cellHeight(View child, int cellWidth) {
        LayoutParams lp = child.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : cellWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cellHeight = cellHeight(child, cellWidth);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            if (i % 7 == 0) {
                height += cellHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (i % 7 == 6) {
                top += child.getMeasuredHeight();
            }
        }
    }
}
