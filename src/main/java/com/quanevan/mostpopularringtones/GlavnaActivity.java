/*
 * Shows a grid of bundled sounds that play in place when tapped, with the tapped cell's image
 * spinning while its sound plays, plus a play-all mode that steps through the grid on each
 * completion. Alongside, it drives several ad SDKs: on the first start after install a splash and
 * loader dialog wait for an interstitial to become ready and then show one, and a banner slot
 * falls back from the Facebook banner to AdMob to a downloaded image. Counters and flags persist
 * as private files, one string per file, through read and write. A phone-state listener registered
 * in onCreate and removed in onDestroy pauses playback when a call rings or is answered.
 */
package com.quanevan.mostpopularringtones;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Main screen activity; it also receives Supersonic interstitial callbacks itself, since setGaid
 * registers this object as the Supersonic listener.
 */
public class GlavnaActivity extends Activity implements InterstitialListener {

	/**
	 * Set in onCreate and cleared in onDestroy; the interstitial close listeners call finish()
	 * through it, so a close arriving after destruction does nothing.
	 */
	public static GlavnaActivity instancaKlase = null;

	/**
	 * The first back press with no key repeat finishes the activity and clears this, so only that
	 * press is handled here.
	 */
	private boolean prviput = true;

	private static final String STAR_STATES = "listviewtipsandtricks:star_states";

	/**
	 * Both flags are rewritten by every imareklama call and read by the delayed loader tasks
	 * posted in onStart.
	 */
	private static boolean f_imaReklama = false;
	/**
	 * True only when AdMob was the ready network found; if the Facebook interstitial is loaded it
	 * wins and this stays false.
	 */
	private static boolean f_imaReklama_admob = false;

	/**
	 * Set to 99 when an ad was ready at the loader timeout in onStart, otherwise incremented
	 * there.
	 */
	private static int repeatChk_ReklamaUlaz = 0;

	private MediaPlayer player;

	private Uri newUri;

	private OutputStream output;

	String imeAplikacije, idAplikacije;

	int visinaSL, sirinaSL, sirinaFULL;

	/**
	 * Raw resource ids for sound1..soundN, indexed by grid position; getIdentifier yields 0 for a
	 * missing name.
	 */
	private int[] zvuci;

	private int[] slike;

	private int[] pozadinskeSlike;

	/**
	 * Position last loaded into player by MaSviraj; a tap during playback compares against it to
	 * decide between stopping and switching.
	 */
	private int trenutna = 0;
	private int prethodna = 0;

	/**
	 * playALLtrenutna is the index svirajSledecu will play next; it is reset to 0 whenever
	 * play-all stops or runs past the last sound.
	 */
	public boolean playALL = false;
	public int playALLtrenutna = 0;

	private boolean dozvoljenoPonovnoPozivanje = true;

	private boolean dozvoljenPrikaz = true;

	private Dialog exitDialog;

	private Activity mActivity;

	private boolean destroyAPP_after_ad = false;

	private boolean disclamer = true;

	/**
	 * Cell image of the last tapped sound; tryStopOldVinil clears its animation and background.
	 */
	public View vinilPlaying;

	/**
	 * Filled by ImageAdapter.getView, one entry per position, so play-all can hand MaSviraj the
	 * right view.
	 */
	public ImageView[] vinilPub;

	/**
	 * Set when a ringing or answered call pauses playback; the idle state only clears it, it does
	 * not resume the player.
	 */
	private boolean sviraoPrePoziva = false;

	private boolean otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = false;

	private boolean loaderPrviPut = false;

	/**
	 * When true, closing a Facebook or AdMob interstitial finishes the activity; otherwise the
	 * Facebook listener reloads its next ad.
	 */
	private boolean pozvanOglazNaIzlazu = false;

	/**
	 * Picks the interstitial order in ZoviSmartWallUlaz: 1 tries AdMob first, any other value
	 * tries Facebook first.
	 */
	int postavkaReklama = 2;

	TelephonyManager tm;

	/**
	 * Ringing and off-hook both pause a playing sound and stop its spinning image; DaLiSvira
	 * guards against a null player, and any exception is logged and swallowed so the telephony
	 * callback never fails.
	 */
	private PhoneStateListener mPhoneListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			try {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					Log.e("telmag", "CALL_STATE_IDLE");
					if (sviraoPrePoziva) {
						sviraoPrePoziva = false;
						// The ringtone lookup result is not kept, so leaving the call neither
						// plays a sound nor restarts the paused one.
						Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
						RingtoneManager.getRingtone(getApplicationContext(), alert);
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					Log.e("telmag", "CALL_STATE_RINGING");
					if (DaLiSvira()) {
						sviraoPrePoziva = true;
						player.pause();
						tryStopOldVinil();
						Log.e("telmag", "play->stop");
					}
					break;

				case TelephonyManager.CALL_STATE_OFFHOOK:
					Log.e("telmag", "CALL_STATE_OFFHOOK");
					if (DaLiSvira()) {
						sviraoPrePoziva = true;
						player.pause();
						tryStopOldVinil();
					}
					break;
				default:
					Log.e("telmag", "default");
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "PhoneStateListener() e = " + e);
			}
		}
	};

	Handler hn2 = new Handler(Looper.getMainLooper());
	Handler hn3 = new Handler(Looper.getMainLooper());

	/**
	 * True only when a player exists and is playing; false after setujDefaultStanje or onDestroy
	 * set player to null.
	 */
	private boolean DaLiSvira() {
		return (player != null && player.isPlaying());
	}

	private void toast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Toggles play-all: stopping resets the index so the next start begins at position 0; starting
	 * spins cell 0 and plays the current index. playALL is set after the first sound starts, which
	 * still precedes its completion callback, where it is read.
	 */
	public void PlayAll(View view) {

		if (playALL) {
			tryStopOldVinil();
			playALL = false;
			player.stop();
			playALLtrenutna = 0;
		} else {
			vinilPub[0].startAnimation(rotT);
			svirajSledecu();
			playALL = true;
		}
	}

	/**
	 * Plays the sound at playALLtrenutna and advances the index; completion listeners set in
	 * MaSviraj call it again while playALL is true. With 10 sounds, after index 9 plays the index
	 * becomes 10, so the next completion ends the mode and resets to 0. The last position, which a
	 * tap treats as the more-ringtones cell, is played too.
	 */
	@TargetApi(8)
	public void svirajSledecu() {
		if (playALLtrenutna >= br_zvukova) {
			playALL = false;
			playALLtrenutna = 0;
		} else {
			GridView gridview = (GridView) findViewById(R.id.gridview);
			// Scrolls five cells past the current index so the grid moves ahead of the playing
			// cell.
			gridview.smoothScrollToPosition(playALLtrenutna + 5);

			MaSviraj(playALLtrenutna, vinilPub[playALLtrenutna]);
			playALLtrenutna++;
		}

	}

	/**
	 * Checks interstitials in a fixed order, Facebook, AdMob, Supersonic, MobileCore, and stops at
	 * the first ready one. ad_mob_interstitialAd must already exist, which ucitajReklameNapocetku
	 * in onCreate ensures before onStart's delayed check runs.
	 */
	private boolean imareklama() {
		boolean ima = false;
		f_imaReklama_admob = false;

		if (FBInterstitialUcitan) {
			ima = true;
		} else if (ad_mob_interstitialAd.isLoaded()) {
			ima = true;
			f_imaReklama_admob = true;
		} else if (mSupersonicInstance != null && mSupersonicInstance.isInterstitialReady()) {
			ima = true;
		} else if (MobileCore.isReady(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.MAIN_MENU)) {
			ima = true;
		}
		f_imaReklama = ima;
		return ima;
	}

	/**
	 * Number of grid cells, parsed from a string resource; the last cell opens the more-apps
	 * search instead of playing.
	 */
	private int br_zvukova;
	String author_id;
	String authorId;
	String packageId;

	Bitmap bitmap;

	private boolean[] mStarStates;

	/**
	 * May hold fewer names than there are cells; getView labels the extra cells with their
	 * position.
	 */
	private String[] ImenaZvukova;

	private AudioManager leftAm;

	private SeekBar volControl;

	public Typeface tf;

	public Animation rotT;
	public Animation rotTstop;

	/**
	 * AdMob banner and the Facebook banner share the lin_AdMob container; their listeners toggle
	 * visibility so one of them or img_banner shows.
	 */
	private com.google.android.gms.ads.AdView mAdView;
	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;

	private com.google.android.gms.ads.InterstitialAd interstitial;

	/**
	 * supersonic_userID is replaced by setGaid once the advertising id is known.
	 */
	public static String supersonic_appKey = "YOUR_SUPERSONIC_APP_KEY";
	public static String supersonic_userID = "x";
	private static final String MOB_CORE_HASH_ID = "YOUR_MOBILECORE_HASH_ID";
	private Supersonic mSupersonicInstance;

	// FacBook
	private com.facebook.ads.InterstitialAd FBInterstitialAd;
	private com.facebook.ads.InterstitialAd FBInterstitialAd_more;
	private com.facebook.ads.AdView FB_adView;

	/**
	 * Cleared when each Facebook interstitial load starts, set on onAdLoaded, cleared again on
	 * error.
	 */
	private boolean FBInterstitialUcitan = false;

	private Dialog soundDialog;
	private Button ringtone;
	private Button notification;
	private Button alarm;

	ImageView img_banner;

	public Button share;

	private static String adMobinterstitial_broj;

	Button aboutBtn, more, moreappsBtn, exit, rate;

	public static int f_AdColony_preskoci = 0;

	static final String Adcolony_APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String Adcolony_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	public static boolean f_AdColony;
	float scale;

	/**
	 * Builds the screen, seeds the private-file counters, prepares the splash and loader dialogs,
	 * starts ad loading and the advertising-id lookup, fills the grid and sound tables, and
	 * registers the call listener. The sound tables and player are set up only at the end, so
	 * clicks and callbacks that arrive later find them ready.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		loaderPrviPut = true;
		write("ucitaoLoadeR", "loaderPrviPut");

		write("1", "rate");

		// read returns an empty string when the file does not exist, so these defaults are written
		// only once and later values survive restarts.
		if (read("rate_no_more").equals(""))
			write("0", "rate_no_more");

		if (read("broj_klikova").equals(""))
			write("0", "broj_klikova");

		if (read("tip_ciklusa").equals(""))
			write("0", "tip_ciklusa");

		if (read("zaoncreatejedared").equals(""))
			write("0", "zaoncreatejedared");

		if (read("sumnjivi").equals(""))
			write("0", "sumnjivi");

		write("0", "adcValueR");

		String adcValue = read("adcValue");
		if (adcValue == "") {
			adcValue = "999";
			write(adcValue, "adcValue");
		}

		super.onCreate(savedInstanceState);

		write("0", "lbFile");

		// pomocna holds 0 on the first create after install and 5 on every later one; it sets
		// disclamer further down, so disclamer is true only on that first run.
		String pomocna = read("pomocna");
		if (pomocna.equals(""))
			write("0", "pomocna");
		else
			write("5", "pomocna");

		// A window feature has to be requested before setContentView, which is why this precedes
		// the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		Log.e("metrics.xdpi", "" + metrics.xdpi);
		// Screens above 199 dpi are locked: the portrait request is replaced by the no-sensor
		// request right after it.
		if (metrics.xdpi > 199) {
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}

		setContentView(R.layout.sound1);

		((KlasaAplikacije) this.getApplication()).ga = this;
		((KlasaAplikacije) this.getApplication()).zoviNaOnResume = true;
		((KlasaAplikacije) this.getApplication()).gaStop = false;

		((KlasaAplikacije) this.getApplication()).ssStop = true;
		((KlasaAplikacije) this.getApplication()).aaStop = true;
		((KlasaAplikacije) this.getApplication()).raStop = true;

		// SMARTWALL
		splashDijalog = new Dialog(GlavnaActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Full-screen, non-cancelable splash; only the timer below, the continue button or
		// onStart's loader timeout dismiss it.
		splashDijalog.setContentView(R.layout.prvi);
		splashDijalog.setTitle("");
		splashDijalog.setCancelable(false);
		splashDijalog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The splash shows only while the file holds "0": a new install writes it at the top of
		// onCreate, and onStart replaces it with "1".
		if (read("zaoncreatejedared").equals("0")) {
			Log.e("create", "Splash ON");
			splashDijalog.show();
		}

		dijalogLoader = new Dialog(GlavnaActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dijalogLoader.setContentView(R.layout.loader_dijalog);
		dijalogLoader.setTitle("");
		dijalogLoader.setCancelable(false);
		dijalogLoader.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The splash is dismissed after 8 seconds whatever the ad outcome; dismiss is wrapped
		// because the window may already be gone.
		Handler hn1 = new Handler();
		hn1.postDelayed(new Runnable() {

			@Override
			public void run() {
				Log.e("create", "Splash OFF");
				try {
					splashDijalog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 8000);

		// onStart makes this button visible only when AdMob was the ready network; a tap shows the
		// entry interstitial, then both dialogs close 500 ms later.
		dijalogLoader.findViewById(R.id.continue_dialog_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ZoviSmartWallUlaz();

				Handler hx = new Handler();
				hx.postDelayed(new Runnable() {

					@Override
					public void run() {

						try {
							dijalogLoader.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							splashDijalog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, 500);
			}
		});

		instancaKlase = this;

		((KlasaAplikacije) this.getApplication()).brojacReklama = 1;
		// cbFile restarts at 0 on each create; MaSviraj and tryStopOldVinil count taps in it.
		write("0", "cbFile");

		// timerIntentId defaults to 0 and is reset once it exceeds 1000, so 1001 becomes 0 while
		// 1000 is kept.
		String pom = read("timerIntentId");
		if (pom.equals(""))
			write("0", "timerIntentId");
		else {
			int pom2 = Integer.valueOf(pom);
			if (pom2 > 1000)
				write("0", "timerIntentId");
		}

		// SMARTWALL
		ucitajReklameNapocetku();

		// The advertising id is fetched on a worker thread because that call blocks; setGaid then
		// sets up Supersonic from the same thread. On the IllegalStateException path a fixed id
		// string is used; on the other failures Supersonic is never created, so every
		// mSupersonicInstance check stays false.
		new Thread(new Runnable() { // SMARTWALL
					public void run() {

						try {
							String gaid = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
							if (gaid != null)
								setGaid(gaid);
						} catch (IllegalStateException e) {
							e.printStackTrace();
							setGaid("ovojeuserid");
						} catch (GooglePlayServicesRepairableException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (GooglePlayServicesNotAvailableException e) {
							e.printStackTrace();
						}
					}
				}).start();

		// Fallback image banner; a tap opens clickLink only when LoadImage has filled it, logs two
		// Flurry events, and silently ignores a missing handler for the link.
		img_banner = (ImageView) findViewById(R.id.img_banner);

		img_banner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("img_banner", "CLICK-" + clickLink + "-");

				if (!clickLink.equalsIgnoreCase("")) {
					try {
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickLink));// starts a new Intent to open the
																								// Web page
						startActivity(myIntent);
						
						FlurryAgent.logEvent("Kliknut Nas Banner - Glavna");
						FlurryAgent.logEvent("Kliknut Nas Banner - Ukupno");
						
						
						Log.i("flurry", "kliknut nas banner");

					} catch (ActivityNotFoundException e) {

					}
				}
			}
		});

		String brZv = this.getResources().getString(R.string.br_zvukova);
		imeAplikacije = this.getResources().getString(R.string.app_name);
		idAplikacije = this.getResources().getString(R.string.app_id);
		br_zvukova = Integer.valueOf(brZv);
		mActivity = this;

		// Banner width: full screen width in portrait, 45% in landscape, so 1280 px wide landscape
		// gives 576.
		sirinaFULL = (int) (getResources().getDisplayMetrics().widthPixels * 1.00f);
		if (getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels) {
			sirinaFULL = (int) (getResources().getDisplayMetrics().widthPixels * 0.45f);
		}

		rl_loader = (RelativeLayout) findViewById(R.id.rl_loader);
		rl_loader.setVisibility(View.GONE);

		ImenaZvukova = this.getResources().getStringArray(R.array.sound_names);

		tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		// Infinite repeat keeps a cell spinning until tryStopOldVinil or MaSviraj clears its
		// animation.
		rotT = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotT.setRepeatCount(Animation.INFINITE);

		// On load the AdMob banner hides the image banner; on failure the image banner shows and
		// the Facebook banner is reloaded 30 seconds later, whose error handler requests AdMob
		// again, so the two can alternate.
		mAdView = new com.google.android.gms.ads.AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.AdMob_BannerID));
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("admob", "Ad Load");
				mAdView.setVisibility(View.VISIBLE);
				img_banner.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("admob", "Ad Failed to Load");
				mAdView.setVisibility(View.GONE);
				img_banner.setVisibility(View.VISIBLE);

				osvezi_FbBanner();
			}

			@Override
			public void onAdLeftApplication() {
				Log.e("admob", "onLeaveApplication");

				// sumnjivi starts at "0" on a new install, written at the top of onCreate. It counts
				// banner clicks that leave the app, and each click stores the new count.
				String s_sumnjivi = read("sumnjivi");
				// Integer.valueOf here assumes the file holds a number, which the default written
				// in onCreate and the writes below keep true.
				int sumnjivi = Integer.valueOf(s_sumnjivi);

				Log.e("admob", "onLeaveApplication - BANER");

				String adTip = "banner";
				sumnjivi++;

				if (!adTip.equalsIgnoreCase("<x>")) {
					Map<String, String> articleParams = new HashMap<String, String>();
					articleParams.put("ad tip", adTip);
					articleParams.put("rb klika", "" + sumnjivi);

					FlurryAgent.onEvent("adMob", articleParams);

					Log.e("flurry", "AdMob klik br:" + sumnjivi);

					write("" + sumnjivi, "sumnjivi");
				}

			}
		});

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.lin_AdMob);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);

		// The Facebook banner is requested first; the AdMob banner is requested only from its
		// error handler.
		prikazi_FB_BAnner();

		// Density converts the 2 dp cell padding in getView to pixels.
		scale = getResources().getDisplayMetrics().density;

		sirinaSL = getResources().getDisplayMetrics().widthPixels;

		// in portrait three columns, otherwise five
		if (getResources().getDisplayMetrics().heightPixels > sirinaSL)
		{
			sirinaSL = sirinaSL / 3;
		} else {
			sirinaSL = sirinaSL / 5;
		}
		// Cells are square, so 1080 px wide in portrait gives 360 by 360.
		visinaSL = sirinaSL;

		GridView gridview = (GridView) findViewById(R.id.gridview);// RingTones
		gridview.setAdapter(new ImageAdapter(this));

		// The last cell opens the more-apps search; any other cell starts SingleSound with its
		// position as a string extra and sets preskociResume, which onResume clears.
		gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				if (position == br_zvukova - 1) {
					KliknutMoreRingtones();
				} else // Normalan Program
				{
					// Smartwall
					preskociResume = true;

					Intent in = new Intent(getApplicationContext(), SingleSound.class);
					in.putExtra("POZICIJA", Integer.toString(position));
					startActivity(in);

					overridePendingTransition(R.anim.angle_enter, R.anim.angle_exit);
				}
			}
		});

		author_id = getResources().getString(R.string.author_id);

		// The seek bar mirrors the music stream, from 0 to its maximum; moving it sets the volume
		// with no flags, so no system volume panel appears.
		leftAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = leftAm.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);
		volControl = (SeekBar) findViewById(R.id.volumebar);
		volControl.setMax(maxVolume);
		volControl.setProgress(curVolume);
		volControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				leftAm.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		});

		soundDialog = new Dialog(this, R.style.Theme_CustomDialog);
		soundDialog.setContentView(R.layout.sound_dialog);
		soundDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		soundDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		ringtone = (Button) soundDialog.findViewById(R.id.ringtone);
		notification = (Button) soundDialog.findViewById(R.id.notification);
		alarm = (Button) soundDialog.findViewById(R.id.alarm);

		tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setTypeface(tf);

		share = (Button) findViewById(R.id.sharebtn);
		aboutBtn = (Button) findViewById(R.id.aboutButton);
		moreappsBtn = (Button) findViewById(R.id.moreappsButton);

		aboutBtn.setTypeface(tf);
		moreappsBtn.setTypeface(tf);
		share.setTypeface(tf);

		// pomocna holds 0 only on the first create, as set above.
		if (Integer.valueOf(read("pomocna")) == 0) {
			disclamer = true;
		} else
			disclamer = false;

		if (disclamer || isOnline()) {

			String flurryAnalyticsID = this.getResources().getString(R.string.flurryAnalyticsID);

			RelativeLayout main = (RelativeLayout) findViewById(R.id.main);

			main.post(new Runnable() {
				public void run() {

				}
			});

		}

		share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				share(imeAplikacije + " Android App", "https://play.google.com/store/apps/details?id=" + idAplikacije);
			}
		});

		// vinilPub is allocated here, before the grid draws any cell, since getView writes into
		// it.
		zvuci = new int[br_zvukova];
		vinilPub = new ImageView[br_zvukova];

		for (int i = 0; i < br_zvukova; i++) {
			String zvuciID = "sound" + (i + 1);
			int resID = getResources().getIdentifier(zvuciID, "raw", getPackageName());
			zvuci[i] = resID;
		}

		// Every position gets the same play_btn drawable.
		String slikeID = "play_btn";
		int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
		slike = new int[br_zvukova];
		for (int i = 0; i < br_zvukova; i++) {
			slike[i] = resID;
		}

		pozadinskeSlike = new int[br_zvukova];
		for (int i = 0; i < br_zvukova; i++) {
			String pozSlikeID = "widget_btn_states_" + (i + 1);
			int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
			pozadinskeSlike[i] = pozResID;
		}

		// A player for sound 0 exists from the start so DaLiSvira and the first MaSviraj call have
		// one; MaSviraj replaces it on the first tap.
		player = MediaPlayer.create(getBaseContext(), zvuci[0]);

		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Creates the Facebook banner, 90 high on tablets and 50 otherwise, and adds it to the shared
	 * container. On error it shows the image banner, starts its download and requests the AdMob
	 * banner, whose listener then settles what is visible; on load it hides both other banners.
	 */
	private void prikazi_FB_BAnner() {
		Log.e("prikazi_FB_BAnner", "prikazi_FB_BAnner");

		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.lin_AdMob);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
		FB_adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.FaceBookAds_Banner), isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90
				: com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		adViewContainer.addView(FB_adView, params);

		FB_adView.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
				Log.e("prikazi_FB_BAnner", "onError" + arg1.getErrorMessage() + "-" + arg1.getErrorCode());

				mAdView.setVisibility(View.GONE);
				img_banner.setVisibility(View.VISIBLE);

				ucitajNasBanerUmestoAdMob();

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);// AdMob @Banner
			}

			@Override
			public void onAdLoaded(Ad arg0) {

				Log.e("prikazi_FB_BAnner", "onAdLoaded");

				FB_adView.setVisibility(View.VISIBLE);

				mAdView.setVisibility(View.GONE);
				img_banner.setVisibility(View.GONE);
			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

		});
		FB_adView.loadAd();

	}

	/**
	 * Reloads the Facebook banner 30 seconds later on a Handler bound to the calling thread; the
	 * banner's own listener handles the result.
	 */
	private void osvezi_FbBanner() {
		Handler handlerMB = new Handler();
		handlerMB.postDelayed(new Runnable() {

			@Override
			public void run() {
				Log.e("osvezenje", "minut");
				FB_adView.loadAd();

			}
		}, 30000);
	}

	/**
	 * Returns a private file's whole contents as a string, sized by available(), or an empty
	 * string when the file is missing or unreadable; callers treat that empty string as not yet
	 * set.
	 */
	public String read(String fileName) {

		String content = "";

		try {
			FileInputStream fis = openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) != -1) {
			}
			fis.close();

			content += new String(input);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Replaces the file's contents, creating it if needed; errors are only logged, so a failed
	 * write leaves the old value.
	 */
	public void write(String content, String fileName) {

		try {
			FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);

			fos.write(content.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * instancaKlase is cleared first, so ad-close callbacks arriving later skip finish(); then ad
	 * views and the player are released and the call listener is removed.
	 */
	protected void onDestroy() {
		instancaKlase = null;

		if (mAdView != null)
			mAdView.destroy();
		if (FBInterstitialAd != null)
			FBInterstitialAd.destroy();
		if (FB_adView != null)
			FB_adView.destroy();

		try {
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}

		tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);

		((KlasaAplikacije) this.getApplication()).ga = null;

		super.onDestroy();
	}

	/**
	 * Starts the Flurry session ended in onStop. On the first start after install it schedules the
	 * loader: at 4 s imareklama runs and, if any ad is ready, the loader shows; at 5 s the timeout
	 * acts; at 5.2 s the continue button appears when AdMob was ready, and at 5.9 s the progress
	 * bar hides.
	 */
	protected void onStart() {
		super.onStart();

		// Screens narrower than 799 px are kept in portrait.
		if (this.getResources().getDisplayMetrics().widthPixels < 799)
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		String flurryAnalyticsID = this.getResources().getString(R.string.flurryAnalyticsID);

		// Flurry
		FlurryAgent.init(this, flurryAnalyticsID);

		FlurryAgent.onStartSession(this, flurryAnalyticsID);

		// onStart already runs on the main thread, so this block runs at once.
		runOnUiThread(new Runnable() {
			public void run() {

				if (read("zaoncreatejedared").equals("0")) {
					write("1", "zaoncreatejedared");

					hn2.postDelayed(new Runnable() { // Dijalog Prikazan

						@Override
						public void run() {
							imareklama();

							Log.e("create", "Loader ON - " + f_imaReklama + f_imaReklama_admob);

							if (f_imaReklama) {
								try {
									dijalogLoader.show();
								} catch (Exception e) {
									e.printStackTrace();
								}
								Handler hn4 = new Handler();
								hn4.postDelayed(new Runnable() {

									@Override
									public void run() {

										if (f_imaReklama_admob) {
											try {
												dijalogLoader.findViewById(R.id.continue_dialog_button).setVisibility(View.VISIBLE);
											} catch (Exception e) {
												e.printStackTrace();
											}

										}

										Handler hn5 = new Handler();
										hn5.postDelayed(new Runnable() {

											@Override
											public void run() {

												try {
													dijalogLoader.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}, 700);

									}
								}, 1200);
							}

						}
					}, 4000);

					hn3.postDelayed(new Runnable() { // loader sklonjen

						@Override
						public void run() {
							Log.e("create", "Loader OFF - " + f_imaReklama + f_imaReklama_admob);

							// With Facebook, Supersonic or MobileCore ready, the entry ad is shown
							// here; with AdMob ready the loader stays up for the continue button,
							// which only appears at 5.2 s, after this 5 s timeout.
							if (f_imaReklama) {
								repeatChk_ReklamaUlaz = 99;

								if (!f_imaReklama_admob) // with AdMob loaded the user continues from the dialog button
								{
									try {
										ZoviSmartWallUlaz();
										Handler hx = new Handler();
										hx.postDelayed(new Runnable() {

											@Override
											public void run() {
												try {
													dijalogLoader.dismiss();
												} catch (Exception e) {
													e.printStackTrace();
												}

												try {
													splashDijalog.dismiss();
												} catch (Exception e) {
													e.printStackTrace();
												}

											}
										}, 500);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {
								repeatChk_ReklamaUlaz++;
								Log.e("create", "repeatChk_ReklamaUlaz - " + repeatChk_ReklamaUlaz);

								dijalogLoader.dismiss();
							}

						}
					}, 5000);
				}

			}
		});
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Forwards pause to Supersonic only once setGaid has created it.
	 */
	public void onPause() {

		super.onPause();

		if (mSupersonicInstance != null) {
			mSupersonicInstance.onPause(this);

		}

	}

	/**
	 * Logs a notification id when the launching intent carries one, and, when the application's
	 * zoviNaOnResume is set, clears preskociResume and increments the application's brojacReklama.
	 * Screens at most 480 px high are kept in portrait.
	 */
	protected void onResume() {
		Bundle intent_extras = this.getIntent().getExtras();

		if (mSupersonicInstance != null) {
			mSupersonicInstance.onResume(this);
		}

		if (intent_extras != null && intent_extras.containsKey("notifikacija_id")) {
			int notif_id = intent_extras.getInt("notifikacija_id");
			Log.i("datumlog", "notif_id_" + Integer.toString(notif_id) + "_opened");
		}

		((KlasaAplikacije) this.getApplication()).gaStop = false;
		if (((KlasaAplikacije) this.getApplication()).zoviNaOnResume == true) {

			Log.i("brojacreklama",
					"prolazi kroz onresume vr brojaca pre uslova = " + Integer.toString(((KlasaAplikacije) this.getApplication()).brojacReklama));

			Log.e("!! preskociResume", "" + preskociResume);

			if (preskociResume) {
				preskociResume = false;
			}

			Log.e("testiranjeresume", "zove na on resume u glavnoj");

			((KlasaAplikacije) this.getApplication()).brojacReklama++;
		}

		Log.i("brojacreklama", "prolazi kroz onresume vr brojaca= " + Integer.toString(((KlasaAplikacije) this.getApplication()).brojacReklama));

		if (this.getResources().getDisplayMetrics().heightPixels < 481)
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onResume();
	}

	/**
	 * Stops the last playing cell's spin, restores its vinil_btn background and counts one more in
	 * cbFile. Any exception is swallowed, including the one thrown when vinilPlaying is still null
	 * before the first tap, in which case cbFile is not incremented.
	 */
	private void tryStopOldVinil() {
		try {
			vinilPlaying.clearAnimation();

			vinilPlaying.setBackgroundResource(R.drawable.vinil_btn);

			String cbValue = read("cbFile");
			int cbValueInt = Integer.valueOf(cbValue);
			cbValueInt++;
			cbValue = Integer.toString(cbValueInt);
			write(cbValue, "cbFile");

			if (cbValueInt == 7 && isOnline()) {
				if (isOnline()) {
					Log.i("pozvan", "Interstitial Na 3 Klik");
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Holds a cell's label and its two image views.
	 */
	private static class AccessoriesViewHolder {
		public TextView content;
		public ImageView slika, pozadinskaSlika;
	}

	/**
	 * Plays or stops the sound at position and spins v. A tap during playback pauses: on the same
	 * position it stays stopped, on another it releases, creates, starts the new sound and spins
	 * its cell. When nothing plays, a fresh player starts from the beginning. Each start installs
	 * a completion listener that stops the spin and, in play-all mode, advances.
	 */
	private void MaSviraj(int position, View v) {
		// cbFile counts taps; once online and above 5 it resets, so counts run 1 to 6 before
		// returning to 0. tryStopOldVinil increments the same counter, so one tap can add two.
		String cbValue = read("cbFile");
		int cbValueInt = Integer.valueOf(cbValue);
		cbValueInt++;
		cbValue = Integer.toString(cbValueInt);
		write(cbValue, "cbFile");

		if (isOnline() && cbValueInt > 5) {

			Log.e("!!!!! cbValueInt", ":" + cbValueInt);

			write("0", "cbFile");
		}

		// player is null after setujDefaultStanje released it, so a tap recreates it here.
		if (player == null)
			player = MediaPlayer.create(getBaseContext(), zvuci[position]);

		if (player != null) {
			Log.e("!!!!! MaSviraj1", "" + position);

			if (player.isPlaying()) {
				Log.e("!!!!! MaSviraj2", "" + position);
				if (player != null) {
					player.pause();
					tryStopOldVinil();

					v.clearAnimation();

					if (trenutna != position) {
						// a different sound was tapped: switch to it

						player.release();
						player = MediaPlayer.create(getBaseContext(), zvuci[position]);
						player.start();

						v.startAnimation(rotT);
						v.setBackgroundResource(getResources().getIdentifier("vinil_down" + Integer.toString(position), "drawable", getPackageName()));

						player.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								tryStopOldVinil();

								if (playALL) {
									svirajSledecu();
								}

							}
						});
						trenutna = position;
					}
				}
			} else {
				Log.e("!!!!! MaSviraj4", "" + position);

				if (player != null) {
					Log.e("!!!!! MaSviraj5", "" + position);

					player.release();
					// MediaPlayer.create returns null when the resource cannot be prepared; the
					// null checks below skip the start and the listener in that case.
					player = MediaPlayer.create(getBaseContext(), zvuci[position]);

					try {
						if (player != null) {
							player.start();

						} else {
							try

							{
								player = null;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}

					Log.e("!!!!! MaSviraj6", "" + position);

					tryStopOldVinil();
					v.startAnimation(rotT);
					v.setBackgroundResource(getResources().getIdentifier("vinil_down" + Integer.toString(position), "drawable", getPackageName()));
					if (player != null) {
						player.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								tryStopOldVinil();

								if (playALL) {
									svirajSledecu();
								}
							}
						});
					}
					trenutna = position;
				}
			}
			// Remembered so the next stop, call pause or completion can reset this cell, and
			// tagged with its position.
			vinilPlaying = v;
			vinilPlaying.setTag(position);
		}
	}

	private void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the system chooser with a plain-text subject and body.
	 */
	public void share(String subject, String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Copies in 1 MiB chunks until end of stream; neither stream is closed here.
	 */
	static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1048576];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Any other key, volume keys included, syncs the seek bar to the music volume read before the
	 * key is passed on to the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean rez = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && prviput) {
			prviput = false;
			finish();
			Log.i("onKeyDown", "this finish");
			rez = true;
		} else {
			int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);
			volControl.setProgress(curVolume);
			rez = super.onKeyDown(keyCode, event);
		}
		return rez;
	}

	/**
	 * Resyncs the seek bar whenever focus changes, picking up volume changes made outside the
	 * activity.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);
		volControl.setProgress(curVolume);
		super.onWindowFocusChanged(hasFocus);
	}

	public void aboutApp(View v) {
		Intent i = new Intent(getApplicationContext(), AboutApp.class);
		startActivity(i);
		overridePendingTransition(R.anim.angle_enter, R.anim.angle_exit);
	}

	public void removeAds(View v) {
		Intent i = new Intent(getApplicationContext(), Removeads.class);
		startActivity(i);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	/**
	 * Opens a store search for the publisher named by the author_id resource.
	 */
	public void moreApps(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + author_id + "\""));
		startActivity(browserIntent);
	}

	/**
	 * True when any network whose type name is WIFI or MOBILE is both connected and available.
	 */
	public boolean isOnline() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected() && ni.isAvailable())
						connected = true;
			}
			return connected;
		} else
			return connected;
	}

	// SMARTWALL INICIJALIZACIJA

	Dialog dijalogLoader;
	Dialog splashDijalog;

	/**
	 * Timestamp shared by every interstitial listener; reklame_nono_timer measures the 80 s gap
	 * from it.
	 */
	public static long lasttime = 0;


	/**
	 * Set before starting SingleSound and cleared in onResume.
	 */
	public static boolean preskociResume = false;

	private RelativeLayout rl_loader;

	/**
	 * Downloads the fallback image banner and its link only when a network is connected.
	 */
	private void ucitajNasBanerUmestoAdMob() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.lin_AdMob);

		if (isOnline()) {
			new LoadImage().execute("https://archive.org/download/com.universal.gplay/com.universal.gplay.png");
		}
	}

	/**
	 * Filled by LoadImage with the fetched text, lines joined without separators; empty means the
	 * image banner ignores taps.
	 */
	String clickLink = "";

	/**
	 * Fetches the banner image, then the text holding its link, on a background thread; any
	 * failure is logged and whatever bitmap the field holds is returned. onPostExecute sizes the
	 * image view to sirinaFULL keeping the 680 by 111 ratio: 1080 px wide gives a scale of about
	 * 1.588 and a height of 176.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Bitmap doInBackground(String... args) {
			try {
				InputStream slika = (InputStream) new URL(args[0]).getContent();
				bitmap = BitmapFactory.decodeStream(slika);
				slika.close();

				HttpClient httpClient = new DefaultHttpClient();
				HttpContext localContext = new BasicHttpContext();
				HttpGet httpGet = new HttpGet("https://ia601506.us.archive.org/12/items/com.universal.gplay/com.universal.gplay.txt");
				HttpResponse response = httpClient.execute(httpGet, localContext);
				clickLink = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String line = null;

				while ((line = reader.readLine()) != null) {
					clickLink += line;
				}
				reader.close();
				Log.e("clickLink 1", clickLink);

			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("clickLink 2", clickLink);
			if (bitmap != null) {
				Log.e("bitmap size", bitmap.getWidth() + "");
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			Log.e("clickLink 3", clickLink);

			if (image != null) {

				// original banner image size
				float ORGwidth = 680;
				float ORGheight = 111;

				float tmpScale = (sirinaFULL / ORGwidth);

				ImageView tmpIMG = (ImageView) findViewById(R.id.img_banner);

				RelativeLayout.LayoutParams tmpVelicina = new RelativeLayout.LayoutParams(sirinaFULL, (int) (ORGheight * tmpScale));

				tmpIMG.setLayoutParams(tmpVelicina);

				img_banner.setImageBitmap(image);
			}
		}

	}

	/**
	 * Binds one cell per sound, its label, its vinil image and a tap handler, and records the
	 * bound image view in vinilPub for play-all.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return br_zvukova;
		}

		public String getItem(int position) {
			return "";
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			TextView tv;
			ImageView iv;

			// A new cell is inflated and sized only when none is recycled; recycled cells keep
			// their size and padding.
			if (convertView == null) {
				LayoutInflater inf = getLayoutInflater();
				v = inf.inflate(R.layout.sound_grid_element, null);

				tv = (TextView) v.findViewById(R.id.icon_text);

				iv = (ImageView) v.findViewById(R.id.icon_image);

				iv.setLayoutParams(new LinearLayout.LayoutParams(sirinaSL, visinaSL));
				iv.setScaleType(ScaleType.FIT_CENTER);
				// Padding is 2 dp rounded to pixels, so a density of 2.625 gives 5 px.
				iv.setPadding((int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f));

			} else {
				v = convertView;

				tv = (TextView) v.findViewById(R.id.icon_text);
				iv = (ImageView) v.findViewById(R.id.icon_image);
			}

			// A recycled image view is written into the new position's slot, so one view can
			// occupy several vinilPub entries.
			vinilPub[position] = iv;

			v.setTag(position);

			// The label takes 70% of the cell width.
			tv.setWidth((int) (sirinaSL * 0.70));

			String tmpTxt;

			if (ImenaZvukova.length <= position)
				tmpTxt = Integer.toString(position) + "-NEDEFINISAN!"; // fewer names than sounds; avoids an index crash
			else {
				tmpTxt = ImenaZvukova[position];
			}
			tv.setText(tmpTxt);
			tv.setTypeface(tf);

			iv.setImageResource(getResources().getIdentifier("vinil" + Integer.toString(position), "drawable", getPackageName()));

			iv.setTag(position);

			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View ivv) {

					// The position comes from the tag set above, not from the adapter argument,
					// since the listener runs later.
					String pozicija = ivv.getTag().toString();

					if (Integer.valueOf(pozicija) == br_zvukova - 1) {
						KliknutMoreRingtones();
					} else {
						MaSviraj(Integer.valueOf(pozicija), ivv);
						isOnline();
					}

				}
			});

			return v;
		}

	}

	/**
	 * Starts loading the Facebook, AdMob and MobileCore interstitials; Supersonic is set up
	 * separately by setGaid once the advertising id is known.
	 */
	public void ucitajReklameNapocetku() {

		// ucitaj glavne
		loadFBInterstitialAd();
		ucitajGoogleadMob(GlavnaActivity.this);
		MobileCore.init(GlavnaActivity.this, MOB_CORE_HASH_ID, LOG_TYPE.PRODUCTION, AD_UNITS.INTERSTITIAL);
		MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.MAIN_MENU);

	}

	/**
	 * Shows the first ready interstitial in the order set by postavkaReklama, starting a new load
	 * for each higher-priority network it passes over. AdMob counts as ready only if the last
	 * imareklama call set f_imaReklama_admob. Except for MobileCore, each show is preceded by
	 * setujDefaultStanje, which releases the player.
	 */
	public void ZoviSmartWallUlaz() {
		Log.e("R", "ZoviSmartWallUlaz");

		((KlasaAplikacije) this.getApplication()).brojacReklama = 2;

		if (postavkaReklama == 1) {
			Log.e("R", "ZoviSmartWallUlaz P1");
			Toastuj("Prva postavka");
			if (ad_mob_interstitialAd.isLoaded() && f_imaReklama_admob) { // Admob
				setujDefaultStanje();
				ad_mob_interstitialAd.show();

			} else
			{
				ucitajGoogleadMob(GlavnaActivity.this);
				if (FBInterstitialUcitan) {
					setujDefaultStanje();
					FBInterstitialAd.show();
				}

				else

				{
					loadFBInterstitialAd();
					if (mSupersonicInstance != null && mSupersonicInstance.isInterstitialReady()) {
						setujDefaultStanje();
						mSupersonicInstance.showInterstitial();
					} else if (MobileCore.isReady(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.MAIN_MENU)) {
						MobileCore.showInterstitial(GlavnaActivity.this, AD_UNIT_TRIGGER.MAIN_MENU, null);
					}

				}
			}
		} else // 2. Postavka
		{
			Log.e("R", "ZoviSmartWallUlaz P2");
			Toastuj("Druga postavka");
			if (FBInterstitialUcitan) {
				setujDefaultStanje();
				FBInterstitialAd.show();
			} else {
				loadFBInterstitialAd();
				if (ad_mob_interstitialAd.isLoaded() && f_imaReklama_admob) {
					setujDefaultStanje();
					ad_mob_interstitialAd.show();
				} else
				{
					ucitajGoogleadMob(GlavnaActivity.this);
					if (mSupersonicInstance != null && mSupersonicInstance.isInterstitialReady()) {
						setujDefaultStanje();
						mSupersonicInstance.showInterstitial();
						lasttime = System.currentTimeMillis();
					} else if (MobileCore.isReady(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.MAIN_MENU)) {
						MobileCore.showInterstitial(GlavnaActivity.this, AD_UNIT_TRIGGER.MAIN_MENU, null);
					}
				}
			}
		}
	}

	/**
	 * Returns true, meaning wait, until more than 80 s have passed since lasttime. The first call
	 * only starts the clock; 30 s later it still returns true, 85 s later it resets lasttime and
	 * returns false.
	 */
	public boolean reklame_nono_timer() {

		boolean ret = true;

		if (lasttime == 0) {
			lasttime = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - lasttime > 80000) {
				lasttime = System.currentTimeMillis();
				Log.e("reklame_nono_timer", " interstitial is ok to go");
				ret = false;
			} else {
				Log.e("reklame_nono_timer", " interstitial timer still counting" + (System.currentTimeMillis() - lasttime));
			}
		}

		return ret;
	}

	/**
	 * Empty, so the calls in ZoviSmartWallUlaz show nothing.
	 */
	public void Toastuj(String tekstZaToast) {
	}

	/**
	 * Releases and clears the player while the application's ga field is set, which onCreate sets
	 * and onDestroy clears; MaSviraj recreates the player on the next tap.
	 */
	public void setujDefaultStanje() // Ako nesto izbaci na reklama, ogasi gas

	{
		if (((KlasaAplikacije) this.getApplication()).ga != null) // u pozadini
																	// gasi
																	// vollume
		{
			if (player != null)
				player.release();
			player = null;
		}

	}

	/**
	 * Creates a fresh Facebook interstitial on each call, replacing the field, and attaches its
	 * listener before starting the load. Display and dismissal record lasttime; dismissal either
	 * finishes the activity in exit mode or loads the next ad.
	 */
	private void loadFBInterstitialAd() {
		FBInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FaceBookAds_Iterstitial));
		FBInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad arg0) {
				otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = true;
			}

			@Override
			public void onInterstitialDismissed(Ad arg0) {
				lasttime = System.currentTimeMillis();

				if (pozvanOglazNaIzlazu) // zatvori tek posle reklame!
				{
					if (GlavnaActivity.instancaKlase != null) {
						GlavnaActivity.instancaKlase.finish();
					}
				} else {
					loadFBInterstitialAd();
				}
			}

			@Override
			public void onError(Ad arg0, AdError error) {// Interstitial_FaceBook
				FBInterstitialUcitan = false;

			}

			@Override
			public void onAdLoaded(Ad arg0) {
				FBInterstitialUcitan = true;

			}

			@Override
			public void onAdClicked(Ad arg0) {

				lasttime = System.currentTimeMillis();

			}

		});
		// Cleared before loading so imareklama and ZoviSmartWallUlaz do not show the new object
		// before its onAdLoaded.
		FBInterstitialUcitan = false;
		FBInterstitialAd.loadAd();
	}

	/**
	 * Creates a new AdMob interstitial on each call and requests an ad; the listener is attached
	 * right after, on the same thread, so it is in place before any callback.
	 */
	public void ucitajGoogleadMob(Activity act) {

		adMobinterstitial_broj = getResources().getString(R.string.AdMob_InterstitialID);

		ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(act);
		ad_mob_interstitialAd.setAdUnitId(adMobinterstitial_broj);
		AdRequest adRequest = new AdRequest.Builder().build();
		ad_mob_interstitialAd.loadAd(adRequest);
		postaviListenereZaGoogleAdMob();

	}

	/**
	 * Opening and closing record lasttime; closing finishes the activity only in exit mode and
	 * does not reload, so the next ZoviSmartWallUlaz call starts a new load.
	 */
	public void postaviListenereZaGoogleAdMob() {
		ad_mob_interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdOpened() {
				lasttime = System.currentTimeMillis();
				otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a = true;
			}

			public void onAdClosed() {
				lasttime = System.currentTimeMillis();

				if (pozvanOglazNaIzlazu) {
					if (GlavnaActivity.instancaKlase != null) {
						GlavnaActivity.instancaKlase.finish();
					}
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});
	}

	/**
	 * Supersonic loads an interstitial only after its init succeeds; close and failed shows load
	 * the next one.
	 */
	@Override
	public void onInterstitialInitSuccess() {
		mSupersonicInstance.loadInterstitial();
	}

	@Override
	public void onInterstitialInitFailed(SupersonicError arg0) {
	}

	@Override
	public void onInterstitialReady() {
	}

	@Override
	public void onInterstitialLoadFailed(SupersonicError arg0) {
	}

	@Override
	public void onInterstitialOpen() {
	}

	@Override
	public void onInterstitialClose() {
		mSupersonicInstance.loadInterstitial();
	}

	@Override
	public void onInterstitialShowSuccess() {
	}

	@Override
	public void onInterstitialShowFailed(SupersonicError arg0) {
		mSupersonicInstance.loadInterstitial();
	}

	@Override
	public void onInterstitialClick() {
	}

	/**
	 * Runs on the worker thread started in onCreate. It stores the id, creates the Supersonic
	 * instance, reports app start, registers this activity as listener and initialises the
	 * interstitial with the app key and this id; success triggers onInterstitialInitSuccess.
	 */
	private void setGaid(String userId) {

		supersonic_userID = userId;

		Log.e("userId !!!!", SupersonicFactory.getInstance().getAdvertiserId(getApplicationContext()));
		Log.e("userId !!!!", userId);
		mSupersonicInstance = SupersonicFactory.getInstance();
		SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(this);
		mSupersonicInstance.setInterstitialListener(this);
		mSupersonicInstance.initInterstitial(this, supersonic_appKey, userId);
	}

	/**
	 * Returns 1 when the code equals Staticke.ZEMLJA_UK, otherwise 2; a null code throws
	 * NullPointerException.
	 */
	int OdrediPostavkuReklama(String countryCode) {
		int rez = 2;

		if (countryCode.equals(Staticke.ZEMLJA_UK)) {
			rez = 1;
		}

		return rez;
	}

	/**
	 * Opens the more-apps search; used by the last grid cell from both the cell tap and the grid
	 * item click.
	 */
	public void KliknutMoreRingtones()
	{

		moreApps(null);
		
	}

	public void KliknutMoreRingtones_ISKLJUCEN() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		String code = sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, Staticke.ZEMLJA_NIJE_PRONADJENA);

	}

}
