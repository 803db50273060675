/*
 * Starts the SoundBoard activity under Robolectric with native graphics and waits for the dialog
 * its background work posts. It then paints the activity's decor view into a bitmap and saves it
 * as a PNG. Finally it prints the two advert texts and the dialog's message.
 */
package com.fentetor.ZeldaSB6;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the board as the app's host, Robolectric, does: writes target/soundboard.png and prints
 * what the board shows. No test: run it with mvn test -Dtest=SoundBoardLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundBoardLauncher {

	@Test
	public void start() throws Exception {
		SoundBoard board = Robolectric.buildActivity(SoundBoard.class).setup().get();
		AlertDialog dialog = null;
		// Each round sleeps 10 ms so background work can post to the main looper, then idles the
		// looper to run what was posted; after 500 rounds (about 5 s) without a dialog it gives up
		// with dialog still null.
		for (int i = 0; i < 500 && dialog == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		}
		View window = board.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
		// 0, so this relies on setup() having laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/soundboard.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Advert: " + ((TextView) board.findViewById(R.id.soundboard_tv_ad_text)).getText()
				+ " - " + ((TextView) board.findViewById(R.id.soundboard_tv_ad_small_text)).getText());
		// "none" means the polling loop ran out without any dialog appearing.
		System.out.println("Dialog: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
	}
}
