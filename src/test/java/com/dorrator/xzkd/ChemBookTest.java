/*
 * Covers the chemistry and book screens under Robolectric: a molecule table and a book list
 * filtered by a SearchView, a formula-mass calculator and an uncertainty calculator. list lays the
 * window out at 1080×1920 so the RecyclerView binds its visible rows before they are read. query
 * and reattach check that filtering reaches the adapter and survives the fragment's view being
 * rebuilt. calc drives both calculators through the same input, button and result ids.
 */
package com.dorrator.xzkd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import campus.app.common.Molecule;

@RunWith(RobolectricTestRunner.class)
public class ChemBookTest {

    static RecyclerView list(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return a.findViewById(R.id.recycler_view);
    }

    static RecyclerView reattach(android.support.v7.app.AppCompatActivity a) {
        android.support.v4.app.FragmentManager fm = a.getSupportFragmentManager();
        android.support.v4.app.Fragment f = fm.findFragmentById(R.id.list_frame);
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        return list(a);
    }

    /**
     * Sets the query without submitting it, then waits up to 100 rounds of 10 ms plus a looper
     * idle for the count to reach expected, so a result that arrives later is still seen. It
     * returns whatever count it reached, so the assert reports a mismatch instead of the test
     * hanging.
     */
    static int query(Activity a, String q, int expected) throws Exception {
        ((SearchView) a.findViewById(R.id.searchView)).setQuery(q, false);
        RecyclerView r = list(a);
        for (int i = 0; i < 100 && r.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lays the window out again so rows for the new results are bound.
        list(a);
        return r.getAdapter().getItemCount();
    }

    static String row(RecyclerView r, int i, int id) {
        return ((TextView) r.getChildAt(i).findViewById(id)).getText().toString();
    }

    static String calc(Activity a, String input) {
        ((EditText) a.findViewById(R.id.calc_input)).setText(input);
        a.findViewById(R.id.calc_button).performClick();
        return ((TextView) a.findViewById(R.id.calc_result)).getText().toString();
    }

    @Test
    public void moleculeTableListsAndFilters() throws Exception {
        Activity a = Robolectric.buildActivity(MolecularActivity.class).setup().get();
        RecyclerView r = list(a);
        assertEquals(Molecule.getAll().size(), r.getAdapter().getItemCount());
        assertEquals("水", row(r, 0, R.id.molecule_name));
        assertEquals("H2O", row(r, 0, R.id.molecule_formular));
        assertEquals("18.02", row(r, 0, R.id.molecule_mass));
        // Terms match separately: HCl holds only Cl and NaOH holds only Na.
        assertEquals(3, query(a, "Na Cl", 3));
        assertEquals("NaCl", row(r, 0, R.id.molecule_formular));
        assertEquals("HCl", row(r, 1, R.id.molecule_formular));
        assertEquals("NaOH", row(r, 2, R.id.molecule_formular));
        assertEquals(3, reattach((MolecularActivity) a).getAdapter().getItemCount());
    }

    @Test
    public void formulaMass() {
        Activity a = Robolectric.buildActivity(MolMassCalcActivity.class).setup().get();
        assertTrue(calc(a, "H2O").contains("18.02 g/mol"));
        // Surrounding spaces are ignored.
        assertTrue(calc(a, " Ca(OH)2 ").contains("74.09 g/mol"));
        assertTrue(calc(a, "TiO2").contains("79.87 g/mol") && calc(a, "SrCO3").contains("147.63 g/mol"));
        // Nested groups multiply: 15.999+1.008 = 17.007, ×4 = 68.028, +26.982 = 95.01, ×2 =
        // 190.02, +24.305 = 214.325.
        assertEquals(24.305 + 2 * (26.982 + 4 * (15.999 + 1.008)), Molecule.mass("Mg(Al(OH)4)2"), 1e-9);
        assertEquals("请输入化学式", calc(a, "  "));
        // An unknown symbol, unbalanced brackets, lower case, a leading digit and an empty group
        // are each echoed back after the error prefix.
        for (String bad : new String[]{"Xy2", "Ca(OH", "H2O)", "h2o", "2H", "()"})
            assertEquals("化学式有误：" + bad, calc(a, bad));
    }

    @Test
    public void uncertainty() {
        Activity a = Robolectric.buildActivity(UncertaintyActivity.class).setup().get();
        // Spaces, ASCII commas and full-width commas all separate values.
        double[] r = UncertaintyActivity.stats("1 2, 3，4");
        // For 1..4 the mean is 2.5 and the squared deviations sum to 5. The sample variance
        // divides by n−1 to give 5/3, and the A-type uncertainty divides the deviation by √4 = 2.
        assertArrayEquals(new double[]{2.5, Math.sqrt(5 / 3.0), Math.sqrt(5 / 3.0) / 2}, r, 1e-12);
        // The mean and deviation print with three decimals, and the uncertainty with four.
        assertEquals("平均值：2.500\n标准差：1.291\nA类不确定度：0.6455", calc(a, "1 2, 3，4"));
        assertEquals("请至少输入两个数", calc(a, "5"));
        assertEquals("请至少输入两个数", calc(a, ""));
        assertEquals("输入有误，请输入数字", calc(a, "1 x"));
    }

    @Test
    public void booksListFilterAndCopy() throws Exception {
        Activity a = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView r = list(a);
        assertEquals(4, r.getAdapter().getItemCount());
        assertEquals("微积分讲义", row(r, 0, R.id.book_name));
        assertEquals("林青", row(r, 0, R.id.book_author));
        assertEquals(2, ((android.view.ViewGroup) r.getChildAt(0).findViewById(R.id.book_tag)).getChildCount());
        assertEquals(3, query(a, "林青 计算机", 3));
        assertEquals("程序设计入门", row(r, 1, R.id.book_name));
        // Tapping a row copies the book's file name to the clipboard, not the title shown in the
        // row.
        r.getChildAt(1).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("程序设计入门_第三版.pdf", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("书名已复制，前往群文件下载", ShadowToast.getTextOfLatestToast());
        assertEquals(3, reattach((BookActivity) a).getAdapter().getItemCount());
    }
}
