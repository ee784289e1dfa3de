package com.minozo.busbankdriver.ui.widget.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Side menu of one activity. attachToActivity moves the activity's content into this layout and
 * setMenu puts the menu behind it. Opening slides the content to the right until only
 * behindOffset of it is left on screen, with the shadow along its left edge and the menu fading in.
 * A tap on the visible strip of content closes the menu; with TOUCHMODE_MARGIN a swipe starting at
 * the left edge opens it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = Gravity.LEFT;
    public static final int TOUCHMODE_MARGIN = 1;
    public static final int SLIDING_CONTENT = 1;

    private static final int SLIDE_DURATION_MS = 250;
    private static final int TOUCH_MARGIN_DP = 48;

    private final FrameLayout content;
    private final int touchSlop;
    private final int touchMargin;
    private View menu;
    private int mode = LEFT;
    private boolean marginTouch;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    private float downX;
    private boolean edgeDrag;
    private boolean closeOnUp;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchMargin = (int) (TOUCH_MARGIN_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * The mode is the gravity the menu is laid out with; the content always slides to the right,
     * which suits LEFT, the only mode there is.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        marginTouch = touchMode == TOUCHMODE_MARGIN;
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidth = getResources().getDimensionPixelSize(dimenRes);
        invalidate();
    }

    public void setShadowDrawable(int drawableRes) {
        shadow = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /**
     * Must come before setMenu, which sizes the menu from it.
     */
    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * 0 keeps the menu fully opaque while it slides; 1 fades it in from transparent.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * SLIDING_CONTENT is the only style: the views under android.R.id.content move into this layout,
     * which takes their place, so activity.findViewById still finds them and the menu's views.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The menu sits below the content and leaves behindOffset free on the right, the strip of
     * content that stays visible while the menu is open. It is added first, so findViewById finds
     * its views before any of the content's.
     */
    public void setMenu(int layoutRes) {
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, mode);
        params.rightMargin = behindOffset;
        menu.setVisibility(INVISIBLE);
        addView(menu, 0, params);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showContent(boolean animate) {
        slide(false, animate);
    }

    public void toggle() {
        slide(!menuShowing, true);
    }

    private void slide(boolean open, boolean animate) {
        menuShowing = open;
        float target = open ? getWidth() - behindOffset : 0;
        content.animate().cancel();
        if (animate) {
            content.animate().translationX(target).setDuration(SLIDE_DURATION_MS)
                    .setUpdateListener(animation -> onSlid()).withEndAction(this::onSlid).start();
        } else {
            content.setTranslationX(target);
            onSlid();
        }
    }

    /**
     * Fades the menu by how far it is open and hides it once the content covers it again after
     * closing.
     */
    private void onSlid() {
        float open = content.getTranslationX() / Math.max(1, getWidth() - behindOffset);
        menu.setAlpha(1 - fadeDegree * (1 - open));
        menu.setVisibility(menuShowing || open > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int edge = (int) content.getTranslationX();
        if (shadow != null && edge > 0) {
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean taken = track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && closeOnUp)
            showContent(true);
        return taken || closeOnUp || edgeDrag;
    }

    /**
     * Returns true when this layout takes the gesture from the content: a touch on the visible
     * strip while the menu is open, or a rightward swipe from the left edge while it is closed.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            closeOnUp = menuShowing && downX >= content.getTranslationX();
            edgeDrag = !menuShowing && marginTouch && downX <= touchMargin;
            return closeOnUp;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && edgeDrag && ev.getX() - downX > touchSlop) {
            edgeDrag = false;
            slide(true, true);
            return true;
        }
        return false;
    }
}
