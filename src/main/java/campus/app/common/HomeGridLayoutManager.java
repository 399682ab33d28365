/*
 * Grid layout manager for the home functions that refuses vertical scrolling, so the grid itself
 * never scrolls and the page around it does.
 */
package campus.app.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.dorrator.xzkd.HomeFragment;

/**
 * The home function grid; the page scrolls, the grid does not.
 */
public class HomeGridLayoutManager extends GridLayoutManager {
    public HomeGridLayoutManager(HomeFragment fragment, Context context, int span) {
        super(context, span);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
