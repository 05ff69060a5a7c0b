/*
 * Checks the schedule screen opened from the main menu. Its ListView shows the apps row, the games
 * still to come and a playoff note, taken from the static TriviaBaseActivity list, with home and
 * away rows on different backgrounds. The helpers find a row by a piece of its text and render it
 * through the adapter, so each row's text and background resource can be checked. The tests also
 * call the static parsing helpers directly, tap rows, and use the options menu, which stores a
 * HOMEGAMES preference that changes the backgrounds the next time the screen opens.
 */
package misatro.redsox.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import misatro.redsox.schedule.misatro.redsox.TriviaBaseActivity;
import misatro.redsox.schedule.misatro.redsox.schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	static ListView list(schedule screen) {
		return (ListView) screen.findViewById(R.id.ListView01);
	}

	/**
	 * Returns the first row whose text contains part, rendered fresh because null is passed as the
	 * view to reuse. Returns null when no row matches.
	 */
	static TextView row(schedule screen, String part) {
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((String) list.getAdapter().getItem(i)).contains(part))
				return (TextView) list.getAdapter().getView(i, null, list);
		return null;
	}

	static int background(View row) {
		// Gives the resource id that the row's background drawable was created from.
		return shadowOf(row.getBackground()).getCreatedFromResId();
	}

	@Test
	public void scheduleListsComingGamesOnHomeAndAwayBackgrounds() throws Exception {
		schedule screen = StartApp.open(R.id.redsoxschedule, schedule.class);
		ListView list = list(screen);
		// There are 11 rows: the apps row at 0, the playoff note at 10, and nine games between
		// them.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("\nPress here for my other Apps\n", list.getAdapter().getItem(0));
		assertTrue(((String) list.getAdapter().getItem(10)).startsWith("Press Here for Playoff Info"));
		TextView home = row(screen, "4/1/27");
		assertEquals("Thursday \n4/1/27  2:10 PM\nYankees at Red Sox\nFenway Park - Boston\nNESN\n"
				+ "Dates and Times change asap tap here for website to double check", home.getText().toString());
		TextView away = row(screen, "4/5/27");
		// With no HOMEGAMES stored, home rows use the plain background and away rows use the green
		// one.
		assertEquals(R.drawable.lvbackground375, background(home));
		assertEquals(R.drawable.lviewbackgroundgreen375, background(away));
		// Away rows also use white text and a typeface other than the default.
		assertEquals(Color.WHITE, away.getCurrentTextColor());
		assertTrue(away.getTypeface() != Typeface.DEFAULT);
		assertEquals(R.drawable.line, shadowOf(list.getDivider()).getCreatedFromResId());
	}

	@Test
	public void rowsFollowTheScheduleFileRules() throws Exception {
		schedule screen = StartApp.open(R.id.redsoxschedule, schedule.class);
		// the header and the games before today are dropped
		assertNull(row(screen, "START"));
		assertNull(row(screen, "/25"));
		// 3:33 AM stands for a time not yet set
		assertTrue(row(screen, "4/3/27").getText().toString().contains("4/3/27  time TBD\n"));
		// a row without TV shows none, not the row before's
		assertTrue(row(screen, "4/6/27").getText().toString().contains("Baltimore\nDates and Times"));
		// Day numbers map to names with 3 as Tuesday and 7 as Saturday; 9, outside 1 to 7, still
		// gives Sunday.
		assertEquals("Tuesday", TriviaBaseActivity.DateToDayoftheWeekString(3));
		assertEquals("Saturday", TriviaBaseActivity.DateToDayoftheWeekString(7));
		assertEquals("Sunday", TriviaBaseActivity.DateToDayoftheWeekString(9));
		// ProcessTheWord trims spaces, strips quotes and asterisks, pads a single digit to two
		// places and lowercases letters.
		assertEquals("07", TriviaBaseActivity.ProcessTheWord(" \"7\" "));
		assertEquals("12", TriviaBaseActivity.ProcessTheWord("*12*"));
		assertEquals("abc", TriviaBaseActivity.ProcessTheWord(" ABC"));
		// a date that can't be read counts as past and adds an error row
		int before = TriviaBaseActivity.nextstring;
		// An unreadable date makes DateToString return false and writes "Error 3" into the next
		// free slot of mStrings.
		assertFalse(screen.DateToString(screen, "x/y/zz", 1, 1, 2027));
		assertEquals("Error 3", TriviaBaseActivity.mStrings[before]);
	}

	@Test
	public void tappingRowsOpensEspnOrTheAppsDialog() throws Exception {
		schedule screen = StartApp.open(R.id.redsoxschedule, schedule.class);
		ListView list = list(screen);
		// Tapping a game row shows a toast and opens the fixed web URL asserted below.
		list.performItemClick(null, 1, 1);
		assertEquals("Leaving App, Going to ESPN mobile web site.", ShadowToast.getTextOfLatestToast());
		Intent espn = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, espn.getAction());
		assertEquals("http://m.espn.go.com/mlb/clubhouse?teamId=2", espn.getDataString());

		// Tapping the apps row opens a confirm dialog; cancel starts nothing, while OK opens the
		// developer's store page.
		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg)).getText().toString().contains("more apps"));
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		list.performItemClick(null, 0, 0);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok_button_with_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleApps",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void homeGreenIsStoredAndSwapsTheBackgroundsNextTime() throws Exception {
		schedule screen = StartApp.open(R.id.redsoxschedule, schedule.class);
		// Options item 1 asks about the home colour. The negative button stores HOMEGAMES 1 and
		// finishes the screen; the positive button stores 0.
		StartApp.pickMenuItem(screen, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(1, screen.getSharedPreferences("GamePrefs", 0).getInt("HOMEGAMES", -1));

		schedule again = StartApp.open(R.id.redsoxschedule, schedule.class);
		// With HOMEGAMES at 1, home rows take the green background and away rows the plain one.
		assertEquals(R.drawable.lviewbackgroundgreen375, background(row(again, "Yankees at Red Sox")));
		assertEquals(R.drawable.lvbackground375, background(row(again, "Red Sox at Orioles")));

		StartApp.pickMenuItem(again, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, again.getSharedPreferences("GamePrefs", 0).getInt("HOMEGAMES", -1));
	}

	@Test
	public void infoDialogAndRatePage() throws Exception {
		schedule screen = StartApp.open(R.id.redsoxschedule, schedule.class);
		StartApp.pickMenuItem(screen, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Red Sox Schedule Next Game App", shadowOf(dialog).getTitle().toString());
		EditText text = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		// The info text names the schedule's year and the league.
		assertTrue(text.getText().toString().contains("Red Sox game(s) from their 2027 schedule"));
		assertTrue(text.getText().toString().contains("of the MLB"));

		// Options item 3 opens the store page directly, with no dialog in between.
		StartApp.pickMenuItem(screen, 3);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=misatro.redsox.schedule", store.getDataString());
	}
}
