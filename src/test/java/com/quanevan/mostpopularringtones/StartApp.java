/*
 * Builds the main activity from a launcher intent with playable media and a network, then lets 10
 * s of looper time pass so the splash and entry ad have run. It draws the whole window into a
 * bitmap and writes it as a PNG.
 */
package com.quanevan.mostpopularringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app on Robolectric's phone as the launcher does, lets 10 s pass and saves the screen. Not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Telefon.pripremi(true);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class, intent).setup().get();
		// Ten seconds gets past the online first-run sequence, which ends by 5500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		// The decor view draws real pixels only because the class runs in native graphics mode;
		// its size comes from the simulated display.
		View ekran = a.getWindow().getDecorView();
		Bitmap slika = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
		ekran.draw(new Canvas(slika));
		// The path is relative to the JVM's working directory, and each run overwrites the file.
		File f = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so Android ignores the quality value of 100.
			slika.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + f.getAbsolutePath());
	}
}
