/*
 * Lets a user write a trivia question with four answers, choose the correct one and send it by
 * email. The form's answer fields, the correct-answer spinner and the emailed body all share the
 * AllAnswers array and the correctAnswer field. onCreate fills the form first, then builds the
 * spinner over AllAnswers, and then attaches text watchers that copy each edit back into that
 * array and refresh the spinner. The send button builds a tagged text body from the current field
 * values and opens the email app chooser.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import misatro.redsox.schedule.R;

public class TriviaAddQuestionActivity extends TriviaBaseActivity {
	Context context;
	EditText Question;
	EditText Answer1Text;
	EditText Answer2Text;
	EditText Answer3Text;
	EditText Answer4Text;
	EditText CommentText;
	EditText NameText;
	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	RadioButton rb4;
	String correctAnswer ; 
	static final int DATE_DIALOG_ID = 0;
	static final int PASSWORD_DIALOG_ID = 1;
	ArrayAdapter adapter;
	AlertDialog.Builder adb;
	Spinner spinner;
	
	SharedPreferences mGameSettings;
	/**
	 * These are the default answers that prefill the four fields. The same array backs the spinner
	 * adapter, so the watchers' writes into it change the spinner items in place.
	 */
	String[]  AllAnswers = {"Ted Williams", "David Ortiz","Johnny Pesky", "Dustin Pedroia"};
	/**
	 * Set by onItemSelected to the spinner's first child view, which the first answer's watcher
	 * restyles after each edit.
	 */
	TextView MySpinnerTextview;
	android.view.View.OnClickListener QBackListener = new android.view.View.OnClickListener()
	{// QBackListener 
		public void onClick(View v)
		{
			finish();
		} // onClick QBack
	}; // QBackListener
	
	
	/**
	 * Sends the email whichever dialog button index is passed in.
	 */
	DialogInterface.OnClickListener myDialogOnClickListener  = new DialogInterface.OnClickListener()
		{

		public void onClick(DialogInterface dialog, int which) 
				{
				sendEmail();
				}
		};
		
		
	/**
	 * Sets correctAnswer to the label text of the clicked radio button.
	 */
	View.OnClickListener radio_listener = new View.OnClickListener()
    {// rb
        public void onClick(View v)
            {// onClick()
            RadioButton rb = (RadioButton) v;
            correctAnswer = rb.getText().toString();
            
    		}// onClick()
    	
	}; // radio_listener
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addquestion);
		context = this;
		// The order matters. init sets the answer texts before any watcher is attached, so those
		// setText calls trigger nothing. The spinner and adapter must exist before the watchers,
		// because every watcher reads them.
		init();
		initCorrectAnswerSpinner();
		initALLAnswerEntry();
		// The banner ad is loaded with a default request once the form is built.
		AdView mAdView = (AdView) findViewById(R.id.addaqadView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	
	
	
	private void init()
	{
		
		Question = (EditText) findViewById(R.id.EditText_Question);
		// Placeholder texts stay in the fields until the user replaces them.
		Question.setText("Your Q");
		
		Answer1Text = (EditText)findViewById(R.id.EditText_Answer1);
		Answer2Text = (EditText)findViewById(R.id.EditText_Answer2);
		Answer3Text = (EditText)findViewById(R.id.EditText_Answer3);
		Answer4Text = (EditText)findViewById(R.id.EditText_Answer4);
		CommentText = (EditText) findViewById(R.id.EditText_Comment);
		CommentText.setText("Comment ");
		NameText = (EditText) findViewById(R.id.EditText_Name);
		NameText.setText("Your Name");
		Answer1Text.setText(AllAnswers[0]);
		Answer2Text.setText(AllAnswers[1]);
		Answer3Text.setText(AllAnswers[2]);
		Answer4Text.setText(AllAnswers[3]);

		
		
		
	
		
		Button b = (Button)findViewById(R.id.SendEmailButton);
		// Pressing the send button goes through putQuestionTogether to sendEmail.
		b.setOnClickListener(mButtonListener);
		
		

		
			}
	
	View.OnClickListener mButtonListener = new View.OnClickListener()
	{// mButtonListener
		public void onClick(View v)
		{				
			
			putQuestionTogether();

		} // onClick Button
	}; // mButtonListener
	

	
	protected void sendEmail()
	{
		try
		{

			// The recipient goes in as a one-element array, the form that EXTRA_EMAIL takes.
			String[] TO = {"trivia.questions@example.com"};


			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
			// The app name is appended after the item block at the end of the body.
			String title =getResources().getString(R.string.app_name);

			String NameTextString = NameText.getText().toString();
			// Names shorter than two characters, including empty ones, become "name": "J" is
			// replaced, while "Jo" is kept.
			if(NameTextString.length()< 2)
			{
				NameTextString = "name";
			}
			
		
			
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Red Sox Trivia Game App Create Your Own Question");
			// The body is an item block of tagged fields with the text inserted as typed.
			// correctAnswer is whichever spinner item or radio button was chosen last, with the
			// spinner's pick following later edits of that answer's text.
			emailIntent.putExtra(Intent.EXTRA_TEXT, "<item> \n" +
					"<question>" + Question.getText().toString() +"</question> \n"+ 
					"<answer1>" + Answer1Text.getText().toString() +"</answer1>"+
					"\n<answer2>" + Answer2Text.getText().toString() +"</answer2>"+
					"\n<answer3>" + Answer3Text.getText().toString() +"</answer3>"+
					"\n<answer4>" + Answer4Text.getText().toString() +"</answer4>"+
					"\n<correctanswer>" + correctAnswer +"</correctanswer>"+
					"\n<comment>" + "Sent in by: " 
					+ NameTextString +"."
					+  " " + CommentText.getText().toString() + "</comment>\n" +
					"</item> \n" +
					"\n" +title);
			
			// The second setType replaces the first, so the intent goes out as text/plain, and the
			// chooser lets the user pick the sending app.
			emailIntent.setType("message/rfc822");
			emailIntent.setType("text/plain"); 
			startActivity(Intent.createChooser(emailIntent,
					"Please pick your preferred email application"));
		}// try to send 
		catch(Exception e)
		{  //Exception
			// Any exception while building or launching the intent is passed to displayMsg as its
			// text instead of being thrown.
			displayMsg(context, e.toString());
		}//Exception

	}
	@Override
	protected void onResume() 
	{  
		
		// context is refreshed on each resume; sendEmail's error message uses it.
		context = this; 
		
		super.onResume();
	}

	/**
	 * Each of the four watchers keeps one answer field, its AllAnswers slot and the spinner in
	 * step.
	 */
	private void initALLAnswerEntry() {
		Answer1Text.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s)
			{


			} // after text changed

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// The answer is written into AllAnswers[0], and into correctAnswer while the spinner
		    	// has it picked, and the spinner is notified to redraw.
		    	// The shown spinner text then gets the black, size 20 style from onItemSelected
		    	// again.
		    	String A1 =Answer1Text.getText().toString();
		    	AllAnswers[0] = A1;
		    	if (spinner.getSelectedItemPosition() == 0) correctAnswer = A1;
		    	adapter.notifyDataSetChanged();
		    	MySpinnerTextview.setTextColor(Color.BLACK);
	  			  MySpinnerTextview.setTextSize(20);
		    }

		});
		Answer2Text.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s)
			{


			} // after text changed

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// This works like the first answer's watcher but does not restyle the spinner
		    	// text.
		    	String A2 =Answer2Text.getText().toString();
		    	AllAnswers[1] = A2;
		    	if (spinner.getSelectedItemPosition() == 1) correctAnswer = A2;
		    	adapter.notifyDataSetChanged();
		    }

		});
		Answer3Text.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s)
			{


			} // after text changed

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// Same as the second watcher, for the third slot and spinner position 2.
		    	String A3 =Answer3Text.getText().toString();
		    	AllAnswers[2] = A3;
		    	if (spinner.getSelectedItemPosition() == 2) correctAnswer = A3;
		    	adapter.notifyDataSetChanged();
		    }

		});
		Answer4Text.addTextChangedListener(new TextWatcher() {
		    public void afterTextChanged(Editable s)
			{


			} // after text changed

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// Same again, for the fourth slot and spinner position 3.
		    	String A4 =Answer4Text.getText().toString();
		    	AllAnswers[3] = A4;
		    	if (spinner.getSelectedItemPosition() == 3) correctAnswer = A4;
		    	adapter.notifyDataSetChanged();
		    }

		});
		
	}

	private void initCorrectAnswerSpinner()
	{
		spinner = (Spinner) findViewById(R.id.Spinner_CorrectAnswer);
		
	      // The adapter wraps AllAnswers itself, so notifyDataSetChanged is enough to show edited
	      // answers.
	      adapter = new ArrayAdapter(this,
	              android.R.layout.simple_spinner_item,  AllAnswers);
	      spinner.setAdapter(adapter);
	      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	      // Seeding correctAnswer here means an email sent before any choice names the first
	      // answer, "Ted Williams" by default.
	      spinner.setSelection(0);
	      correctAnswer = AllAnswers[0];
	      
	      spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener()
	      {
	    	  
	    	  @Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The item text is read from the adapter, so it reflects the latest edit of that
				// answer.
				String item = (String) parent.getItemAtPosition(position);
				  correctAnswer = item;
				  // Child 0 is the view that shows the spinner's current item; it is forced to
				  // black, size 20 on every selection.
				  TextView t = (TextView) parent.getChildAt(0);
				  t.setTextColor(Color.BLACK);
				  t.setTextSize(20);
				 

				  MySpinnerTextview = (TextView) parent.getChildAt(0);
				 
			} 


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		 // With nothing selected, the shown view still gets the same black, size 20 style.
		 TextView t = (TextView) parent.getChildAt(0);
		  t.setTextColor(Color.BLACK);
		  t.setTextSize(20);
		
	}

		});

	}
	/**
	 * This only delegates to sendEmail; no check is made on the entered fields.
	 */
	private void putQuestionTogether() 
	{
		
		sendEmail();

	}
	@Override
	protected void onDestroy()
	{
		
		
		// No cleanup is done here beyond the superclass call.
		super.onDestroy();

	}
	
	

	
	
}//TriviaAddQuestionActivity
