package adstub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.TextView;

import java.util.UUID;

/**
 * Stand-in shared by the ad SDK stand-ins in stubs/: no ad server is reachable, so a load answers
 * on the main looper, filled with a placeholder when the active network is connected and failed
 * when it is not; an interstitial is a full-screen "Ad" dialog that a tap closes.
 */
public final class PlaceholderAd {

	public static void load(final Context c, final Runnable filled, final Runnable failed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo ni = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			(ni != null && ni.isConnected() ? filled : failed).run();
		});
	}

	public static void fill(TextView v, int colour, int heightDp) {
		v.setText("Ad");
		v.setTextColor(Color.WHITE);
		v.setGravity(Gravity.CENTER);
		v.setBackgroundColor(colour);
		v.setMinHeight((int) (heightDp * v.getResources().getDisplayMetrics().density));
	}

	public static void show(Context c, int colour, Runnable opened, final Runnable closed) {
		final Dialog d = new Dialog(c, android.R.style.Theme_NoTitleBar_Fullscreen);
		TextView v = new TextView(c);
		fill(v, colour, 0);
		v.setTextSize(48);
		v.setOnClickListener(x -> d.dismiss());
		d.setContentView(v);
		d.setOnDismissListener(x -> closed.run());
		d.show();
		opened.run();
	}

	/** One id per install, made once and kept in the app's preferences. */
	public static synchronized String advertisingId(Context c) {
		String id = PreferenceManager.getDefaultSharedPreferences(c).getString("advertising_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			PreferenceManager.getDefaultSharedPreferences(c).edit().putString("advertising_id", id).commit();
		}
		return id;
	}
}
