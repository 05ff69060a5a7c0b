/*
 * Runs a multiple-choice trivia game. Questions are loaded from a bundled XML resource into a
 * fixed array, and the player can resume at the saved question. Tapping an answer opens a result
 * dialog. Only pressing OK there scores the guess, advances the index with wraparound and redraws,
 * through createNextQuestion. One SharedPreferences editor, used by every method, keeps the
 * current position, the question total and the all-time score. The options menu and a random-jump
 * dialog offer the all-time score, a rating prompt and a jump to a random question.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import misatro.redsox.schedule.R;

import java.io.IOException;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriviaPlayGameActivity extends TriviaBaseActivity{

	LinearLayout Linerlayout2; 

	/**
	 * The answer buttons and the answer text views under them get matching listeners, so tapping
	 * either one submits the same guess.
	 */
	Button Answer1,Answer2,Answer3,Answer4,  RandomizeQsButton ,  NextQuestionButton ,  BackTopButton , 
															FeedbackTopButton , RefreshTopButton;

	TextView QuestionText, NumberCorrectMsg,TextViewA1,TextViewA2,TextViewA3,TextViewA4;

	Context context;
	AlertDialog.Builder adb;

	protected int mPos;
	protected String mSelection;

	/**
	 * These counters cover only this activity instance and are never saved; the all-time counters
	 * below are the persisted ones.
	 */
	int TotalnumCorrect = 0, TotalnumInCorrect = 0; 
	int correctpos = 0;

	int maxQs = 300;
	/**
	 * Holds the parsed questions; only the first TotalNumberofQs slots are filled, and the rest
	 * stay null.
	 */
	myQuestion myQs[] = new myQuestion[maxQs];
	/**
	 * myQsindex is first the write cursor while parsing and then the question on screen;
	 * myLastQsindex is the position restored from and saved to "Qno".
	 */
	int myQsindex = 0,myLastQsindex=0, TotalNumberofQs = 0;

	boolean qflag = false, a1flag = false, a2flag = false, a3flag = false,  
	a4flag=false, correctflag = false, commentflag = false;

	int answer1count = 0, answer2count = 0, answer3count=0, answer4count=0;
	int commentcount = 0, questioncount = 0;

	/**
	 * Guess and CorrectAnswer are compared as exact strings, so the stored correct answer must
	 * match an answer's displayed text character for character.
	 */
	String comment, Guess=" ", CorrectAnswer;

	/**
	 * Set by DialogPickRandomQuestion and read by the OK handler in displayMsgCancelOk, so the
	 * dialog must be built after this value is chosen.
	 */
	int randomStartQ =1;

	int AllTimeCorrect = 0;
	int AllTimeQs = 0;

	SharedPreferences settings;

	SharedPreferences.Editor prefEditor;
	/**
	 * Counts scored answers from 1 to 10 and drops back to 0 on the eleventh.
	 */
	int runningCountforInterstitialAd=0;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		// Preferences must load before InitButtons, because InitButtons reads myLastQsindex to
		// choose the first question it shows.
		super.onCreate(savedInstanceState); 

		setContentView(R.layout.game);
		setTitle("Trivia Game for Red Sox Fans");

		context =this; 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		getAppPreferences();

		SetUpInterstitialAd();

		AdView playgamead = (AdView) findViewById(R.id.PlayGameadView);
		AdRequest adRequest = new AdRequest.Builder().build();
		playgamead.loadAd(adRequest);

		InitButtons();

	} 

	/**
	 * Reads the saved position and all-time counts from the "GamePrefs" file, and writes a default
	 * for each key that is missing.
	 */
	public void getAppPreferences()
	{

		//use for user name
		settings = getSharedPreferences("GamePrefs", Activity.MODE_PRIVATE);
		// This single editor is kept in a field and reused everywhere; puts stay pending until
		// some later commit writes them all.
		prefEditor = settings.edit();

		// No commit follows here directly; this value is written by whichever commit runs next,
		// such as the one in createNextQuestion.
		prefEditor.putString("UserName", "Sample Player");

		if(settings.contains("Qno")) 
		{ 	
			myLastQsindex  = settings.getInt("Qno", myLastQsindex);
		} 
		else
		{
			prefEditor.putInt("Qno", 0);
			prefEditor.commit(); 
		}

		if(settings.contains("AllTimeCorrect")) 
		{ 	
			AllTimeCorrect  = settings.getInt("AllTimeCorrect", AllTimeCorrect);

		} 
		else
		{
			prefEditor.putInt("AllTimeCorrect",0);
			prefEditor.commit(); 

		}

		if(settings.contains("AllTimeQs")) 
		{ 	
			AllTimeQs  = settings.getInt("AllTimeQs", AllTimeQs);

		} 
		else
		{
			// The stored question total starts at 1 instead of 0, so the percentage computed from
			// it never divides by zero. The field itself keeps its value of 0 until it is next
			// read from preferences.
			prefEditor.putInt("AllTimeQs",1);
			prefEditor.commit(); 

		}	
	}

	/**
	 * The questions must be parsed before createNextQuestion runs, because it reads
	 * myQs[myQsindex] and a null slot would fail there.
	 */
	public void InitButtons()
	{
		Linerlayout2 = (LinearLayout)findViewById(R.id.playgamelinearLayout1);

		QuestionText = (TextView) findViewById(R.id.TextViewQ2);
		NumberCorrectMsg = (TextView) findViewById(R.id.NumberCorrect);

		//////////////////////////////////////////////////////////////////////
		// These buttons start the next question
		/////////////////////////////////////////////////////////////////////
		Answer1 = (Button) findViewById(R.id.buttonA1);
		Answer2 = (Button) findViewById(R.id.buttonA2);
		Answer3 = (Button) findViewById(R.id.buttonA3);  
		Answer4 = (Button) findViewById(R.id.buttonA4);

		Answer1.setOnClickListener(myAnswerButton1OnClickListener);
		Answer2.setOnClickListener(myAnswerButton2OnClickListener);
		Answer3.setOnClickListener(myAnswerButton3OnClickListener);  
		Answer4.setOnClickListener(myAnswerButton4OnClickListener);

		//////////////////////////////////////////////////////////////////////////
		// This is  Clicking on the TEXTVIEW, start the next question
		//////////////////////////////////////////////////////////////////////////
		TextViewA1 = (TextView) findViewById(R.id.TextViewA1);
		TextViewA1.setOnClickListener(myAnswerTextView1OnClickListener);

		TextViewA2 = (TextView) findViewById(R.id.TextViewA2);
		TextViewA2.setOnClickListener(myAnswerTextView2OnClickListener);

		TextViewA3 = (TextView) findViewById(R.id.TextViewA3);
		TextViewA3.setOnClickListener(myAnswerTextView3OnClickListener);

		TextViewA4 = (TextView) findViewById(R.id.TextViewA4);
		TextViewA4.setOnClickListener(myAnswerTextView4OnClickListener);

		// Any parse failure is swallowed, and the slots filled before it are kept.
		try{
			getQuestionsfromXML(); 
		}
		catch (Exception e){};

		// The total goes into the shared editor now and is saved by the commit in
		// createNextQuestion just below; DialogPickRandomQuestion reads it back.
		prefEditor.putInt("totalQs", TotalNumberofQs);

		// Parsing leaves myQsindex at the end of the list, so it is set back to the saved position
		// here before the first question is shown.
		myQsindex = myLastQsindex; //start where we left off or 0
		if (myQsindex >= TotalNumberofQs) myQsindex = 0; // the saved position is past the questions loaded now

		createNextQuestion();

		RandomizeQsButton = (Button)findViewById(R.id.randomize_button);
		RandomizeQsButton.setOnClickListener(RandomizeListener);  

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 1 and 2 given here are the ones onOptionsItemSelected tests.
		menu.add(0, 1, 0, "All Time Score");
		menu.add(0, 2, 0, "Rate this App");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) DialogAllTimeScore();
		if (item.getItemId() == 2) displayMsgCancelOkRateDialog(context, "Do you like this app?");
		return true;
	}

	@Override
	protected void onResume() { 
		context =this;

		// Redraws the question at the current index without moving it. After onCreate this shows
		// the same question a second time.
		createNextQuestion();

		super.onResume(); 
	} 

	@Override
	protected void onPause() {    
		super.onPause();
	}

	/**
	 * Fills the question and answer views from slot myQsindex, caches its correct answer and
	 * comment for the result dialog, and saves the index as "Qno" so a restart resumes here.
	 */
	public void createNextQuestion()
	{			
		QuestionText.setText(myQs[myQsindex].Question);

		TextViewA1 = (TextView) findViewById(R.id.TextViewA1);
		TextViewA1.setText(myQs[myQsindex].Answer1);

		TextViewA2 = (TextView) findViewById(R.id.TextViewA2);
		TextViewA2.setText(myQs[myQsindex].Answer2);

		TextViewA3 = (TextView) findViewById(R.id.TextViewA3);
		TextViewA3.setText(myQs[myQsindex].Answer3);

		TextViewA4 = (TextView) findViewById(R.id.TextViewA4);
		TextViewA4.setText(myQs[myQsindex].Answer4);		

		CorrectAnswer = myQs[myQsindex].correctAnswer; 

		comment = myQs[myQsindex].comment;  	

		// Saving on every redraw means a jump or an advance survives leaving the app, even when
		// the player never answers.
		myLastQsindex = myQsindex; //save where we are in case we leave
		prefEditor.putInt("Qno", myLastQsindex);
		prefEditor.commit();
	}

	//////////////////////////////////////////////////////////
	// This is what a button looks like.. 
	//  1-> thier is a listener attached to the button.
	//  2-> When you press the top fx gets called.
	//  3-> This calls a helper fx to display msg
	//////////////////////////////////////////////////////////
	View.OnClickListener RandomizeListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{   
			DialogPickRandomQuestion();
		}                        
	}; //end of view.onclick listener.


	/**
	 * Redraws the current question without scoring it or advancing.
	 */
	View.OnClickListener RefreshListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{   
			createNextQuestion();   
		}                        
	}; //end of view.onclick listener.


	//////////////////////////////////////////////////////////
	// This is what a button looks like.. 
	//  1-> thier is a listener attached to the button.
	//  2-> When you press the top fx gets called.
	//  3-> This calls a helper fx to display msg
	//////////////////////////////////////////////////////////
	View.OnClickListener FeedBackListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{  
			displayMsgCancelOkRateDialog(context,"Do you like this app?");
		}                        
	}; //end of view.onclick listener.

	View.OnClickListener QBackListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{  
			finish();
		}                        
	}; //end of view.onclick listener.
	/**
	 * Scores the current Guess, updates the score line, and persists the all-time counts.
	 */
	public void CheckCorrectAnswertCount()
	{
		// The == test covers the case where both are null; otherwise equals compares the text. For
		// example, "Fenway" against "Fenway" counts as correct.
		if(Guess == CorrectAnswer || (Guess != null && Guess.equals(CorrectAnswer)))
		{
			TotalnumCorrect++;

			AllTimeCorrect++;
			prefEditor.putInt("AllTimeCorrect", AllTimeCorrect);
			prefEditor.commit();

		}
		else
		{
			TotalnumInCorrect++;
		}

		// Example: after 3 correct and 2 wrong answers, the line reads "3 correct out of 5
		// questions."
		int correct = TotalnumCorrect;
		int Tries = TotalnumCorrect + TotalnumInCorrect;
		String ScoreMsg=" ";

		ScoreMsg=correct +" correct out of "+Tries+" questions.";
		// AllTimeCorrect has already been committed above, but AllTimeQs is only incremented
		// below. Moving these steps changes which counts the message shows.
		ScoreMsg = ScoreMsg + ComputeAllTimeScore();

		NumberCorrectMsg.setText(ScoreMsg);

		AllTimeQs++;
		prefEditor.putInt("AllTimeQs", AllTimeQs);
		prefEditor.commit();

		//interstitial
		runningCountforInterstitialAd++;
		// Example: the tenth call leaves the count at 10, and the eleventh raises it to 11 and so
		// resets it to 0.
		if(runningCountforInterstitialAd>10)
		{
			runningCountforInterstitialAd=0;
		}
	}


	//////////////////////////////////////////////////////////////////////
	//NEXT Button => Create the next question
	/////////////////////////////////////////////////////////////////////
	View.OnClickListener myAnswerTextView1OnClickListener = new View.OnClickListener()
	{  
		public void onClick(View v) 
		{ 
			// The guess is the text shown in the tapped answer view; no scoring happens until the
			// result dialog's OK is pressed.
			Guess=(String)TextViewA1.getText();
			displayNextQuestionMsg(context,Guess,CorrectAnswer);  
		} 
	};

	View.OnClickListener myAnswerTextView2OnClickListener = new View.OnClickListener()
	{ 
		public void onClick(View v) 
		{ 
			Guess=(String)TextViewA2.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer);   

		} 
	};

	View.OnClickListener myAnswerTextView3OnClickListener = new View.OnClickListener()
	{ 
		public void onClick(View v) 
		{ 
			Guess=(String)TextViewA3.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer); 
		} 
	};

	View.OnClickListener myAnswerTextView4OnClickListener = new View.OnClickListener()
	{  

		public void onClick(View v) 
		{   
			Guess=(String)TextViewA4.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer);
		}  
	}; 	
	//END THE NEXTBUTTON LISTENER



	//////////////////////////////////////////////////////////////////////
	//NEXT Button => Create the next question
	/////////////////////////////////////////////////////////////////////
	View.OnClickListener myAnswerButton1OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			// Each button sends the text of the answer view with the same number, the same as
			// tapping that text directly.
			Guess=(String)TextViewA1.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer);  
		} 
	};

	View.OnClickListener myAnswerButton2OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			Guess=(String)TextViewA2.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer);    

		} 
	};

	View.OnClickListener myAnswerButton3OnClickListener = new View.OnClickListener()
	{ 
		public void onClick(View v) 
		{
			Guess=(String)TextViewA3.getText();
			displayNextQuestionMsg(context,Guess,CorrectAnswer); 
		}   
	};

	View.OnClickListener myAnswerButton4OnClickListener = new View.OnClickListener()
	{  

		public void onClick(View v) 
		{
			Guess=(String)TextViewA4.getText();
			displayNextQuestionMsg(context, Guess,CorrectAnswer);
		}  
	}; 	
	//END THE NEXTBUTTON LISTENER

	//////////////////////////////////////////////////////////////////////
	//Option listener
	/////////////////////////////////////////////////////////////////////
	View.OnClickListener myOptionOnClickListener = new View.OnClickListener()
	{     
		public void onClick(View v) 
		{  
		} 
	};

	//////////////////////////////////////////////////////////////////////
	//Dialog listneer
	/////////////////////////////////////////////////////////////////////
	DialogInterface.OnClickListener myDialogOnClickListener =
			new DialogInterface.OnClickListener()
	{ 
		// Does the same scoring and wraparound advance as the OK button in displayNextQuestionMsg.
		public void onClick(DialogInterface dialog, int which) 
		{ 
			//Check to see if your guess is correct
			CheckCorrectAnswertCount();  
			//Now create the next question
			if(myQsindex < TotalNumberofQs -1)
				myQsindex++;
			else
				myQsindex=0;   

			createNextQuestion();     
		} //end of onclick
	};//end of dialoglistener

	// Store one parsed XML value into the current question, keyed by its tag name
	public void setNextQuestion(String source, String data)
	{ 

		// Called once for each text node the parser finds, with the name of the last start tag. A
		// "question" tag creates the object for the current slot, so it must come before the other
		// tags of its entry, or those would write into a null slot.
		if (source.equals("question")) { 	
			questioncount++;
			qflag = true; 

			//start a new question
			myQs[myQsindex]= new myQuestion();  
			myQs[myQsindex].Question =data;   
		} 

		if (source.equals("answer1")) 
		{ 
			//set answer1 for this question
			myQs[myQsindex].Answer1 =data;  
			a1flag = true;
		} 

		if (source.equals("answer2")) 
		{ 
			//set answer2 for this question
			myQs[myQsindex].Answer2 =data;  
			a2flag = true;
		} 

		if (source.equals("answer3")) 
		{ 
			//set answer3 for this question
			myQs[myQsindex].Answer3 =data;  
			a3flag = true;
		} 

		if (source.equals("answer4")) 
		{ 
			//set answer4 for this question
			myQs[myQsindex].Answer4 =data;  
			a4flag = true;
		} 

		// This text is later compared exactly with one of the four answer texts, so it must repeat
		// one of them exactly.
		if (source.equals("correctanswer")) 
		{ 
			myQs[myQsindex].correctAnswer =data;  
			correctflag = true;
		} 

		// The comment closes an entry: it advances the write cursor and the count together, so
		// each entry must end with a comment and the comment must come last.
		if (source.equals("comment")) 
		{ 
			//set comment for this question
			myQs[myQsindex].comment =data;  
			commentflag = true;

			commentcount++;

			//the comment ends a question, move on to the next one
			if(TotalNumberofQs < maxQs)
			{
				// Counting stops at maxQs, which is 300 questions.
				myQsindex++;
				TotalNumberofQs++;  
			}
		} 
	} //end of set next question

	//////////////////////////////////////////////////////////
	// Load all questions from the trivia XML resource
	//////////////////////////////////////////////////////////
	public void getQuestionsfromXML() throws XmlPullParserException, IOException 
	{
		// Walks the compiled XML resource with pull-parser events, passing each text node to
		// setNextQuestion together with the nearest preceding start-tag name.
		XmlResourceParser redsoxML = getResources().getXml(R.xml.redsoxtrivia);

		String data = " "; String source = " ";

		if (redsoxML != null)
		{ 
			try {
			// The first next() moves past the start of the document, so the loop begins at the
			// first real event.
			redsoxML.next();
			int eventType = redsoxML.getEventType();

			// loop over the elements and tags
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG) 
				{
					//if you get a start tag, set the source tag
					source = redsoxML.getName(); 
				}
				else if (eventType == XmlPullParser.TEXT) 
				{
					// The source is not cleared at end tags, so any later text node is still filed
					// under the last start tag that was seen.
					data = redsoxML.getText();
					//get datacall with source and data and tag
					setNextQuestion(source,data); 
				} //end of data

				eventType = redsoxML.next(); 
			} //end of while
			} finally {
				// Closing in finally releases the parser even when parsing throws partway through.
				redsoxML.close();
			}
		} // end of if
	}//end of get questions

	//////////////////////////////////////////////////////////
	// Offer to jump to a randomly picked question
	//////////////////////////////////////////////////////////
	public void DialogPickRandomQuestion()
	{
		// Chooses a random question number from the stored total and asks the player to confirm;
		// the jump itself happens in the OK handler of displayMsgCancelOk.
		SharedPreferences NQsettings;
		NQsettings = getSharedPreferences("GamePrefs", Activity.MODE_PRIVATE);

		String myQ=" ";

		NQsettings.edit();

		// "totalQs" exists only after InitButtons stored it and a later commit wrote it out;
		// without it, OK just keeps the current question.
		if(NQsettings.contains("totalQs")) 
		{ 	
			// Example: with 120 questions stored, the pick is in the range 0 to 119.
			TotalNumberofQs  = NQsettings.getInt("totalQs", TotalNumberofQs);
			//pick a random question number
			randomStartQ =getRandomInt(0,TotalNumberofQs-1);

			myQ = "Your current question number is: ";
			myQ = myQ + myQsindex+"\n";

			myQ = myQ + "Your random starting question number will be: "; 
			myQ = myQ + randomStartQ +"\n";

			myQ = myQ + "To start at that question press OK\n";
			myQ = myQ + "To Cancel press Cancel";
		}
		else
		{
			myQ = "Press Cancel Button....";  
			randomStartQ = myQsindex; // OK keeps the current question
		}		

		displayMsgCancelOk(context, myQ);
	} //end of DialogPickRandomQuestion


	///////////////////////////////////////////////////
	// Display a custom OK/Cancel dialog
	///////////////////////////////////////////////////
	public void displayMsgCancelOk(Context context, String msg) 
	{
		// Shows a full-screen dialog with OK and Cancel; OK jumps to randomStartQ, and Cancel, a
		// back press or a tap outside closes it without moving.
		try{
			final Dialog dialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);

			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
			LayoutParams lp = window.getAttributes(); 
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.horizontalMargin = 0;

			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.dimAmount=90.0f;
			// Clearing FLAG_DIM_BEHIND leaves the screen behind the translucent dialog undimmed.
			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(lp);

			msg = "Trivia for Red Sox Fans: \n\n" + msg ;
			TextView textmsg = (TextView)dialog.findViewById(R.id.mydialog_ok_cancel_msg);
			textmsg.setText(msg);

			ImageView okbutton = (ImageView)dialog.findViewById(R.id.ok_button_with_cancel);

			okbutton.setOnClickListener(new ImageView.OnClickListener()
			{

				public void onClick(View v)
				{
					// The jump lands on the announced number: it starts one slot before the pick,
					// and the advance below moves it on (from -1 to 0 for a pick of 0). On the
					// "Press Cancel" path, randomStartQ is the current question, which stays.
					myQsindex = randomStartQ - 1;
					//Now create the next question
					if(myQsindex < TotalNumberofQs -1)
						myQsindex++;
					else
						myQsindex=0;   

					//Create the next question
					createNextQuestion();

					// Dismissing after the redraw closes the dialog over the new question. Unlike
					// the answer dialog, a jump does not score anything.
					dialog.dismiss();
				}  

			});

			ImageView cancelbutton = (ImageView)dialog.findViewById(R.id.cancel_button);
			cancelbutton.setOnClickListener(new ImageView.OnClickListener()
			{
				public void onClick(View v) 
				{
					dialog.dismiss();
				}  
			});

			dialog.show();
		}
		catch(Exception e)
		{ 
			// Any failure while building the dialog is shown as an error message instead of
			// crashing the activity.
			olddisplayMsg(context, "Error", e.toString());
		}
	} //end of displayMsgCancelOk


	/**
	 * Builds an AlertDialog with the all-time score read fresh from preferences, then updates the
	 * in-memory counters from them.
	 */
	public void DialogAllTimeScore()
	{
		ScrollView sv = new ScrollView(this);
		sv.setBackgroundColor(Color.RED);


		AlertDialog.Builder adb =new AlertDialog.Builder(this);

		adb.setTitle(getResources().getString(R.string.app_name));

		TextView tv = new TextView(this);

		tv.setTextColor(getResources().getColor(R.color.White));
		tv.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));    

		SharedPreferences NQsettings;
		NQsettings = getSharedPreferences("GamePrefs", Activity.MODE_PRIVATE);

		NQsettings.edit();

		//add a predetermined message
		tv.append("Your All time Career Score is:\n");	

		if(NQsettings.contains("AllTimeCorrect")) 
		{ 	
			AllTimeCorrect  = NQsettings.getInt("AllTimeCorrect", AllTimeCorrect);
			tv.append(AllTimeCorrect + " ");
		}

		if(NQsettings.contains("AllTimeQs")) 
		{ 	
			AllTimeQs  = NQsettings.getInt("AllTimeQs", AllTimeQs);
			tv.append("out of a total of "+AllTimeQs + " Questions tried.\n");

			//compute %
			float FAllTimeCorrect = AllTimeCorrect, FAllTimeQs = AllTimeQs;

			// Float division keeps the fraction; for example 45 correct out of 60 gives 0.75,
			// which is shown as "75.0".
			float Percent = FAllTimeCorrect/FAllTimeQs ;
			Percent = Percent *100.0f;
			tv.append("Which is: " + String.format("%.1f", Percent)+"% correct all time!!!\n");
		}

		tv.append("Go Red Sox!!!\nCheers!\nSampleApps");
		sv.addView(tv);
		adb.setView(sv);

		adb.setPositiveButton("Ok",null);
		adb.show();  
	} //end of DialogAllTimeScore


	/**
	 * Builds the all-time suffix for the score line from the stored counts. Each part is added
	 * only when its key exists.
	 */
	public String ComputeAllTimeScore()
	{	
		String Score="\nTotal Score ";

		if(settings.contains("AllTimeCorrect")) 
		{ 	
			AllTimeCorrect  = settings.getInt("AllTimeCorrect", AllTimeCorrect);
			Score = Score + AllTimeCorrect +" ";
		}

		if(settings.contains("AllTimeQs")) 
		{
			AllTimeQs  = settings.getInt("AllTimeQs", AllTimeQs);

			Score = Score +"out of "+ AllTimeQs+" Q's ";
			//compute %
			float FAllTimeCorrect = AllTimeCorrect, FAllTimeQs = AllTimeQs;
			// Example: 7 correct out of 8 gives 0.875, which formats as "87.5%".
			float Percent = FAllTimeCorrect/FAllTimeQs;

			Percent = Percent *100.0f;

			Score = Score + " "+ String.format("%.1f", Percent)+"%";


		}

		return Score;
	} //end of ComputeAllTimeScore

	/**
	 * Returns a value from min to max inclusive; max must be at least min, because nextInt throws
	 * IllegalArgumentException when its bound is not positive.
	 */
	public static int getRandomInt(int min,int max) 
	{
		// A new generator is seeded from the clock on each call, so two calls in the same
		// millisecond return the same value.
		Random rand = new Random(System.currentTimeMillis()); 

		// Example: min 0 and max 9 gives nextInt(10), a value from 0 to 9, plus 0.
		return rand.nextInt(max - min + 1) + min;
	}


	///////////////////////////////////////////////////
	// display if user was correct
	///////////////////////////////////////////////////
	public void displayNextQuestionMsg(Context context, String msg,String Correct) 
	{
		// Shows whether the guess was right, adds the question's comment, and on OK scores the
		// guess, advances and redraws. A back press or a tap outside closes the dialog without
		// scoring or advancing.
		try{
			final Dialog dialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.rwwcustom_dialog_box);

			LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.horizontalMargin = 0;

			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.dimAmount=90.0f;
			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(lp);

			String newmsg="";
			// This test matches the one in CheckCorrectAnswertCount, so the message and the score
			// agree.
			if(msg == Correct || (msg != null && msg.equals(Correct)))
			{
				newmsg = "You are Correct!!!!!\n";
				newmsg += msg + " is Correct!\n";
				newmsg += "\nYou get another Pesky Point!!!!\n";
			}
			else
			{
				newmsg  = msg + " is NOT correct.\n";
				newmsg += Correct + " is the answer\n";
			}
			// The default comment is a single space, so only a comment longer than one character
			// is added.
			if(comment.length()>1)
				newmsg += "\n"+ comment;

			msg = newmsg;

			msg = "Red Sox Trivia Game App: \n\n" + msg ;

			TextView textmsg = (TextView)dialog.findViewById(R.id.mydialog_msg);
			textmsg.setText(msg);

			ImageView okbutton = (ImageView)dialog.findViewById(R.id.ok_button);

			// Scoring happens here instead of at the tap, so every answer shown is counted once,
			// when OK is pressed.
			okbutton.setOnClickListener(new ImageView.OnClickListener()
			{

				public void onClick(View v)
				{ 
					//Check to see if your guess is correct
					CheckCorrectAnswertCount();

					//Now create the next question
					if(myQsindex < TotalNumberofQs -1)
						myQsindex++;
					else
						myQsindex=0;   

					//Create the next question
					createNextQuestion();

					// The dialog is dismissed only after the next question has been drawn behind
					// it.
					dialog.dismiss();
				}  

			});
			dialog.show();
		}
		catch(Exception e)
		{ 
			olddisplayMsg(context, "Error", e.toString());
		}
	} //end of displayNextQuestionMsg



	void PopUpInterstitialAd()
	{		
	}

	void SetUpInterstitialAd()
	{
	}



	/**
	 * One parsed entry. Every field starts as a single space, so a tag missing from the XML shows
	 * as a blank instead of failing on null.
	 */
	public class myQuestion  
	{ 
		public String Question;
		public String Answer1;
		public String Answer2;
		public String Answer3;
		public String Answer4;
		public String correctAnswer;
		public String comment;

		public myQuestion()
		{
			Question = " ";
			Answer1 = " ";
			Answer2 = " ";
			Answer3 = " ";
			Answer4 = " ";
			correctAnswer = " ";
			comment = " ";
		}
	} //end of myQuestion definition


	/**
	 * Opens this package's store page through a market URI, and falls back to the web address when
	 * no app can handle that URI.
	 */
	public void openMarketAppPage(Context c){ 
		String marketDetailsUrl = "market://details?id="+c.getApplicationInfo().packageName;

		try { 
			Uri marketUri = Uri.parse(marketDetailsUrl);
			startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
		} catch (Exception e) {
			//not able to go to market, use http to open browser
			//might not be installed yet, so send them to the browser

			try { 
				// The fallback uses the same package name, taken from the given context's
				// application info.
				String url = "https://play.google.com/store/apps/details?id="+c.getApplicationInfo().packageName;
				Uri marketUri = Uri.parse(url);
				startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
			} catch (Exception e1) {
				displayMsg(c, e1.toString());
			}
		} 
	}

	/**
	 * Uses the same OK/Cancel layout as displayMsgCancelOk, but its OK opens the store page
	 * instead of changing the question.
	 */
	public void displayMsgCancelOkRateDialog(Context context, String msg) 
	{
		try{
			final Dialog dialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);

			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
			LayoutParams lp = window.getAttributes(); 
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.horizontalMargin = 0;

			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.dimAmount=90.0f;
			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(lp);

			msg = "Red Sox Trivia Game App: \n\n" + msg ;
			TextView textmsg = (TextView)dialog.findViewById(R.id.mydialog_ok_cancel_msg);
			textmsg.setText(msg);

			ImageView okbutton = (ImageView)dialog.findViewById(R.id.ok_button_with_cancel);

			okbutton.setOnClickListener(new ImageView.OnClickListener()
			{

				public void onClick(View v)
				{
					//rate app
					openMarketAppPage(context);
					// The dialog is closed after the store intent has been started, whether the
					// market page or the browser page was opened.
					dialog.dismiss();
				}  

			});

			ImageView cancelbutton = (ImageView)dialog.findViewById(R.id.cancel_button);
			cancelbutton.setOnClickListener(new ImageView.OnClickListener()
			{
				public void onClick(View v) 
				{
					dialog.dismiss();
				}  
			});

			dialog.show();
		}
		catch(Exception e)
		{ 
			olddisplayMsg(context, "Error", e.toString());
		}
	} //end of displayMsgCancelOkRateDialog



} // end of TriviaPlayGameActivity definition
