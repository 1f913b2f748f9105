package com.obranor.cooperationdhw.three;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.fragment.RankingFragment;

import org.junit.After;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The community's tests: the plaza as MainActivity's 社区 tab shows it, and the lists' rows and pulls. */
public abstract class CommunityTestBase extends AppTest {

    protected MainActivity main;

    /** Points the app at an address where the server answers every request with HTTP 404, or back at the server. */
    protected void offline(boolean off) {
        System.setProperty("backend.url", server.baseUrl() + (off ? "/offline" : ""));
    }

    @After
    public void online() {
        offline(false);
    }

    /** Opens the 社区 tab and waits for the 推荐 list's first page; returns that list. */
    protected RecyclerView openPlaza() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        waitFor(() -> page(RankingFragment.class) != null && page(RankingFragment.class).getView() != null);
        RecyclerView list = (RecyclerView) page(RankingFragment.class).getView().findViewById(R.id.find_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    protected <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the list's refresh layout down from the list's top (refresh) or up from its end (load more), as a finger does. */
    protected static void pull(RecyclerView list, boolean down) {
        row(list, down ? 0 : list.getAdapter().getItemCount() - 1);
        View layout = (View) list.getParent();
        float y = layout.getHeight() / 2f;
        float dy = (down ? 200 : -200) * layout.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + step * 20, action, 10, y + dy * Math.min(step, 4) / 4, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
