/*
 * Activity that only shows the about layout; it reads no intent extras and handles no clicks.
 */
package com.quanevan.mostpopularringtones;

import android.app.Activity;
import android.os.Bundle;

public class AboutApp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
