// Stand-in for com.daimajia.swipe.SwipeLayout (swipelayout 1.2.0), whose classes need the pre-AndroidX support
// library, which no registry here serves, so it cannot load. As the passenger card uses it: the first child is the
// bottom view, the last child the surface; dragging the surface sideways reveals the bottom view (up to its width),
// a release past half of it leaves it open, and close() slides the surface back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /** How far the surface may move: the bottom view's width, to the left for a bottom view at the right edge. */
    private float reach() {
        View bottom = getChildAt(0);
        boolean right = (((LayoutParams) bottom.getLayoutParams()).gravity & 0x07) == 0x05;
        return right ? -bottom.getWidth() : bottom.getWidth();
    }

    public void close(boolean smooth) {
        slideTo(0, smooth);
    }

    private void slideTo(float x, boolean smooth) {
        if (smooth) surface().animate().translationX(x).setDuration(200).start();
        else surface().setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startTranslation = surface().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return super.onTouchEvent(ev);
        float reach = reach();
        float x = startTranslation + ev.getX() - downX;
        x = reach < 0 ? Math.max(reach, Math.min(0, x)) : Math.min(reach, Math.max(0, x));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                surface().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                slideTo(Math.abs(x) > Math.abs(reach) / 2 ? reach : 0, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
