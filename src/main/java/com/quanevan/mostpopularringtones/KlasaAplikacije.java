/*
 * Application object holding public state: a main-activity reference, five boolean flags and an
 * int counter, all left at defaults here.
 */
package com.quanevan.mostpopularringtones;

import android.app.Application;

public class KlasaAplikacije extends Application {

	public GlavnaActivity ga;

	public boolean zoviNaOnResume;
	public boolean gaStop;
	public boolean ssStop;
	public boolean aaStop;
	public boolean raStop;

	public int brojacReklama;
}
