/*
 * Launch screen: it prepares the preference store, then places the community tab fragment straight
 * into the window content, with no layout of its own.
 */
package com.oblelor.xqb;

import android.os.Bundle;

import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.ui.fragment.TabCommunityFragment;
import com.oblelor.xqb.util.PropertiesUtil;

public class MainActivity extends BaseAppCompatActivity {

    public TabCommunityFragment tabCommunityFragment = new TabCommunityFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first so the preference store exists before anything reads it.
        PropertiesUtil.init(this);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabCommunityFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabCommunityFragment.showSignIcon(true);
    }
}
