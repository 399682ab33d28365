/*
 * Runs on the main looper, so the banner's page changes happen on the UI thread.
 */
package campus.app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrator.xzkd.HomeFragment;

/**
 * Message 1 (sent on resume) starts the ad banner's timer: message 2 comes after a few seconds, turns the
 * banner to its next page and comes again.
 */
public class HomeHandler extends Handler {
    public HomeFragment fragment;

    public HomeHandler(HomeFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 && msg.what != 2) return;
        // Message 1 only starts the chain, and message 2 advances the banner only while adLoaded
        // is set. Both post the next 2 after 3000 ms, so the timer keeps ticking before the ads
        // load.
        if (msg.what == 2 && fragment.adLoaded) fragment.adPager.setCurrentItem(fragment.adPager.getCurrentItem() + 1);
        sendEmptyMessageDelayed(2, 3000);
    }
}
