/*
 * Ties the view binding to the fragment's view, from onCreateView to onDestroyView, not to the
 * fragment itself. The toast, finish and start helpers act through the host activity, so they need
 * the fragment to be attached.
 */
package com.melrovel.lvke.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates getLayoutId() and binds its views; its host is a BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void showOneToast(String text) {
        ((BaseActivity) getActivity()).showOneToast(text);
    }

    public void finishActivity() {
        getActivity().finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a repeated onDestroyView does not unbind twice, and the next
            // onCreateView installs a fresh binder.
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
