/*
 * Stand-in for the ViewTooltip library's ViewTooltip, written for this project (the library is not
 * served here). show() puts a small PopupWindow beside the view once the view is attached: a
 * TextView with the text on a rounded background of the colour, placed at the given side, closed
 * by a click on it when clickToHide is set. No arrow, no animation, no automatic hiding.
 */
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private final View view;
    private boolean clickToHide;
    private int corner = 30;
    private Position position = Position.TOP;
    private String text;
    private int color = Color.DKGRAY;

    private ViewTooltip(View view) {
        this.view = view;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public void show() {
        // A view not yet attached runs posted work when it is attached, so the popup gets a window.
        view.post(new Runnable() {
            @Override
            public void run() {
                showNow();
            }
        });
    }

    private void showNow() {
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        int padding = (int) (12 * view.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        textView.setBackground(background);

        final PopupWindow popup = new PopupWindow(textView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (clickToHide) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }

        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        int x;
        int y;
        switch (position) {
            case LEFT:
                x = -width;
                y = -(view.getHeight() + height) / 2;
                break;
            case RIGHT:
                x = view.getWidth();
                y = -(view.getHeight() + height) / 2;
                break;
            case BOTTOM:
                x = (view.getWidth() - width) / 2;
                y = 0;
                break;
            default:
                x = (view.getWidth() - width) / 2;
                y = -(view.getHeight() + height);
                break;
        }
        popup.showAsDropDown(view, x, y);
    }
}
