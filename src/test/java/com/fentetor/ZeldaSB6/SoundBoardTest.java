/*
 * Robolectric tests that drive SoundBoard through its views, menu, keys, dialogs and lifecycle,
 * and read the results through the shadow classes' static records of the latest dialog, the latest
 * toast and the media players created. start() builds the board and blocks until its background
 * first-run check has shown a new dialog or about 5 s have passed; most tests begin with it.
 * save() wraps the long-press, answer and toast round trip that the storage tests share. Tests
 * that depend on storage or media register the stub media provider, external storage state or
 * player info before the board starts.
 */
package com.fentetor.ZeldaSB6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundBoardTest {

	/**
	 * Row-major grid order; the first test expects BUTTONS[i] to carry tag i + 1, so row1_col1 is
	 * 1 and row4_col3 is 12.
	 */
	private static final int[] BUTTONS = {
		R.id.soundboard_ib_row1_col1, R.id.soundboard_ib_row1_col2, R.id.soundboard_ib_row1_col3,
		R.id.soundboard_ib_row2_col1, R.id.soundboard_ib_row2_col2, R.id.soundboard_ib_row2_col3,
		R.id.soundboard_ib_row3_col1, R.id.soundboard_ib_row3_col2, R.id.soundboard_ib_row3_col3,
		R.id.soundboard_ib_row4_col1, R.id.soundboard_ib_row4_col2, R.id.soundboard_ib_row4_col3 };
	/**
	 * Registered as media info in the tap test; entries 1 and 11 are the sounds that test expects
	 * from row1_col2 and row4_col3.
	 */
	private static final int[] SOUNDS = { R.raw.ballad_of_the_wind_fish, R.raw.catch_item, R.raw.event_clear,
		R.raw.game_over, R.raw.get_commanding_vow, R.raw.get_heart_container, R.raw.get_sea_roar_bossanova,
		R.raw.goron_race_goal, R.raw.ocarina_awake_sonata, R.raw.ocarina_goron_lullaby,
		R.raw.ocarina_song_of_conversed_time, R.raw.treasure_box };

	/**
	 * Idles once before checking, so work already posted runs even when done is already true. It
	 * then polls up to 500 times at 10 ms (about 5 s). It never fails on timeout; the caller's
	 * assertions catch that, and a condition of false simply waits the whole time.
	 */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the board and waits for the background thread's first-run check. */
	private static ActivityController<SoundBoard> start() throws InterruptedException {
		// The wait is for a dialog other than the one already latest, so a dialog left by an
		// earlier board does not end it. If the board shows none, start() returns after the
		// roughly 5 s timeout.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ActivityController<SoundBoard> controller = Robolectric.buildActivity(SoundBoard.class).setup();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return controller;
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Marks a package with this name as installed in the shadow package manager; the next test
	 * shows that the board then hides its adverts.
	 */
	private static void installAdRemoval() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.fentetor.SBLic";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void startShowsTheBoardAndTheInstructionsOncePerVersion() throws Exception {
		SoundBoard board = start().get();
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals(i + 1, board.findViewById(BUTTONS[i]).getTag());
		}
		// The background is read back from the ImageView to check the size the board scaled it to.
		Bitmap background = ((BitmapDrawable) ((ImageView) board.findViewById(R.id.soundboard_iv_background)).getDrawable()).getBitmap();
		// 1600 / 470 is 3, rounded down to the power of two 2.
		assertEquals(480, background.getWidth());
		// The source is 960 by 1600 (see the last test), so halving it gives 480 by 800.
		assertEquals(800, background.getHeight());

		View panel = board.findViewById(R.id.soundboard_ll_ad);
		// The panel's tag holds the advert index the board picked; each advert uses a pair of
		// strings, and advert n's pair sits 2n ids after ad_text_1 and ad_text_2.
		int advert = (Integer) panel.getTag();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(string(R.string.ad_text_1 + 2 * advert), ((TextView) board.findViewById(R.id.soundboard_tv_ad_text)).getText().toString());
		assertEquals(string(R.string.ad_text_2 + 2 * advert), ((TextView) board.findViewById(R.id.soundboard_tv_ad_small_text)).getText().toString());
		assertNotNull(((ImageView) board.findViewById(R.id.soundboard_iv_ad_image)).getDrawable());
		// R.id.ad is the banner view from the layout, shown while no ad-removal package is
		// installed.
		assertEquals(View.VISIBLE, board.findViewById(R.id.ad).getVisibility());

		AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.instructions), shadowOf(instructions).getMessage());
		// Accepting the instructions is what a second board must remember. The following
		// waitUntil(() -> false) waits the full 5 s, so the latest dialog staying the same
		// instance proves the second board showed none.
		instructions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Robolectric.buildActivity(SoundBoard.class).setup();
		waitUntil(() -> false);
		assertSame(instructions, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void adRemovalPackageHidesTheAdverts() throws Exception {
		installAdRemoval();
		SoundBoard board = start().get();
		// Installed ahead of start(), so both the advert panel and the banner are GONE.
		assertEquals(View.GONE, board.findViewById(R.id.soundboard_ll_ad).getVisibility());
		assertEquals(View.GONE, board.findViewById(R.id.ad).getVisibility());

		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// With removal installed, the negative button of the quit dialog reads "no" instead of
		// turn_off_ads, and the neutral button is hidden.
		assertEquals(string(R.string.no), quit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(View.GONE, quit.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void tapPlaysTheButtonsSoundAndReleasesTheLastPlayer() throws Exception {
		String prefix = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
		for (int sound : SOUNDS) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(prefix + sound), new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records every MediaPlayer the board creates, so the last entry is always the newest
		// player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<SoundBoard> controller = start();

		controller.get().findViewById(R.id.soundboard_ib_row1_col2).performClick();
		MediaPlayer first = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(prefix + R.raw.catch_item), shadowOf(first).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

		controller.get().findViewById(R.id.soundboard_ib_row4_col3).performClick();
		MediaPlayer second = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(prefix + R.raw.treasure_box), shadowOf(second).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());
		// The second tap moved the first player to END, meaning the board released it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

		controller.pause();
		// Pausing leaves the current player IDLE, the state MediaPlayer.reset() produces; stopping
		// and destroying then takes it to END, the released state.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(second).getState());
		controller.stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	/** Long-presses the button, answers the dialog and returns the toast that tells the result. */
	private static String save(SoundBoard board, int button, int answer) throws InterruptedException {
		// The long-click opens the do_you_want question. Toasts are reset before answering so the
		// wait sees only the result toast, which arrives asynchronously. In these tests POSITIVE
		// saves a ringtone and NEUTRAL a notification.
		board.findViewById(button).performLongClick();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.do_you_want), shadowOf(question).getMessage());
		ShadowToast.reset();
		question.getButton(answer).performClick();
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static byte[] bytes(InputStream in) throws Exception {
		// try-with-resources closes the stream once all of it has been read.
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	@Test
	public void longPressSavesTheSoundAsRingtoneOrNotification() throws Exception {
		// The stub provider answers for the media store, and mounted storage lets the board write
		// the copy.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SoundBoard board = start().get();
		ContentResolver resolver = board.getContentResolver();

		assertEquals(string(R.string.ringtone_set), save(board, R.id.soundboard_ib_row1_col2, DialogInterface.BUTTON_POSITIVE));
		// The copy goes to ZeldaSoundboards/<sound name>.mp3 under external storage and must match
		// the raw resource byte for byte.
		File saved = new File(Environment.getExternalStorageDirectory(), "ZeldaSoundboards/Catch Item.mp3");
		byte[] sound = bytes(board.getResources().openRawResource(R.raw.catch_item));
		assertArrayEquals(sound, bytes(new java.io.FileInputStream(saved)));
		// The default ringtone is a media-store content uri, and reading it returns the same
		// bytes; the provider's openFile maps it back to the saved file.
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE);
		assertEquals(MediaStore.AUTHORITY, ringtone.getAuthority());
		assertArrayEquals(sound, bytes(resolver.openInputStream(ringtone)));

		assertEquals(string(R.string.notification_set), save(board, R.id.soundboard_ib_row4_col3, DialogInterface.BUTTON_NEUTRAL));
		Uri notification = RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_NOTIFICATION);
		assertArrayEquals(bytes(board.getResources().openRawResource(R.raw.treasure_box)), bytes(resolver.openInputStream(notification)));
		// Setting a notification leaves the default ringtone as it was.
		assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void failedSaveTellsTheReasonAndChangesNoDefault() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		SoundBoard board = start().get();
		// Storage was never mounted in this test, so the first save fails; the toast joins the
		// failure text and the reason with " - ".
		assertEquals(string(R.string.ringtone_not_set) + " - " + string(R.string.cannot_locate_external_storage),
				save(board, R.id.soundboard_ib_row1_col1, DialogInterface.BUTTON_POSITIVE));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A directory now sits at the exact path the copy would write, so the copy fails with
		// cannot_copy_raw_source_data.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ZeldaSoundboards/Catch Item.mp3").mkdirs());
		assertEquals(string(R.string.notification_not_set) + " - " + string(R.string.cannot_copy_raw_source_data),
				save(board, R.id.soundboard_ib_row1_col2, DialogInterface.BUTTON_NEUTRAL));
		// Neither failure set a default, so both lookups stay null.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE));
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_NOTIFICATION));
	}

	@Test
	public void aboutShowsTheNameAndVersion() throws Exception {
		SoundBoard board = start().get();
		Menu menu = shadowOf(board).getOptionsMenu();
		// Menu.FIRST is the About item; its toast starts with the app name, a newline,
		// this_version plus the installed version 1.2, and another newline. Text after that is not
		// checked.
		assertTrue(menu.performIdentifierAction(Menu.FIRST, 0));
		String about = ShadowToast.getTextOfLatestToast();
		assertTrue(about, about.startsWith(string(R.string.app_name) + "\n" + string(R.string.this_version) + " 1.2\n"));
	}

	@Test
	public void touchingTheAdvertOpensItsMarketPage() throws Exception {
		// Indexed by the advert number kept in the panel's tag; each advert links to
		// pname:com.fentetor.<name>.
		String[] apps = { "SECuRETSpyCamBETA", "SECuRETLiveStreamBETA", "SECuRETRemoteControlBETA", "WiFiFileExplorer", "GroovyCamLiveStreamBETA" };
		SoundBoard board = start().get();
		View panel = board.findViewById(R.id.soundboard_ll_ad);
		String title = ((TextView) board.findViewById(R.id.soundboard_tv_ad_text)).getText().toString();
		// A bare ACTION_DOWN on the panel is enough to start the market activity, with no click.
		// The title read before the touch must match the advert index read after it.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		int advert = (Integer) panel.getTag();
		assertEquals(string(R.string.ad_text_1 + 2 * advert), title);
		assertEquals("market://search?q=pname:com.fentetor." + apps[advert], intent.getDataString());
	}

	@Test
	public void backAsksToQuitAndEachAnswerFinishes() throws Exception {
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE };
		// Paired with buttons: POSITIVE searches the publisher, NEUTRAL opens nothing, and
		// NEGATIVE opens the ad-removal package's page. Every answer must finish the board.
		String[] pages = { "market://search?q=pub:fentetor", null, "market://search?q=pname:com.fentetor.SBLic" };
		for (int i = 0; i < buttons.length; i++) {
			SoundBoard board = start().get();
			// The back key is consumed and the board stays alive until the question is answered.
			assertTrue(board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Want more apps like " + string(R.string.app_name) + "?", shadowOf(quit).getMessage());
			assertEquals(string(R.string.turn_off_ads), quit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			assertFalse(board.isFinishing());
			quit.getButton(buttons[i]).performClick();
			// Runs whatever the click handler posted before the started intent and finishing state
			// are read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(board).getNextStartedActivity();
			assertEquals(pages[i], intent == null ? null : intent.getDataString());
			assertTrue(board.isFinishing());
		}
	}

	@Test
	public void scaledBitmapShrinksByAPowerOfTwo() {
		// get() without setup() gives an activity that has not been created; it only serves as a
		// Context for resources.
		SoundBoard ctx = Robolectric.buildActivity(SoundBoard.class).get();
		// The third argument is the target height and the fourth the width, as the 800 and 480
		// call below shows.
		Bitmap icon = SoundBoard.getScaledBitmap(ctx, R.drawable.icon, 470, 320);
		assertEquals(48, icon.getWidth());
		// The comment's example: the heights differ more, 1600 / 800 = 2.
		Bitmap byHeight = SoundBoard.getScaledBitmap(ctx, R.drawable.background, 800, 480);
		assertEquals(480, byHeight.getWidth());
		assertEquals(800, byHeight.getHeight());
		// Equal heights: the widths decide, 960 / 240 = 4.
		Bitmap byWidth = SoundBoard.getScaledBitmap(ctx, R.drawable.background, 1600, 240);
		assertEquals(240, byWidth.getWidth());
		assertEquals(400, byWidth.getHeight());
	}
}
