/*
 * Opens SingleSound directly with a position extra and checks its three set-as buttons. For each
 * kind, the sound must become the phone's default, with the right bytes and the right MediaStore
 * flag. When the sound's folder cannot be made, the screen must only report failure.
 */
package com.quanevan.mostpopularringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleSoundTest {

	/**
	 * The position goes in as a string, because SingleSound reads the extra with getStringExtra
	 * and Integer.valueOf. It also resets media and network before each build.
	 */
	private SingleSound otvori(String pozicija) {
		Telefon.pripremi(true);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), SingleSound.class).putExtra("POZICIJA", pozicija);
		return Robolectric.buildActivity(SingleSound.class, in).setup().get();
	}

	/**
	 * Position 1 plays raw sound2, since zvuk adds 1, and is named "Chime". Each button must make
	 * the default for its kind hold exactly those bytes, with that kind's flag set to 1.
	 */
	@Test
	public void theButtonsSetTheSoundAsRingtoneNotificationAndAlarm() throws Exception {
		SingleSound s = otvori("1");
		byte[] zvuk = s.getResources().openRawResource(R.raw.sound2).readAllBytes();
		int[] dugmad = { R.id.ringtone, R.id.notification, R.id.alarm };
		int[] tipovi = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
		String[] kolone = { MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM };
		for (int i = 0; i < dugmad.length; i++) {
			s.findViewById(dugmad[i]).performClick();
			Uri u = RingtoneManager.getActualDefaultRingtoneUri(s, tipovi[i]);
			assertArrayEquals(zvuk, s.getContentResolver().openInputStream(u).readAllBytes());
			Cursor c = s.getContentResolver().query(u, new String[] { kolone[i] }, null, null, null);
			assertTrue(c.moveToFirst());
			assertEquals(1, c.getInt(0));
			// Only the start of the toast is checked; it ends with the button's text in lower
			// case.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Chime is set as your "));
		}
	}

	/**
	 * Position 0 is "Bell". A plain file named Alarms sits where the alarms folder would go, so
	 * the folder cannot be made. postavi then fails at its first step, shows the failure toast and
	 * leaves the default alarm unset.
	 */
	@Test
	public void whenItsFolderCannotBeMadeTheSoundIsNotSetAndNothingCrashes() throws Exception {
		SingleSound s = otvori("0");
		new File(s.getExternalFilesDir(null), Environment.DIRECTORY_ALARMS).createNewFile();
		s.findViewById(R.id.alarm).performClick();
		assertEquals("Bell was not set as your alarm", ShadowToast.getTextOfLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(s, RingtoneManager.TYPE_ALARM));
	}
}
