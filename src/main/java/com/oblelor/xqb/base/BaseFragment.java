/*
 * Base fragment that inflates a fixed layout and then calls its three setup hooks in order: head,
 * content, location. It also turns visibility hints into isShow or isGone calls.
 */
package com.oblelor.xqb.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private final int layoutId;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the view to the container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        initContent();
        initLocation();
    }

    /**
     * The hint can be set before onCreateView runs, so isShow and isGone must not assume the views
     * exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isShow();
        } else {
            isGone();
        }
    }

    protected abstract void initHead();

    protected abstract void initContent();

    protected abstract void initLocation();

    protected abstract void isShow();

    protected abstract void isGone();

    public void showToast(String msg) {
        ((BaseAppCompatActivity) getActivity()).showToast(msg);
    }
}
