/*
 * Drives GlavnaActivity on Robolectric's simulated phone and checks what a user meets: the
 * first-run splash, loader and entry-ad timing, disc playback and play-all, the grid, the store
 * and share links, volume, incoming calls and the banners. Each test first calls pokreni, which
 * prepares media and network through Telefon and then builds the activity. The helpers below read
 * private fields by reflection and move the paused main looper's clock, so delayed dialogs and ad
 * callbacks run in test time.
 */
package com.quanevan.mostpopularringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.supersonic.mediationsdk.sdk.Supersonic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlavnaActivityTest {

	/**
	 * The activity under test; each pokreni call replaces it with a freshly built one.
	 */
	private GlavnaActivity a;

	/**
	 * Call this before any other helper. It sets playable media and the network state first,
	 * because the activity reads them while setup() takes it through create, start, resume and
	 * visible.
	 */
	private void pokreni(boolean naMrezi) {
		Telefon.pripremi(naMrezi);
		a = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
	}

	/**
	 * Moves the main looper's clock forward by ms and runs every task due by then. Two calls add
	 * up, so protekne(4000) then protekne(1000) lands at 5000 ms after setup.
	 */
	static void protekne(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static int pozadina(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * A null player counts as not playing, so this also covers the moment after a player was
	 * released and cleared.
	 */
	private boolean svira() {
		MediaPlayer p = ReflectionHelpers.getField(a, "player");
		return p != null && p.isPlaying();
	}

	/**
	 * Looks up numbered drawables by name, such as vinil_down3, for checks inside a loop.
	 */
	private int getId(String ime) {
		return a.getResources().getIdentifier(ime, "drawable", a.getPackageName());
	}

	/**
	 * Each call removes the intent it returns. Two clicks therefore need two calls, in the order
	 * the clicks happened.
	 */
	private Intent sledeci() {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Expects the six grid cells and the first-run files, each of which must read "0" after the
	 * first start.
	 */
	@Test
	public void startShowsTheMainScreenAndWritesTheFirstRunFiles() {
		pokreni(true);
		assertEquals("Most Popular Ringtones", ((TextView) a.findViewById(R.id.title)).getText().toString());
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		assertEquals(6, grid.getChildCount());
		assertEquals("Chime", ((TextView) grid.getChildAt(1).findViewById(R.id.icon_text)).getText().toString());
		assertEquals(R.drawable.vinil1, shadowOf(a.vinilPub[1].getDrawable()).getCreatedFromResId());
		assertTrue(a.findViewById(R.id.volumebar).isShown());
		assertTrue(a.findViewById(R.id.playAllButton).isShown());
		for (String f : new String[] { "rate_no_more", "broj_klikova", "tip_ciklusa", "pomocna", "timerIntentId", "sumnjivi" })
			assertEquals(f, "0", a.read(f));
	}

	/**
	 * The times add up: the splash shows at 0, the loader by 4000 ms and the entry ad by 5000 ms,
	 * and both dialogs are gone by 5500 ms.
	 */
	@Test
	public void firstStartOnlineShowsTheSplashThenTheLoaderThenTheEntryAd() {
		pokreni(true);
		assertTrue(a.splashDijalog.isShowing());
		protekne(4000);
		assertTrue(a.dijalogLoader.isShowing());
		protekne(1000);
		// The newest dialog must be the ad and not the loader, and it must still be showing.
		Dialog oglas = ShadowDialog.getLatestDialog();
		assertTrue(oglas != a.dijalogLoader && oglas.isShowing());
		protekne(500);
		assertFalse(a.dijalogLoader.isShowing());
		assertFalse(a.splashDijalog.isShowing());

		// Keeps the first interstitial so a later check can prove that closing the ad loaded a new
		// one.
		Object prvi = ReflectionHelpers.getField(a, "FBInterstitialAd");
		// lasttime is zeroed first, so a positive value afterwards can only come from the
		// dismissal.
		GlavnaActivity.lasttime = 0;
		oglas.dismiss();
		// Runs the dismiss listener and the posted reload, so the new ad is already marked as
		// loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GlavnaActivity.lasttime > 0);
		assertTrue(ReflectionHelpers.getField(a, "FBInterstitialAd") != prvi);
		assertTrue((Boolean) ReflectionHelpers.getField(a, "FBInterstitialUcitan"));
	}

	/**
	 * With no network, no ad can fill. The splash stays alone until 8000 ms: it is still up at
	 * 7900 and gone 100 ms later.
	 */
	@Test
	public void firstStartOfflineShowsTheSplashAloneUntil8s() {
		pokreni(false);
		protekne(7900);
		assertTrue(a.splashDijalog.isShowing());
		assertFalse(a.dijalogLoader.isShowing());
		protekne(100);
		assertFalse(a.splashDijalog.isShowing());
	}

	/**
	 * The second build runs in the same test and sees the file written by the first, which holds
	 * "1", so no splash shows.
	 */
	@Test
	public void aSecondStartShowsNoSplash() {
		pokreni(true);
		assertEquals("1", a.read("zaoncreatejedared"));
		pokreni(true);
		assertFalse(a.splashDijalog.isShowing());
	}

	/**
	 * One tap plays a disc and gives it its down image and the rotation. A tap on another disc
	 * moves the play to that disc and resets the first. A second tap on the playing disc pauses it
	 * and clears its animation.
	 */
	@Test
	public void discTapPlaysSecondTapPausesAndAnotherDiscSwitches() {
		pokreni(true);
		a.vinilPub[0].performClick();
		assertTrue(svira());
		assertEquals(R.drawable.vinil_down0, pozadina(a.vinilPub[0]));
		assertNotNull(a.vinilPub[0].getAnimation());

		a.vinilPub[1].performClick();
		assertTrue(svira());
		assertEquals(R.drawable.vinil_btn, pozadina(a.vinilPub[0]));
		assertEquals(R.drawable.vinil_down1, pozadina(a.vinilPub[1]));

		a.vinilPub[1].performClick();
		assertFalse(svira());
		assertEquals(R.drawable.vinil_btn, pozadina(a.vinilPub[1]));
		assertNull(a.vinilPub[1].getAnimation());

		// Keeps the paused player. Tapping the same disc again must release it (END state) and
		// play through a new one.
		MediaPlayer pauziran = ReflectionHelpers.getField(a, "player");
		a.vinilPub[1].performClick();
		assertTrue(svira());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(pauziran).getState());
	}

	/**
	 * Each sound lasts Telefon.TRAJANJE, so each step of the loop moves play to the next of the
	 * six discs. After 6 × 10000 ms nothing plays and playALL is false again.
	 */
	@Test
	public void playAllPlaysEverySoundInTurnAndASecondPressStops() {
		pokreni(true);
		protekne(8000); // past the first start's entry ad, which releases the player
		View dugme = a.findViewById(R.id.playAllButton);
		dugme.performClick();
		for (int i = 0; i < 6; i++) {
			assertTrue(svira());
			assertEquals(getId("vinil_down" + i), pozadina(a.vinilPub[i]));
			protekne(Telefon.TRAJANJE);
		}
		assertFalse(svira());
		assertFalse(a.playALL);

		// Press, press: the second press stops play. A full sound length later, nothing has
		// started again.
		dugme.performClick();
		assertTrue(svira());
		dugme.performClick();
		assertFalse(svira());
		protekne(Telefon.TRAJANJE);
		assertFalse(svira());
	}

	/**
	 * Grid position 2 opens SingleSound, which shows "Beep", plays on the first disc tap and
	 * clears its player on the second.
	 */
	@Test
	public void gridLabelOpensSingleSoundWhichShowsAndPlaysThatSound() {
		pokreni(true);
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent in = sledeci();
		assertEquals(SingleSound.class.getName(), in.getComponent().getClassName());

		SingleSound s = Robolectric.buildActivity(SingleSound.class, in).setup().get();
		assertEquals("Beep", ((TextView) s.findViewById(R.id.naziv)).getText().toString());
		s.findViewById(R.id.disk).performClick();
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(s, "player")).isPlaying());
		s.findViewById(R.id.disk).performClick();
		assertNull(ReflectionHelpers.getField(s, "player"));
	}

	/**
	 * Disc 5 and the more-apps button must open the same publisher search in the store.
	 */
	@Test
	public void lastCellAndMoreAppsOpenTheStoreSearch() {
		pokreni(true);
		String pretraga = "market://search?q=pub:\"YOUR_AUTHOR_ID\"";
		a.vinilPub[5].performClick();
		assertEquals(pretraga, sledeci().getDataString());
		a.findViewById(R.id.moreappsButton).performClick();
		assertEquals(pretraga, sledeci().getDataString());
	}

	/**
	 * The bar's progress goes straight to the music stream: progress 5 gives volume 5.
	 */
	@Test
	public void volumeBarSetsTheMusicVolume() {
		pokreni(true);
		((SeekBar) a.findViewById(R.id.volumebar)).setProgress(5);
		assertEquals(5, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/**
	 * The share intent is wrapped in a chooser, so the subject and link are read from its
	 * EXTRA_INTENT.
	 */
	@Test
	public void shareSendsTheNameAndStoreLinkThroughTheChooser() {
		pokreni(true);
		a.share.performClick();
		Intent chooser = sledeci();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Most Popular Ringtones Android App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.quanevan.mostpopularringtones", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Building AboutApp from the started intent checks that it opens; Removeads is then checked
	 * for its store link.
	 */
	@Test
	public void aboutOpensAboutAppAndRemoveAdsOpensTheStorePage() {
		pokreni(true);
		a.findViewById(R.id.aboutButton).performClick();
		Robolectric.buildActivity(AboutApp.class, sledeci()).setup();

		a.findViewById(R.id.removeAdsButton).performClick();
		Removeads r = Robolectric.buildActivity(Removeads.class, sledeci()).setup().get();
		r.findViewById(R.id.prodavnica).performClick();
		assertEquals("market://details?id=com.quanevan.mostpopularringtones", shadowOf(r).getNextStartedActivity().getDataString());
	}

	/**
	 * Setting the call state notifies the activity at once. Play must stop and disc 3 must return
	 * to the idle image without advancing the clock.
	 */
	@Test
	public void aRingingCallPausesWhatPlays() {
		pokreni(true);
		a.vinilPub[3].performClick();
		assertTrue(svira());
		shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(svira());
		assertEquals(R.drawable.vinil_btn, pozadina(a.vinilPub[3]));
	}

	/**
	 * Offline, the house banner shows, AdMob logs a failed load and the third child of lin_AdMob,
	 * the Facebook banner, stays empty. Once the network is back, nothing changes at 29000 ms. At
	 * 30000 ms the Facebook retry fills the banner with "Ad" and hides the house banner.
	 */
	@Test
	public void offlineTheHouseBannerShowsAndAdMobIsAskedThenFacebookIsAskedAgainIn30s() {
		pokreni(false);
		assertEquals(View.VISIBLE, a.img_banner.getVisibility());
		assertTrue(ShadowLog.getLogsForTag("admob").stream().anyMatch(l -> l.msg.equals("Ad Failed to Load")));
		TextView fb = (TextView) ((ViewGroup) a.findViewById(R.id.lin_AdMob)).getChildAt(2);
		assertEquals("", fb.getText().toString());

		Telefon.mreza(true);
		protekne(29000);
		assertEquals(View.VISIBLE, a.img_banner.getVisibility());
		protekne(1000);
		assertEquals(View.GONE, a.img_banner.getVisibility());
		assertEquals("Ad", fb.getText().toString());
	}

	/**
	 * The advertising id cannot be read on the main thread, so it comes back from another thread.
	 * The loop sleeps in real time and drains the main looper, up to 200 × 10 ms, until the
	 * interstitial is ready.
	 */
	@Test
	public void supersonicLoadsAnInterstitialOnceTheAdvertisingIdArrives() throws Exception {
		pokreni(true);
		Supersonic s = null;
		for (int i = 0; i < 200 && (s == null || !s.isInterstitialReady()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			s = ReflectionHelpers.getField(a, "mSupersonicInstance");
		}
		assertTrue(s.isInterstitialReady());
	}
}
