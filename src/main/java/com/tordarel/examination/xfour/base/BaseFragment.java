/*
 * Base for the fragments: it inflates the subclass's layout, binds ButterKnife fields to the new
 * view, then calls initView, and unbinds when the view is destroyed. It also keeps the attached
 * Context and offers a container field and a lazy-load hook for subclasses to override.
 */
package com.tordarel.examination.xfour.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    // The ad container; ads are not rebuilt here, so it stays empty.
    protected FrameLayout container;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    // Still in the CREATED state here, so initView may register for activity results.
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before initView lets initView use the bound views; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references, so the fragment holds no views once its view
        // is gone.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void attachContainer(FrameLayout container) {
        this.container = container;
    }

    // Ads are not rebuilt here: the lazy load runs at once.
    protected void triggerLazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }
}
