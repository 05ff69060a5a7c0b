/*
 * Plays the trivia screen opened from the main menu. The answer helper taps a view, reads the
 * result dialog and closes it with OK, so the next question is on screen after each call. The game
 * keeps its state in the "GamePrefs" preferences: Qno is the current question index, totalQs the
 * number of questions loaded, and AllTimeCorrect and AllTimeQs the career tally. The tests read
 * these after each action, write them to force a starting point, and reopen the screen to check
 * that it resumes where it left off.
 */
package misatro.redsox.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ScrollView;
import android.widget.TextView;

import misatro.redsox.schedule.misatro.redsox.TriviaPlayGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	static TriviaPlayGameActivity openGame() throws Exception {
		return StartApp.open(R.id.playgame, TriviaPlayGameActivity.class);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static SharedPreferences prefs(Activity activity) {
		// Mode 0 is MODE_PRIVATE, and the name must match the one the game writes.
		return activity.getSharedPreferences("GamePrefs", 0);
	}

	/** Taps an answer view, returns the result dialog's text and presses its OK. */
	static String answer(Activity game, int id) {
		game.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String result = ((TextView) dialog.findViewById(R.id.mydialog_msg)).getText().toString();
		// Pressing OK must close the result dialog; the helper asserts this before returning the
		// text.
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		return result;
	}

	@Test
	public void answersAreJudgedScoredAndTheGameResumes() throws Exception {
		TriviaPlayGameActivity game = openGame();
		assertEquals("What is the name of the Red Sox home ballpark?", text(game, R.id.TextViewQ2));
		assertEquals("Fenway Park", text(game, R.id.TextViewA2));

		String result = answer(game, R.id.buttonA2);
		assertTrue(result.contains("You are Correct!!!!!\nFenway Park is Correct!"));
		assertTrue(result.endsWith("\nFenway Park opened in 1912."));
		// One correct out of one gives 1/1, shown as 100.0%.
		assertEquals("1 correct out of 1 questions.\nTotal Score 1 out of 1 Q's  100.0%", text(game, R.id.NumberCorrect));
		assertEquals("What is the tall left field wall at Fenway Park called?", text(game, R.id.TextViewQ2));

		// the answer text is a tap target too; this question has no comment to add
		result = answer(game, R.id.TextViewA1);
		// A wrong answer shows the tapped text, then the right answer, then an empty line where a
		// comment would go.
		assertTrue(result.endsWith("The Big Wall is NOT correct.\nThe Green Monster is the answer\n"));
		assertTrue(text(game, R.id.NumberCorrect).startsWith("1 correct out of 2 questions."));
		// Two answers starting from index 0 leave Qno at 2; totalQs records the six questions
		// loaded.
		assertEquals(2, prefs(game).getInt("Qno", -1));
		assertEquals(6, prefs(game).getInt("totalQs", -1));

		TriviaPlayGameActivity again = openGame();
		// A fresh screen reads Qno 2 from the preferences and opens on the third question instead
		// of the first.
		assertEquals("Which Red Sox slugger was known as Big Papi?", text(again, R.id.TextViewQ2));
	}

	@Test
	public void afterTheLastQuestionTheGameWrapsToTheFirst() throws Exception {
		// Any activity gives access to the shared preferences, so the launcher's is used to set
		// Qno to 5, the last index, before the game opens.
		StartApp.launch().getSharedPreferences("GamePrefs", 0).edit().putInt("Qno", 5).commit();
		TriviaPlayGameActivity game = openGame();
		assertEquals("In which season did Ted Williams bat over .400?", text(game, R.id.TextViewQ2));
		answer(game, R.id.buttonA3);
		// Answering index 5 moves to 6, which equals the count, so the game wraps back to index 0
		// and saves 0.
		assertEquals("What is the name of the Red Sox home ballpark?", text(game, R.id.TextViewQ2));
		assertEquals(0, prefs(game).getInt("Qno", -1));

		// a saved position past the questions loaded now starts at the first
		prefs(game).edit().putInt("Qno", 6).commit();
		// A stored Qno of 6 lies outside indexes 0 to 5, so the screen opens on the first
		// question.
		assertEquals("What is the name of the Red Sox home ballpark?", text(openGame(), R.id.TextViewQ2));
	}

	@Test
	public void randomButtonOffersAJumpThatOkTakesAndCancelDoesNot() throws Exception {
		TriviaPlayGameActivity game = openGame();
		game.findViewById(R.id.randomize_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		// Cancel on the random-jump dialog leaves Qno unchanged.
		assertEquals(0, prefs(game).getInt("Qno", -1));

		game.findViewById(R.id.randomize_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		String msg = ((TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg)).getText().toString();
		assertTrue(msg.contains("Your current question number is: 0\n"));
		// The regex keeps only the digits after "will be: " and before the newline; (?s) lets .*
		// match across the message's newlines.
		String picked = msg.replaceAll("(?s).*will be: (\\d+)\n.*", "$1");
		int pick = Integer.parseInt(picked);
		dialog.findViewById(R.id.ok_button_with_cancel).performClick();
		assertFalse(dialog.isShowing());
		// The jump target is always a valid index, 0 to 5 for six questions.
		assertTrue(pick >= 0 && pick < 6);
		assertEquals(pick, prefs(game).getInt("Qno", -1));
	}

	@Test
	public void randomIntStaysWithinItsBounds() {
		for (int i = 0; i < 200; i++) {
			// getRandomInt includes both bounds, and equal bounds return that single value.
			int n = TriviaPlayGameActivity.getRandomInt(1, 6);
			assertTrue(n >= 1 && n <= 6);
		}
		assertEquals(4, TriviaPlayGameActivity.getRandomInt(4, 4));
	}

	@Test
	public void allTimeScoreDialogAndRateFromTheGameMenu() throws Exception {
		TriviaPlayGameActivity game = openGame();
		answer(game, R.id.buttonA2);
		StartApp.pickMenuItem(game, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		TextView score = (TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
		// After one correct answer the career text reads 1 out of 2 tried, and 1/2 is shown as
		// 50.0%.
		assertTrue(score.getText().toString().startsWith("Your All time Career Score is:\n1 out of a total of 2 "
				+ "Questions tried.\nWhich is: 50.0% correct all time!!!\n"));

		prefs(game).edit().putInt("AllTimeCorrect", 7).putInt("AllTimeQs", 20).commit();
		// ComputeAllTimeScore reads both career counts straight from the preferences: 7/20 gives
		// 35.0%, after a leading newline.
		assertEquals("\nTotal Score 7 out of 20 Q's  35.0%", game.ComputeAllTimeScore());

		// Options item 2 on the game screen opens the same rate dialog that the main menu uses.
		StartApp.pickMenuItem(game, 2);
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.ok_button_with_cancel).performClick();
		assertEquals("market://details?id=misatro.redsox.schedule", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
