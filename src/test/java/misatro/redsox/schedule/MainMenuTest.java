package misatro.redsox.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import misatro.redsox.schedule.misatro.redsox.TriviaBaseActivity;
import misatro.redsox.schedule.misatro.redsox.TriviaMainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherOpensMenuWithSixButtonsAdAndSchedule() throws Exception {
		Activity menu = StartApp.launch();
		assertTrue(menu instanceof TriviaMainMenuActivity);
		assertEquals("Ad (stand-in banner)", ((AdView) menu.findViewById(R.id.MainmenuadView)).getText().toString());
		DisplayMetrics metrics = new DisplayMetrics();
		menu.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int side = metrics.widthPixels / 2 - 10;
		int[] ids = {R.id.redsoxschedule, R.id.playgame, R.id.addquestion, R.id.aboutthisapp, R.id.rateapp, R.id.quitthisapp};
		String[] words = {"Schedule", "Play", "Add", "About", "Rate", "Quit"};
		for (int i = 0; i < ids.length; i++) {
			ImageView button = (ImageView) menu.findViewById(ids[i]);
			assertEquals(side, button.getWidth());
			assertEquals(side, button.getHeight());
			assertEquals(words[i], ((TextView) ((FrameLayout) button.getParent()).getChildAt(1)).getText().toString());
		}
		// the schedule list: the apps row, the games still to come, the playoff note
		assertEquals("\nPress here for my other Apps\n", TriviaBaseActivity.mStrings[0]);
		assertTrue(TriviaBaseActivity.nextstring > 2);
		assertTrue(TriviaBaseActivity.mStrings[TriviaBaseActivity.nextstring - 1].startsWith("Press Here for Playoff Info"));
	}

	@Test
	public void quitFinishesTheMenu() throws Exception {
		Activity menu = StartApp.launch();
		menu.findViewById(R.id.quitthisapp).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void mainActivityIsRegisteredAndOpensItsScreen() {
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("misatro.redsox.schedule", MainActivity.class.getName());
		Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.app_name), ((TextView) content).getText().toString());
	}

	@Test
	public void olddisplayMsgShowsAlertInCustomStyle() throws Exception {
		TriviaMainMenuActivity menu = (TriviaMainMenuActivity) StartApp.launch();
		menu.olddisplayMsg(menu, "Error", "it failed");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.style.AlertDialogCustom, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertEquals("it failed", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
	}
}
