// Stand-in for SlideMenuLayout (com.jkb.slidemenu, not served by any registry), written for this project: only the members the app calls.
package com.jkb.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Its first child is the left menu, its last child the content. The menu is hidden until opened,
 * then drawn over the content's left side; a touch on the content beside it closes it.
 */
public class SlideMenuLayout extends FrameLayout {
    private View leftMenu;
    private boolean leftOpen;

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftMenu = getChildAt(0);
        leftMenu.setVisibility(GONE);
        // Drawn last, so the menu lies over the content.
        leftMenu.bringToFront();
    }

    public void toggleLeftSlide() {
        leftOpen = !leftOpen;
        // The menu appears at once in this stub, whereas the library slides it in with a scroll
        // animation.
        leftMenu.setVisibility(leftOpen ? VISIBLE : GONE);
    }

    public boolean isLeftSlideOpen() {
        return leftOpen;
    }

    public void closeLeftSlide() {
        leftOpen = false;
        leftMenu.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return leftOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > leftMenu.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (leftOpen && ev.getActionMasked() == MotionEvent.ACTION_UP) closeLeftSlide();
        return leftOpen || super.onTouchEvent(ev);
    }
}
