/*
 * Supplies a fragment base with a cached host activity, a reused toast, and shortcuts for wiring
 * clicks and launching screens. Subclasses must implement onFragmentResume.
 */
package com.zentania.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.zentania.common.StringUtil;
import com.zentania.view.TitleBar;

/** Fragment 父类 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    
    /**
     * Null until onActivityCreated runs, so showToast has no context before then.
     */
    public Activity mActivity;
    
    public TitleBar titleBar;
    
    public Toast toast = null;
    
    /**
     * Uses the same reuse as BaseActivity: the first call fixes the length, and later calls only
     * change the text.
     */
    private void showToast(String text, int length) {
        if (!StringUtil.isBlank(text)) {
            if (toast == null) {
                toast = Toast.makeText(mActivity, text, length);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }
    
    /**
     * Does nothing; subclasses that register views through setOnClickListener override it.
     */
    @Override
    public void onClick(View v) {
        
    }
    
    public abstract void onFragmentResume();
    
    public void refer() {
    }
    
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Searches the host activity's whole view tree rather than only this fragment's views,
            // and needs the fragment to be attached.
            if (getActivity().findViewById(id) != null)
                getActivity().findViewById(id).setOnClickListener(this);
        }
    }
    
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
    
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // Launches through the host activity, so the fragment must be attached.
        getActivity().startActivity(intent);
    }
}
