package com.quanevan.mostpopularringtones;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class Removeads extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.removeads);
	}

	/**
	 * Opens this app's store page through a market: link, as moreApps does for the publisher.
	 */
	public void otvoriProdavnicu(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		startActivity(browserIntent);
	}
}
