package com.dorrator.xzkd;

import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.Fragment;

public class ResourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);

        // Without a "kind" extra this defaults to 0; the same value picks both the title and the
        // fragment type.
        int type = getIntent().getIntExtra("kind", 0);
        setTitle(GuideInfo.getTitle(type));

        androidx.fragment.app.i fragmentManager = r();
        Fragment fragment = fragmentManager.c(R.id.resource_frameLayout);

        // A new fragment is built only when the container lookup returns null, so an existing one
        // is kept.
        if (fragment == null) {
            Log.e("fragment","null");
            fragment = ResourceFragment.newInstance(type);
            androidx.fragment.app.o transaction = fragmentManager.a();
            transaction.b(R.id.resource_frameLayout, fragment);

            transaction.g();
        }
        else{
            Log.e("fragment","not null");
        }
    }
}
