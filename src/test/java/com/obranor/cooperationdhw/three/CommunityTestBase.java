/*
 * Base for tests of MainActivity's community tab. openPlaza starts the activity on tab 3, waits
 * until RankingFragment has a view and its list has rows, then returns that list and keeps the
 * activity in main for the subclass's assertions.
 */
package com.obranor.cooperationdhw.three;

import android.support.v7.widget.RecyclerView;

import com.obranor.cooperationdhw.three.activity.MainActivity;
import com.obranor.cooperationdhw.three.fragment.RankingFragment;

/** The community's tests: the plaza as MainActivity's 社区 tab shows it. */
public abstract class CommunityTestBase extends AppTest {

    /**
     * Set by openPlaza and null until it has been called, so a subclass must open the plaza before
     * it reads this field.
     */
    protected MainActivity main;

    /** Opens the 社区 tab and waits for the 推荐 list's first page; returns that list. */
    protected RecyclerView openPlaza() throws Exception {
        main = mainOnTab(3).get();
        waitFor(() -> fragment(main, RankingFragment.class) != null && fragment(main, RankingFragment.class).getView() != null);
        RecyclerView list = fragment(main, RankingFragment.class).getView().findViewById(R.id.find_recycler);
        waitFor(() -> count(list) > 0);
        return list;
    }
}
