/*
 * Tests the resource screens. ResourceActivity lists one kind of resource per kind extra, taps
 * open guide, calculator or web screens, and kind 1 holds recently opened entries. start builds
 * any BaseActivity with one int or String extra. show lays a resource list out and checks its
 * title, and tap clicks a row, checks the target class and returns the intent it started.
 */
package com.dorrator.xzkd;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.logic.*;

@RunWith(RobolectricTestRunner.class)
public class ResourceTest {
    private BaseActivity start(Class<? extends BaseActivity> c, String key, Object v) {
        // The runtime type of v picks the putExtra overload, and (int) v unboxes the Integer.
        Intent i = v instanceof Integer ? new Intent().putExtra(key, (int) v) : new Intent().putExtra(key, (String) v);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Layout is needed so rows exist for clicks and text reads.
     */
    private ResourceFragment show(int kind) {
        BaseActivity a = start(ResourceActivity.class, "kind", kind);
        View d = a.getWindow().getDecorView();
        d.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        d.layout(0, 0, 1080, 1920);
        assertEquals(GuideInfo.getTitle(kind), a.getTitle());
        return (ResourceFragment) a.getSupportFragmentManager().findFragmentById(R.id.resource_frameLayout);
    }

    private Intent tap(ResourceFragment f, int position, Class<?> opened) {
        f.resourceList.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the fragment's own activity, the one that started the screen.
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(opened.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void eachKindIsTitledAndListed() {
        // Kind 1, the recent list, is empty before anything is opened.
        assertEquals(0, show(1).adapter.getItemCount());
        // The list for kind n sits at index n − 2.
        List<?>[] lists = {KindTwoResources.load(null), KindThreeResources.load(null),
                KindFourResources.load(null), KindFiveResources.load(null), KindSixResources.load(null)};
        for (int kind = 2; kind <= 6; kind++) {
            ResourceFragment f = show(kind);
            // No entry may use a plain http address.
            for (Object r : lists[kind - 2]) assertFalse(((Resource) r).getContent().startsWith("http:"));
            assertEquals(lists[kind - 2].size(), f.adapter.getItemCount());
            assertEquals(((Resource) lists[kind - 2].get(0)).getName(),
                    ((TextView) f.resourceList.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void tapsOpenTheRightScreens() {
        // A web entry passes its address as the url extra, and a guide entry passes its index.
        assertEquals("https://library.example.com", tap(show(3), 0, WebViewerActivity.class).getStringExtra("url"));
        assertEquals(1, tap(show(2), 1, USTCGuideActivity.class).getIntExtra("index", 0));
        tap(show(4), 5, UncertaintyActivity.class);
        ResourceFragment six = show(6);
        tap(six, 1, MolecularActivity.class);
        tap(six, 2, MolMassCalcActivity.class);
        tap(six, 3, WebViewerActivity.class);
    }

    @Test
    public void guideShowsTitleAndText() {
        BaseActivity a = start(USTCGuideActivity.class, "index", 2);
        // The index extra chooses which guide's title and text are shown.
        assertEquals(GuideProvider.get(2).getTitle(), a.getTitle());
        assertEquals(GuideProvider.get(2).getContent(),
                ((TextView) a.findViewById(R.id.guide_context)).getText().toString());
    }

    @Test
    public void openedResourceIsRecentUntilSwiped() {
        // Opening entries records them under kind 1, newest first, so the calculator opened second
        // is at position 0.
        tap(show(2), 1, USTCGuideActivity.class);
        tap(show(6), 2, MolMassCalcActivity.class);
        ResourceFragment recent = show(1);
        assertEquals(2, recent.adapter.getItemCount());
        tap(recent, 0, MolMassCalcActivity.class);
        assertEquals(1, tap(recent, 1, USTCGuideActivity.class).getIntExtra("index", 0));
        // Swiping removes the entry for good, so a fresh recent list starts with the guide.
        new TouchCallback(recent).onSwiped(recent.resourceList.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, recent.adapter.getItemCount());
        assertEquals(GuideProvider.get(1).getTitle(), show(1).resources.get(0).getName());
    }

    @Test
    public void webViewerLoadsAddressOrShowsText() {
        WebView web = start(WebViewerActivity.class, "url", "http://a.example.com").findViewById(R.id.web_view);
        assertEquals("http://a.example.com", shadowOf(web).getLastLoadedUrl());
        // Text that is not an address is loaded as page data instead of as a URL.
        web = start(WebViewerActivity.class, "url", "<p>hi</p>").findViewById(R.id.web_view);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        assertEquals("<p>hi</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
