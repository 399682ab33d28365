/*
 * Page listener for the home banner; it relies on the pager having one padding page on each side
 * of the N ads in MyApplication.adList. Only real pages update HomeFragment's adCurrentPosition
 * and the dots.
 */
package campus.app.common;

import android.support.v4.view.ViewPager;

import com.dorrator.xzkd.HomeFragment;
import com.dorrator.xzkd.MyApplication;

/**
 * Keeps the shown page and its dot; the padded pages 0 and N+1 jump to their twins N and 1 so the banner loops.
 */
public class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    public HomeFragment fragment;

    public AdPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        int n = MyApplication.adList.size();
        // With N = 3 the pages are 0 to 4: page 0 jumps to 3 and page 4 jumps to 1, without
        // animation. The jump selects the twin, which comes back here as a real page.
        if (position == 0) fragment.adPager.setCurrentItem(n, false);
        else if (position == n + 1) fragment.adPager.setCurrentItem(1, false);
        else {
            fragment.adCurrentPosition = position;
            fragment.refreshAdBanner();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
