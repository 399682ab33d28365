/*
 * Builds MainActivity with native graphics so the laid-out 1080×1920 window can be drawn into a
 * bitmap. The visible texts are gathered depth-first, printed and checked for the empty-state
 * lines. The drawing is written as a PNG before the asserts, so it exists even when one of them
 * fails.
 */
package com.dorrator.xzkd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: MainActivity shows the home page; prints its texts and saves target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsHomePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted start-up work must run before layout and drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screen texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Needs an existing target directory, and try-with-resources closes the stream.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        RecyclerView grid = activity.findViewById(R.id.homepage_function);
        // The home grid shows eight function cells, one of them being the extra entry.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertTrue(texts.contains("更多"));
        assertTrue(texts.contains("没有进行中的计划，点击新建>>"));
        assertTrue(texts.contains("课程还未设置，点击添加>>"));
        assertTrue(texts.contains("坚持过0分钟不玩手机\nFlag倒下过0次"));
        assertTrue(texts.contains("请登录"));
        ViewPager ads = activity.findViewById(R.id.ad_pager);
        // The ad pager has one wrap-around page beyond each end.
        assertEquals(MyApplication.adList.size() + 2, ads.getAdapter().getCount());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden or gone views are skipped along with their whole subtree, so only what is on
        // screen is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons count too, being TextView subclasses, while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
