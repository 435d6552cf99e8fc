/*
 * Base fragment that inflates its layout and binds ButterKnife views. Once the view exists it
 * calls the optional hooks in a fixed order: getIntentData, initViews, addListeners, then
 * requestOnViewCreated. It also offers a loading popup, built lazily and tied to the host
 * activity.
 */
package com.obvara.buisness.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.pop.LoadingPop;
import com.obvara.buisness.view.LoadingDialog;

/*******************************************************************************
 * 功能描述	： fragment基类 <br>
 *******************************************************************************/

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mBaseActivity;
    private Unbinder unbinder;
    private LoadingPop loadingPop;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutResource();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; a subclass that
        // overrides this method without calling super leaves it null, and onDestroyView then
        // throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity, and
        // showDialog builds its popup from this field.
        mBaseActivity = (BaseActivity) getActivity();
        getIntentData();
        initViews(view);
        addListeners();
        requestOnViewCreated();
    }

    public void showDialog(boolean isShow) {
        if (isShow) {
            // Built on the first show and reused after that; hiding before any show does nothing.
            if (loadingPop == null) {
                loadingPop = new LoadingPop(mBaseActivity);
            }
            loadingPop.showPopupWindow();
        } else {
            if (loadingPop != null) {
                loadingPop.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void requestOnViewCreated() {
    }

    protected void getIntentData() {
    }

    protected void initViews(View view) {
    }

    protected void addListeners() {
    }

}
