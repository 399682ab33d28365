/*
 * Starts WebViewerActivity from the ad fragment, with the ad's link as the "url" extra. The ad is
 * read from the fragment at click time, so if the fragment's ad has changed, the new link opens.
 */
package app.core.helper;

import android.content.Intent;
import android.view.View;

import com.dorrator.xzkd.AdFragment;
import com.dorrator.xzkd.WebViewerActivity;

/**
 * Opens the ad's link in WebViewerActivity.
 */
public class AdClickListener implements View.OnClickListener {
    public AdFragment fragment;

    public AdClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewerActivity.class);
        intent.putExtra("url", fragment.ad.getLink());
        fragment.startActivity(intent);
    }
}
