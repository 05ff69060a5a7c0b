/*
 * Drives the add-question screen, reached by tapping its main-menu button, and checks the mail it
 * builds. The form starts with preset question, name and answer texts, and the correct-answer
 * spinner lists the current answer texts. Typing into an answer field rewrites that spinner entry
 * at once. The send button starts a chooser that wraps a plain-text ACTION_SEND whose body is an
 * item block of tags. The same form sends twice, and each getNextStartedActivity call takes the
 * intent of the click just before it.
 */
package misatro.redsox.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import misatro.redsox.schedule.misatro.redsox.TriviaAddQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddQuestionTest {

	@Test
	public void typedAnswersReachTheSpinnerAndTheMail() throws Exception {
		Activity form = StartApp.open(R.id.addquestion, TriviaAddQuestionActivity.class);
		// Runs the tasks queued on the main looper, so anything the screen posted while starting
		// has happened before its fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Your Q", ((EditText) form.findViewById(R.id.EditText_Question)).getText().toString());
		assertEquals("Your Name", ((EditText) form.findViewById(R.id.EditText_Name)).getText().toString());
		Spinner spinner = (Spinner) form.findViewById(R.id.Spinner_CorrectAnswer);
		// The spinner is filled before any typing, so position 2 already holds the third preset
		// answer.
		assertEquals("Johnny Pesky", spinner.getItemAtPosition(2));

		((EditText) form.findViewById(R.id.EditText_Question)).setText("Who hit 521 home runs?");
		((EditText) form.findViewById(R.id.EditText_Answer1)).setText("Jimmie Foxx");
		((EditText) form.findViewById(R.id.EditText_Answer3)).setText("Ted Williams");
		// No looper idle comes between typing and these reads, so the spinner entries follow text
		// changes synchronously.
		assertEquals("Jimmie Foxx", spinner.getItemAtPosition(0));
		assertEquals("Ted Williams", spinner.getItemAtPosition(2));
		// the picked answer's text was edited after the pick: the mail names the new text
		form.findViewById(R.id.SendEmailButton).performClick();
		// The chooser carries the mail in EXTRA_INTENT. Reading it here also removes it from the
		// started-activity queue, so the later read sees only the second click.
		Intent edited = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(edited.getStringExtra(Intent.EXTRA_TEXT).contains("<correctanswer>Jimmie Foxx</correctanswer>"));
		// The idle after setSelection lets the selection listener run before the next send.
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) form.findViewById(R.id.EditText_Name)).setText("");
		// The name field is empty, and the expected body below still reads "Sent in by: name.", so
		// an empty name does not leave that slot blank.
		form.findViewById(R.id.SendEmailButton).performClick();

		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] {"trivia.questions@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Red Sox Trivia Game App Create Your Own Question", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Answers 2 and 4 keep their preset texts because only 1 and 3 were typed. The correct
		// answer follows selection 2. The app name follows after a blank line.
		assertEquals("<item> \n<question>Who hit 521 home runs?</question> \n<answer1>Jimmie Foxx</answer1>"
				+ "\n<answer2>David Ortiz</answer2>\n<answer3>Ted Williams</answer3>\n<answer4>Dustin Pedroia</answer4>"
				+ "\n<correctanswer>Ted Williams</correctanswer>\n<comment>Sent in by: name. Comment </comment>\n</item> \n\n"
				+ form.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_TEXT));
		// The add-question ad banner must still be showing after the send.
		assertTrue(form.findViewById(R.id.addaqadView).isShown());
	}
}
