/*
 * Empty fragment; each feed page gets its int key as an argument.
 */
package com.oblelor.xqb.ui.fragment;

import android.support.v4.app.Fragment;

public class CommunityFragment extends Fragment {
}
