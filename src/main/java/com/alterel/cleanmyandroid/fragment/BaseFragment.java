/*
 * Base fragment that, in onViewCreated, calls initViews with the created view and then initData,
 * in that order; subclasses also serve as click listeners.
 */
package com.alterel.cleanmyandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected abstract void initViews(View view);
	protected abstract void initData();

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initViews(view);
		
		initData();
	}
	
}
