package ixrivio.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixrivio.common.WebViewFragment;

import welnelor.doctor.R;

/** The page of a discovery entry, whose Url comes in the fragment's arguments. */
public class DiscoveryWebViewFragment extends WebViewFragment {
	public DiscoveryWebViewFragment() throws Throwable {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.web, container, false);
	}

	@Override
	protected String getUrl() {
		return getArguments().getString("Url");
	}
}
