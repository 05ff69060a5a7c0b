/*
 * Base activity whose methods build the static mStrings list of upcoming games and show messages.
 * doeverything reads the bundled schedule CSV and splits it into rows and comma fields. For each
 * row it asks DateToString whether the game date is today or later, and DateToString leaves that
 * game's yyyymmdd string in nextCelticsGame, which doeverything then parses to get the weekday.
 * Every entry goes through addtoMstring, which grows mStrings by calling expand.
 * displayAbouttheapp builds an about text from the package version and saved trivia counts and
 * shows it with displayMsg, which falls back to olddisplayMsg's AlertDialog if the custom dialog
 * throws.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import misatro.redsox.schedule.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class TriviaBaseActivity extends Activity {
	/**
	 * Name of the private SharedPreferences file that displayAbouttheapp reads the trivia counters
	 * from.
	 */
	public static final String GAME_PREFERENCES = "GamePrefs";

	public static final String AboutMsg = "This app is all about Trivia for Wicked Die Hard Red Sox Fans and the Schedule!" +
			" You can also send in your own Sox Trivia question and we will put it in the database. We will be adding " +
			"more trivia questions each week, with the help of everyone out there. This App developed by DrSampleApps. " +
			"This app has no official affiliation with the Boston Red Sox of the MLB. Have fun and enjoy!!!"
			+ "\nCheers,"+
			"\nDr. Alex Sample"+
			"\nDrSampleApps" +
			"\n";
	Calendar calendar;
	Calendar calendarnextgame;

	SimpleDateFormat dateFormat;
	/**
	 * Static, so it holds the clock reading from the most recent doeverything call; doeverything
	 * takes today's year, month and day numbers from it.
	 */
	public static Time timenow;
	int yearNumber;
	int monthNumber;
	int dayNumber;
	String month;
	String day;
	String year;
	String teamname;
	String status;
	final int totalevents=1;
	/**
	 * Static, so it is shared by every activity instance. nextstring is the next free slot.
	 * addtoMstring grows the array one slot at a time, and each doeverything call starts both
	 * afresh, so a new main menu does not list the games twice.
	 */
	public static String[] mStrings=new String[1];
	public static int nextstring=0;
	String mystring;
	InputStream scheduleStream;

	String smonth="",sday="",syear="";
	String todaysdate="";
	String whoplays="";
	String ESTtime="";
	String date="";
	String where="";
	String TVschedule="";

	String dayoftheweek;
	String nextCelticsGame="";
	Date NGdate=new Date();
	String temp;
	boolean FoundFirstGame;
	int numGames=0;
	/**
	 * Always the first entry doeverything adds to mStrings, ahead of the game list.
	 */
	String endofseasonmsg="\n"+"Press here for my other Apps"+"\n";
	Boolean quitbuttonpressed=false;
	/**
	 * Returns a copy of array lengthened to new_size; new_size must be at least array.length or
	 * arraycopy throws. Added slots hold their own index as text, e.g. growing a length-2 array to
	 * 3 puts "2" in slot 2 until addtoMstring overwrites it.
	 */
	public String[] expand(String[] array, int new_size)
	{
		// create the new array
		String[] new_array = new String[new_size];
		// copy the contents of the original array
		System.arraycopy(array,0,new_array,0,array.length);
		// fill the added slots with their index as placeholder text
		for (int i=array.length; i<new_size; i++)
			new_array[i] = ""+i;

		return(new_array);
	}
	/**
	 * Adds endofseasonmsg, then a heading and one entry per game dated today or later, then the
	 * playoff note. If the asset read fails it shows a toast and returns after only the first entry.
	 */
	public void doeverything(Context context) {
		calendar = Calendar.getInstance(); // get current date from phone
		calendarnextgame = Calendar.getInstance(); // set date with another calendar.

		dateFormat = new SimpleDateFormat("yyyyMMdd");
		// yyyyMMdd form of today, e.g. 20250416, which DateToString later parses as an integer for
		// the date comparison.
		todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();
		yearNumber=timenow.year;
		// Time.month counts from 0, so 1 is added to get 1 to 12.
		monthNumber=timenow.month+1;
		dayNumber=timenow.monthDay;
		numGames=0;
		mStrings=new String[1];
		nextstring=0;
		teamname=getResources().getString(R.string.teamname);
		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		mystring="Today is: "+"\n"+DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK))+" "+month+"/"+day+"/"+year+"\n";
		DateToDayoftheWeekString(timenow.weekDay+1);
		mystring="---------------------------------"+"\n";
		addtoMstring(endofseasonmsg);
		try{
			// Reads the asset into a buffer sized by available() with a single read call, then
			// decodes it with the platform default charset.
			scheduleStream = getAssets().open("redsoxschedule2025.csv");
			int size = scheduleStream.available();
			byte[] buffer = new byte[size];
			scheduleStream.read(buffer);
			scheduleStream.close();
			mystring=new String(buffer);
		} catch(IOException e) {
			// handle exception
			String errormsg="Error in file read schedule.csv"+"\n";
			errormsg=errormsg+e.toString();
			Toast.makeText(getApplicationContext(),"error is "+errormsg,Toast.LENGTH_LONG).show();
			return;
		}
		// Rows are split on carriage returns only, and row 1 is treated as a header (see linenum
		// >= 2 below).
		StringTokenizer st = new StringTokenizer(mystring, "\r");
		int linenum=0;
		while (st.hasMoreTokens()) {
			String onelinestring=st.nextToken();
			linenum++;
			int wordnum=0;
			// Only TVschedule is cleared per row; date, time, opponent and place keep the previous
			// row's values if a row has fewer fields.
			TVschedule="";
			StringTokenizer st2 = new StringTokenizer(onelinestring, ",");
			while (st2.hasMoreTokens()) {
				wordnum++;
				String oneword=st2.nextToken();
				// Fields: 1 is the date as m/d/yy, 3 the time, 4 who plays, 5 where, 6 TV, and
				// field 2 is skipped. StringTokenizer drops empty fields, so an empty column
				// shifts the later ones down by one.
				if(wordnum==1) date=oneword;
				if(wordnum==3) {ESTtime=oneword;
					// A time of exactly "3:33 AM" is shown as "time TBD".
					if (oneword.equals("3:33 AM")) ESTtime="time TBD";
				}
				if(wordnum==4) whoplays=oneword;
				if(wordnum==5) where=oneword;
				if(wordnum==6) TVschedule=oneword;
			}
			// Skips the header row and any row whose date field has two or fewer characters.
			if (date.length() > 2 && linenum >= 2) {

				// Caps the list at 290 games; later rows are still tokenized but not added.
				if (numGames < 290) {
					// Besides deciding today-or-later, DateToString sets nextCelticsGame to this
					// row's yyyymmdd string, which the parse just below relies on.
					if (FoundFirstGame = DateToString(context, date, monthNumber, dayNumber, yearNumber)) { // today or future games
						numGames++;
						dateFormat = new SimpleDateFormat("yyyyMMdd");
						try{
							// If parsing fails, an "Error" entry is added and NGdate keeps the
							// previous game's date, so the weekday shown comes from that date.
							NGdate=dateFormat.parse(nextCelticsGame);
						}
						catch(Exception e)
						{
							status="Error";
							addtoMstring(status);

						}
						calendarnextgame.setTime(NGdate);
						// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the numbering
						// DateToDayoftheWeekString expects.
						int dayOfWeek=calendarnextgame.get(Calendar.DAY_OF_WEEK);
						String dayoftheweek=DateToDayoftheWeekString(dayOfWeek);
						status="";
						// The heading goes in only once, just before the first upcoming game.
						if (numGames==1) {status ="Next "+ teamname + " Game(s) are:";
							addtoMstring(status);
						}
						// The TV line is included only when the sixth field is longer than two
						// characters; both forms end with the same reminder text.
						if(TVschedule.length()>2) status =dayoftheweek +" "+date +"  "+ESTtime+"\n"+whoplays+"\n"+where+"\n"+TVschedule+"\n"+
								"Dates and Times change asap tap here for website to double check";
						else status =dayoftheweek +" "+date +"  "+ESTtime+"\n"+whoplays+"\n"+where+"\n"+"Dates and Times change asap tap here for website to double check";
						addtoMstring(status);

					}
				}
			}
		}

		// Once the file has been read, the playoff note is the last entry.
		status="Press Here for Playoff Info. Keep this on your phone "+
				"it will automatically update to next year's schedule.";
		addtoMstring(status);

	}

	/**
	 * Maps Calendar numbering 2 to 7 onto Monday to Saturday; 1 and any other value give Sunday.
	 */
	public static String DateToDayoftheWeekString(int dayOfWeek) {
		String dayoftheweek="Sunday";
		if(dayOfWeek==2) dayoftheweek="Monday";
		if(dayOfWeek==3) dayoftheweek="Tuesday";
		if(dayOfWeek==4) dayoftheweek="Wednesday";
		if(dayOfWeek==5) dayoftheweek="Thursday";
		if(dayOfWeek==6) dayoftheweek="Friday";
		if(dayOfWeek==7) dayoftheweek="Saturday";
		return dayoftheweek;
	}

	// returns true for a date that is today or in the future.
	public boolean DateToString(Context context, String date, int monthNumber, int dayNumber, int yearNumber) {
		//date is 4/16/13
		int idate;
		int ttodaysdate;
		try {
			// Splits m/d/yy on slashes into smonth, sday and syear. These are fields, so a date
			// with fewer than three parts keeps the missing parts from the previous call.
			StringTokenizer st = new StringTokenizer(date,"/");
			int wordnum=0;
			while (st.hasMoreTokens()) {
				wordnum++;
				String oneword=st.nextToken();
				if (wordnum==1) smonth=oneword;
				if (wordnum==2) sday=oneword;
				if (wordnum==3) syear=oneword;
			}
			// Each part is trimmed, stripped of quotes and stars and zero-padded, and "20" is put
			// before the year, so "4/16/13" gives 2013, 04 and 16, and nextCelticsGame becomes
			// 20130416.
			syear=ProcessTheWord(syear);
			syear="20"+syear;
			smonth=ProcessTheWord(smonth);
			sday=ProcessTheWord(sday);
			nextCelticsGame=syear+smonth+sday; //used for sorting yyyymmdd

			nextCelticsGame=ProcessTheWord(nextCelticsGame);
			// Comparing yyyymmdd values as integers orders dates correctly, e.g. 20130416 >=
			// 20130415 is true, and a game on the same day counts as upcoming.
			idate=Integer.parseInt(nextCelticsGame);
			todaysdate=ProcessTheWord(todaysdate);
			ttodaysdate=Integer.parseInt(todaysdate);

		} catch(Exception e) {
			// Any parse failure, such as a non-numeric part, adds "Error 3" to the list, toasts
			// the exception and treats the row as past.
			status="Error 3";
			addtoMstring(status);
			Toast.makeText(getApplicationContext(),"getassets date is \n"+e.toString(),Toast.LENGTH_LONG).show();
			return false;
		}

		if (idate >= ttodaysdate)
			return true;
		return false;
	}

	// lower-cases and trims a CSV word, removes * and " characters and pads a single character with a leading 0
	public static String ProcessTheWord(String myword) {
		myword = myword.toLowerCase();
		myword = myword.trim();
		int count = 0;
		// Each star or quote found turns every copy of that character into a star, and the loop
		// below then strips every star, e.g. "\"7\"" becomes "7" and then "07". Trimming happens
		// first, so spaces inside the quotes stay.
		for (int i = 0; i < myword.length(); i++) {
			int tempchar = myword.codePointAt(i);
			if (tempchar == '*' || tempchar == '\"') {
				myword = myword.replace(myword.charAt(i), '*');
				count++;
			}
		}
		for (int i=0;i<count;i++)
		{
			myword=myword.replace("*", "");
		}
		// Only a single character is padded, so "4" becomes "04" and an empty string stays empty.
		if(myword.length()==1) myword="0"+myword;
		return myword;
	}

	/**
	 * Stores mystring at slot nextstring and grows mStrings by exactly one slot when it is full,
	 * so after any addition the array length equals the number of entries.
	 */
	public void addtoMstring(String mystring)
	{
		if (nextstring == (mStrings.length)) {
			mStrings = expand(mStrings, mStrings.length + 1);
		}
		mStrings[nextstring] = mystring;
		nextstring++;
	}

	/**
	 * Builds the about text from the package version (left as "1" if the package is not found),
	 * the ads SDK version and, only when "totalQs" is saved, the asked count and total appended as
	 * e.g. "12,250 ".
	 */
	public void displayAbouttheapp(Context context)
	{
		String appVersionName="1";
		try {  // get version from Manifest file
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			appVersionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		int totalQuestions=0;
		int totalQ_asked=0;
		String QnoInfo= "Google Ads Version: "+MobileAds.getVersion();
		String localAboutMsg=
				AboutMsg+
						"alex.sample@mail.example"+
						"\n"+"www.alexsampleapps.example"+
						"\n"+"Copyright c2025"+
						"\n"+"All Rights Reserved"+
						"\n"+ "App Version: "+appVersionName+
						"\n"+QnoInfo;
		SharedPreferences GameSettings = getSharedPreferences(GAME_PREFERENCES, Activity.MODE_PRIVATE);
		SharedPreferences.Editor GameEditor = GameSettings.edit();
		if(GameSettings.contains("totalQs")) {
			totalQuestions=GameSettings.getInt("totalQs", 0);
			totalQ_asked=GameSettings.getInt("Qno", 0);
			localAboutMsg+=totalQ_asked+",";
			localAboutMsg+=totalQuestions+" ";
		}
		displayMsg(context,localAboutMsg);
	}

	/**
	 * Shows msg under a "Trivia Game App:" heading in a full-screen translucent dialog built from
	 * rwwcustom_dialog_box; the OK image, a tap outside it or the back key dismisses it.
	 */
	public void displayMsg(Context context, String msg) {
		//new dialog design
		try {
			final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);//set layout of dialog
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.rwwcustom_dialog_box);// set your layout id

			WindowManager.LayoutParams wmlp = window.getAttributes();

			wmlp.width = LayoutParams.FILL_PARENT;
			wmlp.height = LayoutParams.FILL_PARENT;
			wmlp.horizontalMargin = 0;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.dimAmount=90f;
			// Clears FLAG_DIM_BEHIND so the activity behind the dialog is not dimmed.
			wmlp.flags = wmlp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(wmlp);

			TextView TextmsgDisplay = (TextView) dialog.findViewById(R.id.mydialog_msg);

			msg = "Trivia Game App: "+"\n\n"+msg;
			TextmsgDisplay.setText(msg);

			ImageView myokbuttonview = (ImageView) dialog.findViewById(R.id.ok_button);
			myokbuttonview.setOnClickListener(new ImageView.OnClickListener() {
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

	/**
	 * Plain AlertDialog fallback using the AlertDialogCustom style; its OK button has no action
	 * because an AlertDialog button closes the dialog on click.
	 */
	public void olddisplayMsg(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setCancelable(true);

		builder.setNeutralButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// User closed the dialog
					}
				});

		builder.show();
	}

	String InterstitialAdKey="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
