/*
 * Main menu screen built on TriviaBaseActivity. onCreate loads the menu layout and a banner ad and
 * rebuilds the shared game list with doeverything. It then sizes six image buttons to squares of
 * half the screen width less 10 pixels and wires them to the schedule, play, add-question and quit
 * actions and to the about and rate dialogs. The options menu offers sharing through a send intent
 * and a dialog listing other apps. The rate dialog's OK sends the user to this app's store page,
 * trying a market: link before the web address.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import misatro.redsox.schedule.R;

public class TriviaMainMenuActivity extends TriviaBaseActivity {
	/**
	 * Set in onCreate and again in onResume; the click listeners read it when they fire.
	 */
	Context context;
	/**
	 * Hides TriviaBaseActivity.teamname. createDialogMoreApps reads this field, which onCreate
	 * fills from the teamname string.
	 */
	String teamname="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		context = this;
		teamname = getResources().getString(R.string.teamname);

		AdView theadview=(AdView) findViewById(R.id.MainmenuadView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad loads asynchronously, so the menu setup below does not wait for it.
		theadview.loadAd(adRequest);
		
		// Rebuilds the static mStrings list from the schedule asset each time the menu is created.
		doeverything(context);

		// get screen size for the menu button sizes
		Display mydisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		mydisplay.getMetrics(outMetrics);

		// Display width in pixels. Only the width is used below, so every button is square.
		final int width   = outMetrics.widthPixels;

		ImageView schedulebutton = (ImageView) findViewById(R.id.redsoxschedule);
		LayoutParams theiconparams = schedulebutton.getLayoutParams();
		// Each button becomes a square of width/2 - 10 pixels, e.g. 530 by 530 on a screen 1080
		// pixels wide.
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;

		schedulebutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), schedule.class);
				startActivity(intent);
			}
		});

		ImageView Playbutton =  (ImageView) findViewById(R.id.playgame);
		theiconparams = Playbutton.getLayoutParams();
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;

		Playbutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TriviaPlayGameActivity.class);
				startActivity(intent);
			}
		});
		ImageView AddQbutton =  (ImageView) findViewById(R.id.addquestion);
		theiconparams = AddQbutton.getLayoutParams();
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;

		AddQbutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TriviaAddQuestionActivity.class);
				startActivity(intent);
			}
		});

		ImageView AboutAppbutton =  (ImageView) findViewById(R.id.aboutthisapp);
		theiconparams = AboutAppbutton.getLayoutParams();
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;

		AboutAppbutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				displayAbouttheapp(context);
			}
		});
		ImageView RateAppbutton =  (ImageView) findViewById(R.id.rateapp);
		theiconparams = RateAppbutton.getLayoutParams();
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;
		RateAppbutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				displayMsgCancelOkRateDialog(context,"Do you like this app?");
			}
		});
		ImageView Quitbutton =  (ImageView) findViewById(R.id.quitthisapp);
		theiconparams = Quitbutton.getLayoutParams();
		theiconparams.width = width/2 - 10;
		theiconparams.height = width/2 - 10;

		Quitbutton.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				// finish closes only this activity.
				finish();
			}
		});

	}

	/**
	 * Offers a plain-text message carrying this app's store link through a chooser; any exception
	 * while doing so is ignored.
	 */
	protected void sendEmailShareThisApp() {
		try {

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try this Red Sox Trivia App!!!!");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "\n"+"I love this Red Sox Trivia App!!"+"\n\n"+
					"https://play.google.com/store/apps/details?id="+ context.getApplicationInfo().packageName+
					"\n\n"+"Many Die Hard Red Sox Fans have downloaded this fun and challenging app."+
					" You can also send in your own Red Sox Trivia questions.  The App adds questions each month!"	);
			startActivity(Intent.createChooser(sendIntent, "choose one"));

		} catch (Exception e) {

		}

	}

	/**
	 * Shows a red panel listing other apps, with "No Thanks", which just closes it, and "Check it
	 * out", which opens a store search.
	 */
	public void createDialogMoreApps() {
		LinearLayout diaLayout = new LinearLayout(this);
		diaLayout.setOrientation(LinearLayout.VERTICAL);

		diaLayout.setBackgroundColor(Color.RED);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("My Other Free Apps");
		TextView tv = new TextView(this);
		tv.setTextColor(getResources().getColor(R.color.White));
		tv.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));
		tv.append("Check out my other free Apps like:\n");
		tv.append("New England Patriots Trivia\n");
		tv.append("Celtics Trivia Game\n");
		tv.append("Celtics Schedule\n");
		tv.append("Bruins Schedule\n");
		tv.append("New England Patriots Schedule\n");
		tv.append("and many more.\n");
		tv.append("Thanks Dr.SampleApps."+"\n");
		tv.append("GO "+teamname+"!!!");
		diaLayout.addView(tv);
		builder.setView(diaLayout);

		builder.setNeutralButton("No Thanks", null);

		builder.setPositiveButton("Check it out", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {
					// If no app handles the market: link, startActivity throws and the catch
					// retries with the web address.
					Uri uri = Uri.parse("market://search?q=dr.sampleapps");
					Intent intentm = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentm);
					// System.exit ends this app's process once the store activity has been
					// started.
					System.exit(0);
				} catch (Exception e) {

					Uri uri = Uri.parse("http://market.android.com/search?q=dr.sampleapps");
					Intent intentm = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentm);
					System.exit(0);
				}
			}
		});

		builder.show();
	}

	/**
	 * Tries the market: details link, then the https store page; if both fail to start, the
	 * exception text is shown with displayMsg.
	 */
	public void openMarketAppPage(Context context) {
		String pname=context.getApplicationInfo().packageName;
		try {
			Uri uri = Uri.parse("market://details?id="+pname);
			Intent intentm = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intentm);
			//if it comes back with an error go to url
		} catch (Exception e) {
			try{
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+pname);
				Intent intentm = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentm);
			}
			catch(Exception e2)
			{
				displayMsg(context, e2.toString());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the ones onOptionsItemSelected checks for.
		menu.add(0, 1, 0, "Share this App");
		menu.add(0, 2, 0, "More Apps");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other id is also reported as handled, since true is always returned.
		if (item.getItemId() == 1) sendEmailShareThisApp();
		if (item.getItemId() == 2) createDialogMoreApps();
		return true;
	}

	@Override
	protected void onResume() {
		// Points context back at this activity whenever it returns to the foreground.
		context = this;
		super.onResume();
	}

	/**
	 * Same full-screen translucent dialog as displayMsg, but with the OK/cancel layout and a
	 * team-specific heading. OK opens the store page before dismissing, cancel only dismisses, and
	 * a build failure falls back to olddisplayMsg.
	 */
	public void displayMsgCancelOkRateDialog(Context context, String msg) {
		//new dialog design
		try {
			final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);//set layout of dialog
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);// set your layout id

			WindowManager.LayoutParams wmlp = window.getAttributes();

			wmlp.width = LayoutParams.FILL_PARENT;
			wmlp.height = LayoutParams.FILL_PARENT;
			wmlp.horizontalMargin = 0;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.dimAmount=90f;
			wmlp.flags = wmlp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(wmlp);

			TextView TextmsgDisplay = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);

			msg = "Red Sox Trivia Game App: "+"\n\n"+msg;
			TextmsgDisplay.setText(msg);

			ImageView myokbuttonview = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
			myokbuttonview.setOnClickListener(new ImageView.OnClickListener() {
				public void onClick(View v) {
					// context here is the method parameter captured by the listener, not the
					// field.
					openMarketAppPage(context);
					dialog.dismiss();
				}
			});

			ImageView mycancelbuttontview = (ImageView) dialog.findViewById(R.id.cancel_button);
			mycancelbuttontview.setOnClickListener(new ImageView.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch(Exception e) {
			olddisplayMsg(context,"Error", e.toString());
			return;
		}
		//end new dialog design
	}

}
