package com.quanevan.mostpopularringtones;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One sound, opened from its grid label with the position as a string in the extra POZICIJA. A
 * tap on the disc plays the sound, a second tap stops it.
 */
public class SingleSound extends Activity {

	private MediaPlayer player;

	private int pozicija;

	private ImageView disk;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_sound);

		pozicija = Integer.valueOf(getIntent().getStringExtra("POZICIJA"));

		TextView naziv = (TextView) findViewById(R.id.naziv);
		naziv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf"));
		naziv.setText(getResources().getStringArray(R.array.sound_names)[pozicija]);

		disk = (ImageView) findViewById(R.id.disk);
		disk.setImageResource(getResources().getIdentifier("vinil" + pozicija, "drawable", getPackageName()));
		disk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (player != null) {
					zaustavi();
				} else {
					player = MediaPlayer.create(getBaseContext(), getResources().getIdentifier("sound" + (pozicija + 1), "raw", getPackageName()));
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
