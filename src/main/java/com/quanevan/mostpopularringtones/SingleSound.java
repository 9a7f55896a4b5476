package com.quanevan.mostpopularringtones;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One sound, opened from its grid label with the position as a string in the extra POZICIJA. A
 * tap on the disc plays the sound, a second tap stops it. The buttons of sound_dialog set it as
 * the phone's ringtone, notification or alarm.
 */
public class SingleSound extends Activity {

	private MediaPlayer player;

	private int pozicija;

	private String ime;

	private ImageView disk;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_sound);

		pozicija = Integer.valueOf(getIntent().getStringExtra("POZICIJA"));

		TextView naziv = (TextView) findViewById(R.id.naziv);
		naziv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf"));
		ime = getResources().getStringArray(R.array.sound_names)[pozicija];
		naziv.setText(ime);

		disk = (ImageView) findViewById(R.id.disk);
		disk.setImageResource(getResources().getIdentifier("vinil" + pozicija, "drawable", getPackageName()));
		disk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					zaustavi();
				} else {
					player = MediaPlayer.create(getBaseContext(), zvuk());
					if (player != null) {
						player.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								zaustavi();
							}
						});
						player.start();
						disk.startAnimation(AnimationUtils.loadAnimation(SingleSound.this, R.anim.rotate));
						disk.setBackgroundResource(getResources().getIdentifier("vinil_down" + pozicija, "drawable", getPackageName()));
					}
				}
			}
		});

		dugme(R.id.ringtone, RingtoneManager.TYPE_RINGTONE, Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE);
		dugme(R.id.notification, RingtoneManager.TYPE_NOTIFICATION, Environment.DIRECTORY_NOTIFICATIONS, MediaStore.Audio.Media.IS_NOTIFICATION);
		dugme(R.id.alarm, RingtoneManager.TYPE_ALARM, Environment.DIRECTORY_ALARMS, MediaStore.Audio.Media.IS_ALARM);
	}

	private int zvuk() {
		return getResources().getIdentifier("sound" + (pozicija + 1), "raw", getPackageName());
	}

	private void dugme(int id, final int tip, final String folder, final String kolona) {
		final Button b = (Button) findViewById(id);
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				postavi(tip, folder, kolona, b.getText().toString().toLowerCase());
			}
		});
	}

	/**
	 * Copies the sound into the app's external folder for its kind, enters it in MediaStore with
	 * the kind's flag and makes it the phone's default for that kind. Any failed step, a missing
	 * external folder among them, only shows that the sound was not set.
	 */
	private void postavi(int tip, String folder, String kolona, String vrsta) {
		try {
			File k = new File(getExternalFilesDir(folder).getPath(), ime + ".wav");
			InputStream in = getResources().openRawResource(zvuk());
			OutputStream output = new FileOutputStream(k);
			GlavnaActivity.copyFile(in, output);
			in.close();
			output.close();

			// This phone's MediaStore takes no file path (_data), so the new entry gets the file's
			// bytes. A refused insert leaves newUri null, and opening it throws.
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.TITLE, ime);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
			values.put(kolona, true);
			Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			in = new FileInputStream(k);
			output = getContentResolver().openOutputStream(newUri);
			GlavnaActivity.copyFile(in, output);
			in.close();
			output.close();

			RingtoneManager.setActualDefaultRingtoneUri(this, tip, newUri);
			Toast.makeText(this, ime + " is set as your " + vrsta, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, ime + " was not set as your " + vrsta, Toast.LENGTH_SHORT).show();
		}
	}

	private void zaustavi() {
		player.release();
		player = null;
		disk.clearAnimation();
		disk.setBackgroundResource(R.drawable.vinil_btn);
	}

	@Override
	protected void onDestroy() {
		if (player != null)
			zaustavi();
		super.onDestroy();
	}
}
