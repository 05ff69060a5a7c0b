/*
 * Starts the app as the launcher would and checks the main menu: the banner, six square image
 * buttons with their labels, quit, the about and rate dialogs, and the options menu. It also reads
 * the schedule rows that TriviaBaseActivity keeps in the static mStrings array, with nextstring as
 * the count of filled slots. These statics outlive any single activity in the test process, so the
 * row count is compared across a second menu build. Dialogs are read through Robolectric's
 * latest-dialog shadows, and started screens through getNextStartedActivity.
 */
package misatro.redsox.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import misatro.redsox.schedule.misatro.redsox.TriviaBaseActivity;
import misatro.redsox.schedule.misatro.redsox.TriviaMainMenuActivity;
import misatro.redsox.schedule.misatro.redsox.TriviaPlayGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherOpensMenuWithSixButtonsAdAndSchedule() throws Exception {
		Activity menu = StartApp.launch();
		assertTrue(menu instanceof TriviaMainMenuActivity);
		// The banner shows the text that loadAd sets, so the menu has requested an ad during
		// setup.
		assertEquals("Ad (stand-in banner)", ((AdView) menu.findViewById(R.id.MainmenuadView)).getText().toString());
		DisplayMetrics metrics = new DisplayMetrics();
		menu.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each button is square, with a side of half the screen width less 10 pixels; a
		// 320-pixel-wide screen gives 150.
		int side = metrics.widthPixels / 2 - 10;
		int[] ids = {R.id.redsoxschedule, R.id.playgame, R.id.addquestion, R.id.aboutthisapp, R.id.rateapp, R.id.quitthisapp};
		String[] words = {"Schedule", "Play", "Add", "About", "Rate", "Quit"};
		for (int i = 0; i < ids.length; i++) {
			ImageView button = (ImageView) menu.findViewById(ids[i]);
			assertEquals(side, button.getWidth());
			assertEquals(side, button.getHeight());
			// Each button sits in a FrameLayout whose second child is its label.
			assertEquals(words[i], ((TextView) ((FrameLayout) button.getParent()).getChildAt(1)).getText().toString());
		}
		// the schedule list: the apps row, the games still to come, the playoff note
		assertEquals("\nPress here for my other Apps\n", TriviaBaseActivity.mStrings[0]);
		// More than 2 rows means at least one game lies between the apps row at slot 0 and the
		// playoff note in the last slot.
		assertTrue(TriviaBaseActivity.nextstring > 2);
		assertTrue(TriviaBaseActivity.mStrings[TriviaBaseActivity.nextstring - 1].startsWith("Press Here for Playoff Info"));
		// a second menu in the same process (quit, then start again) lists the games once
		int rows = TriviaBaseActivity.nextstring;
		// Building a second menu must leave nextstring unchanged, so the games are not appended to
		// the static list again.
		Robolectric.buildActivity(TriviaMainMenuActivity.class).setup();
		assertEquals(rows, TriviaBaseActivity.nextstring);
	}

	@Test
	public void quitFinishesTheMenu() throws Exception {
		Activity menu = StartApp.launch();
		menu.findViewById(R.id.quitthisapp).performClick();
		// Quit finishes the menu activity.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void mainActivityIsRegisteredAndOpensItsScreen() {
		// The explicit class name makes resolveActivity succeed only if the manifest declares
		// MainActivity.
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("misatro.redsox.schedule", MainActivity.class.getName());
		Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		// The first child of the content frame is a TextView that shows the app name.
		View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.app_name), ((TextView) content).getText().toString());
	}

	@Test
	public void olddisplayMsgShowsAlertInCustomStyle() throws Exception {
		TriviaMainMenuActivity menu = (TriviaMainMenuActivity) StartApp.launch();
		// Calls olddisplayMsg directly with a title and a message.
		menu.olddisplayMsg(menu, "Error", "it failed");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's context is a ContextThemeWrapper, and its theme id shows the custom alert
		// style was applied.
		assertEquals(R.style.AlertDialogCustom, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertEquals("it failed", shadowOf(dialog).getMessage().toString());
	}

	/**
	 * Reads a text view from the most recent dialog, which is how the custom dialogs with the
	 * mydialog layouts are checked.
	 */
	static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsVersionsAndTheGamePositionOncePlayed() throws Exception {
		Activity menu = StartApp.launch();
		menu.findViewById(R.id.aboutthisapp).performClick();
		String about = dialogText(R.id.mydialog_msg);
		assertTrue(about.startsWith("Trivia Game App: \n\n" + TriviaBaseActivity.AboutMsg));
		// The about text ends with the app version and then the value that MobileAds.getVersion
		// returns.
		assertTrue(about.endsWith("\nApp Version: V103\nGoogle Ads Version: 0.0.0 (stand-in)"));

		menu.findViewById(R.id.playgame).performClick();
		// Once the game screen has been set up from the menu's intent, the about text gains the
		// suffix "0,6 " straight after the ads version, with no separator before it.
		Robolectric.buildActivity(TriviaPlayGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		menu.findViewById(R.id.aboutthisapp).performClick();
		assertTrue(dialogText(R.id.mydialog_msg).endsWith("Google Ads Version: 0.0.0 (stand-in)0,6 "));
	}

	@Test
	public void rateOpensTheStorePageOrItsWebPage() throws Exception {
		Activity menu = StartApp.launch();
		menu.findViewById(R.id.rateapp).performClick();
		assertEquals("Red Sox Trivia Game App: \n\nDo you like this app?", dialogText(R.id.mydialog_ok_cancel_msg));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel must close the rate dialog and start nothing.
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.rateapp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_button_with_cancel).performClick();
		// OK on the rate dialog opens a market: URI built from the package name.
		assertEquals("market://details?id=misatro.redsox.schedule", shadowOf(menu).getNextStartedActivity().getDataString());

		// with no store app the market: start throws and the web page opens
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=misatro.redsox.schedule"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities on, starting an intent that nothing resolves throws. Only the web
		// intent is registered, so the market: start fails and the code falls back to the web
		// page.
		shadowOf(menu.getApplication()).checkActivities(true);
		menu.findViewById(R.id.rateapp).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_button_with_cancel).performClick();
		assertEquals(web.getDataString(), shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuItemsShareTheAppAndListMoreApps() throws Exception {
		Activity menu = StartApp.launch();
		// Options item 1 shares the app through a chooser; item 2 opens the other-apps dialog.
		StartApp.pickMenuItem(menu, 1);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=misatro.redsox.schedule"));

		StartApp.pickMenuItem(menu, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("My Other Free Apps", shadowOf(dialog).getTitle().toString());
		LinearLayout view = (LinearLayout) shadowOf(dialog).getView();
		// The other-apps dialog's custom view has a red background, with the pitch text as its
		// first child.
		assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
		assertTrue(((TextView) view.getChildAt(0)).getText().toString().startsWith("Check out my other free Apps"));
		assertEquals("Check it out", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
