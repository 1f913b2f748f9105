package com.obranor.cooperationdhw.three;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;

import static org.robolectric.Shadows.shadowOf;

/** The futures screens' tests: pulls on their refresh layouts, their list rows, a backend that fails. */
public abstract class FuturesAppTest extends AppTest {

    /** Until the test ends every request fails (HTTP 404): the app's addresses point at a path nothing serves. */
    protected void offline() {
        System.setProperty("backend.url", server.baseUrl() + "/offline");
    }

    @After
    public void online() {
        System.setProperty("backend.url", server.baseUrl());
    }

    /** Scrolls the content to its top (pull down) or its end (pull up), drags it that way past the header or footer and lets go. */
    private static void pull(SmartRefreshLayout layout, int dy) {
        layout.getChildAt(2).scrollBy(0, -dy * 1000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy * 50, y + dy * 500, y + dy * 500};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pullDown(SmartRefreshLayout layout) {
        pull(layout, 1);
    }

    protected static void pullUp(SmartRefreshLayout layout) {
        pull(layout, -1);
    }

    /** The footer's label: "正在加载..." until the load is finished. */
    protected static String footer(SmartRefreshLayout layout) {
        return ((TextView) layout.getChildAt(1)).getText().toString();
    }

    protected static String header(SmartRefreshLayout layout) {
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
