package campus.app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrator.xzkd.HomeFragment;

/**
 * Message 1 turns the ad banner to its next page, then comes again after a few seconds.
 */
public class HomeHandler extends Handler {
    public HomeFragment fragment;

    public HomeHandler(HomeFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) return;
        if (fragment.adLoaded) fragment.adPager.setCurrentItem(fragment.adPager.getCurrentItem() + 1);
        sendEmptyMessageDelayed(1, 3000);
    }
}
