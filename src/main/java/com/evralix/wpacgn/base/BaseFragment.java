/*
 * Base for fragments whose view comes from a layout id. onCreateView inflates it, binds the
 * ButterKnife fields, then calls initData with the saved state and then initViews, so both hooks
 * already see bound views. onDestroyView releases the binding.
 */
package com.evralix.wpacgn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds its views, then runs initData and initViews; unbinds when the
 * view goes.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before the two hooks, because they may use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected abstract int getLayoutId();
}
