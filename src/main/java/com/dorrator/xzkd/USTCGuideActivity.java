/*
 * Looks up a guide entry by the "index" extra, defaulting to 0, and shows its title as the screen
 * title and its content in the text view.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.widget.TextView;

public class USTCGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ustcguide);

        int index = getIntent().getIntExtra("index",0);
        GuideInfo info = GuideProvider.get(index);
        setTitle(info.getTitle());
        ((TextView)findViewById(R.id.guide_context)).setText(info.getContent());
    }
}
