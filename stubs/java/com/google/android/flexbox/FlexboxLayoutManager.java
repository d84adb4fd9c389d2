/*
 * Stand-in for the flexbox library's FlexboxLayoutManager, written for this project (flexbox is
 * not served here). It is the support library's StaggeredGridLayoutManager with two vertical
 * columns, so cards lay out in rows of two; an item inflated with width match_parent (a header)
 * or given a flex grow above zero takes a whole row. The other flex settings are accepted and
 * change nothing: no other direction, wrapping, justification or alignment.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends StaggeredGridLayoutManager {

    private static final int COLUMNS = 2;

    public FlexboxLayoutManager(Context context) {
        super(COLUMNS, VERTICAL);
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
    }

    public void setJustifyContent(int justifyContent) {
    }

    public void setAlignItems(int alignItems) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    public static class LayoutParams extends StaggeredGridLayoutManager.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            setFullSpan(width == MATCH_PARENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            setFullSpan(flexGrow > 0 || width == MATCH_PARENT);
        }

        public void setAlignSelf(int alignSelf) {
        }
    }
}
