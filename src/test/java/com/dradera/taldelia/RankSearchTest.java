/*
 * Tests of the ranking tab's five sub-tabs and of search with its paged result list, run against
 * the stub backend. FEATURED gives, per sub-tab, the expected top three ids and titles and a
 * compact form of the list's ten ids; the ranking test expands it and compares each tap with the
 * id in the DetailsActivity intent. The search tests read the hot-term grid and follow a term or a
 * typed word into SerachResultActivity. awaitRows there waits for a row count and checks the last
 * laid-out row against productList. detailsId consumes the next started intent, and fragment finds
 * a fragment by class.
 */
package com.dradera.taldelia;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.SerachActivity;
import com.dradera.taldelia.ui.ui.index.SerachResultActivity;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt2;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt3;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt4;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt5;
import com.dradera.taldelia.ui.ui.index.fragment.Tab01Fragment;
import com.dradera.taldelia.ui.ui.index.fragment.Tab03Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankSearchTest {

    /**
     * Sub-tab labels in order; also used as assertion messages naming the sub-tab.
     */
    private static final String[] TITLES = {"总榜", "畅销网游", "新品网游", "畅销单机", "新品单机"};
    /**
     * CHILDREN[t] is the fragment class expected on sub-tab t.
     */
    private static final Class<?>[] CHILDREN = {Tab03ChildFragemnt.class, Tab03ChildFragemnt2.class,
            Tab03ChildFragemnt3.class, Tab03ChildFragemnt4.class, Tab03ChildFragemnt5.class};
    // Per sub-tab (catalogue sections): featured NO.1..NO.3 as id/title pairs, then the list's 10 ids as runs.
    private static final String[][] FEATURED = {
            {"203", "BT仙侠3", "305", "射击破解版5", "102", "黑科技修改器2", "201+6,301+4"},
            {"206", "BT传奇6", "207", "BT三国7", "208", "BT仙侠8", "206+10"},
            {"212", "BT三国12", "213", "BT仙侠13", "214", "BT西游14", "212+10"},
            {"301", "赛车破解版1", "302", "跑酷破解版2", "303", "消除破解版3", "301+10"},
            {"312", "跑酷破解版12", "313", "消除破解版13", "314", "塔防破解版14", "312+10"}};

    @Before
    public void setUp() {
        // Starts the stub backend for the app; the returned server is not needed here.
        AppHost.server();
    }

    @Test
    public void rankingTabShowsFiveSubTabsWhoseEntriesOpenDetails() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        // Searching from the bottom bar, not from main, finds the bar's own ll_tab_03.
        View bar = (View) main.findViewById(R.id.ll_index).getParent();
        bar.findViewById(R.id.ll_tab_03).performClick();
        AppHost.run(300);
        Tab03Fragment tab03 = fragment(main.getSupportFragmentManager().getFragments(), Tab03Fragment.class);
        TabLayout tabs = tab03.getView().findViewById(R.id.tabLayout);
        ViewPager pager = tab03.getView().findViewById(R.id.viewpager);
        assertEquals(5, tabs.getTabCount());
        for (int t = 0; t < 5; t++) {
            assertEquals(TITLES[t], tabs.getTabAt(t).getText().toString());
            tabs.getTabAt(t).select();
            AppHost.run(200);
            assertEquals(t, pager.getCurrentItem());
            Fragment child = (Fragment) fragment(tab03.getChildFragmentManager().getFragments(), CHILDREN[t]);
            View root = child.getView();
            RecyclerView rv = root.findViewById(R.id.rv);
            // Waits for ten items both in the adapter and as laid-out children, so each row's view
            // holder exists below.
            AppHost.until(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() == 10, 15000);
            String[] f = FEATURED[t];
            // Slot k holds "NO.(k+1)": rl_02 is NO.1, rl_01 NO.2 and rl_03 NO.3, with id f[2k] and
            // title f[2k+1].
            int[] slots = {R.id.rl_02, R.id.rl_01, R.id.rl_03};
            for (int k = 0; k < 3; k++) {
                View slot = root.findViewById(slots[k]);
                assertEquals(TITLES[t], "NO." + (k + 1) + "," + f[2 * k + 1], String.join(",", AppHost.texts(slot)));
                slot.performClick();
                assertEquals(f[2 * k], detailsId());
            }
            List<String> ids = new ArrayList<>();
            // Expands runs of ids: "201+6,301+4" gives 201 to 206 and then 301 to 304, ten ids in
            // list order.
            for (String run : f[6].split(",")) {
                String[] p = run.split("\\+");
                for (int n = 0; n < Integer.parseInt(p[1]); n++) {
                    ids.add(String.valueOf(Integer.parseInt(p[0]) + n));
                }
            }
            for (int i = 0; i < 10; i++) {
                View row = rv.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().length() > 0);
                row.performClick();
                // Row i must open details for the i-th expanded id.
                assertEquals(TITLES[t], ids.get(i), detailsId());
            }
        }
    }

    @Test
    public void rankingSlotsTappedEarlyOpenNothingAndALateAnswerSparesALeftSubTab() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop Main's permission request
        }
        // Each sub-tab fragment is added straight to the main container and its slots tapped
        // before any data arrives, then detached.
        for (Class<?> cls : CHILDREN) {
            Fragment child = (Fragment) cls.newInstance();
            main.getSupportFragmentManager().beginTransaction().add(R.id.fl, child).commitNow();
            for (int slot : new int[]{R.id.rl_02, R.id.rl_01, R.id.rl_03}) {
                child.getView().findViewById(slot).performClick();
            }
            main.getSupportFragmentManager().beginTransaction().detach(child).commitNow();
        }
        // Early taps must start nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Two seconds let late answers reach the detached fragments without a crash.
        AppHost.withoutCrash(() -> AppHost.run(2000));
    }

    @Test
    public void searchShowsHotTermsAndATermOrTypedWordOpensItsResults() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        Tab01Fragment home = fragment(main.getSupportFragmentManager().getFragments(), Tab01Fragment.class);
        home.getView().findViewById(R.id.iv_serach).performClick();
        SerachActivity search = (SerachActivity) AppHost.awaitNext(5000);
        RecyclerView grid = search.findViewById(R.id.rv);
        // Eight hot terms, laid out as eight children, so getChildAt reads each one.
        AppHost.until(() -> grid.getAdapter().getItemCount() == 8 && grid.getChildCount() == 8, 15000);
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            terms.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        assertEquals("加速器", terms.get(0));
        assertTrue(terms.toString(), terms.contains("辅助"));

        // Taps the term by its position in the grid.
        grid.getChildAt(terms.indexOf("辅助")).performClick();
        SerachResultActivity results = (SerachResultActivity) AppHost.next();
        assertEquals("辅助", results.getIntent().getStringExtra("value"));
        assertTrue(AppHost.texts(results).contains("搜索结果"));
        List<String> names = awaitRows(results, 10);
        for (String name : names) {
            assertTrue(name, name.contains("辅助"));
        }
        // The third row must open details for the product at index 2.
        results.rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(results.productList.get(2).getId(), detailsId());

        EditText field = search.findViewById(R.id.et_serach_value);
        field.setText("加速器");
        // Tapping iv_down searches for the typed word, whose five rows must all start with the
        // expected prefix.
        search.findViewById(R.id.iv_down).performClick();
        SerachResultActivity typed = (SerachResultActivity) AppHost.next();
        assertEquals("加速器", typed.getIntent().getStringExtra("value"));
        for (String name : awaitRows(typed, 5)) {
            assertTrue(name, name.startsWith("黑科技加速器"));
        }
    }

    @Test
    public void emptyFieldSearchesTheHint() {
        SerachActivity search = AppHost.launch(SerachActivity.class);
        EditText field = search.findViewById(R.id.et_serach_value);
        // The field starts empty, so the search must send the hint text as its value.
        assertEquals("", field.getText().toString());
        search.findViewById(R.id.iv_down).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SerachResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(field.getHint().toString(), started.getStringExtra("value"));
        assertEquals("王者荣耀", started.getStringExtra("value"));
    }

    @Test
    public void resultsPageByTenAndStopAtTheLastPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerachResultActivity.class);
        intent.putExtra("value", "破解版");
        SerachResultActivity results = AppHost.launch(SerachResultActivity.class, intent);
        awaitRows(results, 10);
        // Scrolling far past the end loads the next page: 10 rows, then 20, then 23.
        results.rv.scrollBy(0, 100000);
        awaitRows(results, 20);
        results.rv.scrollBy(0, 100000);
        List<String> names = awaitRows(results, 23);
        // The 23 names must all differ, so no page repeats rows.
        assertEquals(23, new HashSet<>(names).size());
        for (String name : names) {
            assertTrue(name, name.contains("破解版"));
        }
        assertEquals(3, results.pageIndex);
        // Past the last page a further scroll must leave pageIndex at 3 and the list at 23.
        results.rv.scrollBy(0, 100000);
        AppHost.run(3500);
        assertEquals(3, results.pageIndex);
        assertEquals(23, results.productList.size());
    }

    /**
     * Waits for count items, lets 100 ms of layout run, reads titles from productList, and checks
     * the last laid-out row shows the title at its adapter position.
     */
    private static List<String> awaitRows(SerachResultActivity results, int count) {
        RecyclerView rv = results.rv;
        AppHost.until(() -> rv.getAdapter().getItemCount() == count, 15000);
        AppHost.run(100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(results.productList.get(i).getTitle());
        }
        View row = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals(names.get(rv.getChildAdapterPosition(row)), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return names;
    }

    /**
     * Consumes the next started intent, which must be DetailsActivity, and returns its "id" extra.
     */
    private static String detailsId() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    /**
     * Returns the first fragment of the class; fails listing all fragments if none matches.
     */
    private static <T> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + fragments);
    }
}
