/*
 * Shows a season schedule as a list in an Android activity and handles its options menu, its
 * dialogs and one stored setting. onCreate reads team text from resources, loads the home-game
 * color from the "GamePrefs" preferences, and hands mStrings and that color to a SpecialAdapter
 * for the list. Tapping a row opens a dialog offering more apps when the row equals
 * endofseasonmsg, and opens an external web page otherwise. The menu opens the color chooser, the
 * info dialog or the store page; picking a color writes "HOMEGAMES" through the shared prefEditor
 * and closes the activity, so the new color is only read when onCreate runs again.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import misatro.redsox.schedule.R;

/**
 * settings and prefEditor are set in getAppPreferences and set again each time the color dialog
 * opens; the color setters write through whichever editor was assigned last.
 */
public class schedule extends TriviaBaseActivity   {
    String teamname;
    String city; 
	String seasonyear;  
    String league;
    SharedPreferences settings;
    SharedPreferences.Editor prefEditor;
     /**
      * Holds 0 or 1 as stored under "HOMEGAMES", and stays 0 until getAppPreferences has run.
      */
     int HomeGameColor = 0; 
    Context context;
    String msg="";
    Time timeToday;
    ListView mylist;
   
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.schedulemain);
		this.setTitle("Schedule for Red Sox Fans");
     teamname = getResources().getString(R.string.teamname);
     seasonyear = getResources().getString(R.string.seasonyear);
     league = getResources().getString(R.string.league);
	context = this;   
  // Must run before the adapter is built below, or the list would get the default color 0 instead
  // of the stored one.
  getAppPreferences();
 
     timeToday = new Time();
     timeToday.setToNow();
  
     // Both values are days of the month only, so the toast shows when today is later in the same
     // month, e.g. 15 against 14, but not across a month change such as 1 against 30.
     int today = timeToday.monthDay;
     int timenowDay = timenow.monthDay;
  	mylist = (ListView) findViewById(R.id.ListView01);
  	  
     
 msg = ("date is " + today);

     if (today > timenowDay) {
    	 Toast.makeText(context, "reloading schedule.. ", Toast.LENGTH_SHORT).show();
     }
  	 
  	// HomeGameColor is an int passed by value, so a later change to the field does not reach this
  	// adapter; the color setters finish the activity instead.
  	SpecialAdapter testAdapt = new SpecialAdapter(this, android.R.layout.simple_list_item_1,mStrings, HomeGameColor);
	 
     mylist.setAdapter(testAdapt);
mylist.setTextFilterEnabled(true);
      
    
    if (mylist!=null) {
    	Resources res = getResources();
      if (res != null){
    	  // Each step is checked for null so that a missing resource leaves the default divider in
    	  // place.
    	  Drawable mydividerdrawable = res.getDrawable(R.drawable.line);
    	  if (mydividerdrawable != null)
    	  mylist.setDivider(mydividerdrawable); 
      }
    }

      mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                String target="";
                    
            // The row text is cast to String and compared with endofseasonmsg to choose the
            // branch; any exception here, such as a null row in equals, is caught below and
            // printed instead of crashing.
            target = (String) mylist.getItemAtPosition(position); 
        		            		 
        		 if (target.equals( endofseasonmsg ) ) {
        			   displayMsgCancelOkSeeMyAppsDialog(context,  
        	                    "Do you want to see more apps from ExampleApps?");
                       
          
        		 } else {
        			 
             // Every other row leaves the app and opens the team's mobile web page through
             // ACTION_VIEW.
             Toast.makeText(getBaseContext(), "Leaving App, Going to ESPN mobile web site.", Toast.LENGTH_LONG).show();
		      //----------------------------Leaving this app for the ESPN RED SOX mobile website
	      Uri uri = Uri.parse("http://m.espn.go.com/mlb/clubhouse?teamId=2");
	  	Intent intent = new Intent(Intent.ACTION_VIEW, uri );
	     startActivity(intent);
	        //---------------------------End Leaving this app for the ESPN RED SOX mobile website
        		 }
         mylist.getSelectedItemPosition();
        
         
            } catch(Exception e){
                System.out.println("Nay, cannot get the selected index");
            }
         }  
 
    });
    }
 
    

    /**
     * MODE_PRIVATE keeps the file private to this app. On first run the key is written as 0, so
     * later contains checks succeed. 0 means red home games and 1 means green.
     */
    public void getAppPreferences() {
    	settings = getSharedPreferences("GamePrefs", MODE_PRIVATE);
        prefEditor = settings.edit(); 
   
      
        // The key is written on first run, so from then on the stored value is read and the getInt
        // default is not used.
        if (settings.contains("HOMEGAMES")) {
        	
        	HomeGameColor = settings.getInt("HOMEGAMES", HomeGameColor); 
        } else {
        	prefEditor.putInt("HOMEGAMES", 0); 
            prefEditor.commit();
            
            HomeGameColor = 0;
        }
        
       
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 to 3 are the values matched in onOptionsItemSelected.
        menu.add(0, 1, 0, "Home Game Colors");
        menu.add(0, 2, 0, "Info");
        menu.add(0, 3, 0, "Rate this App");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, including ids not matched here, so the menu event is
        // always treated as handled.
        if (item.getItemId() == 1) createDialogChangeColorSettings();
        if (item.getItemId() == 2) createDialogInfo();
        if (item.getItemId() == 3) openMarketAppPage(context);
        return true;
    }

    @Override
    protected void onResume() { 
    // Resets context so that toasts and dialogs started from the list use this activity.
    context = this;   
        super.onResume();
       
    }
     
   
     
    /**
     * Copies array into a new array of length size and fills the added slots with their own index
     * as text; e.g. 3 items and size 5 give slots 3 and 4 the values "3" and "4". A size below
     * array.length makes arraycopy throw IndexOutOfBoundsException.
     */
    @Override
    public String[] expand(String[] array, int size) {
	String[] newArray = new String[size];
		
	System.arraycopy(array, 0, newArray, 0, array.length);
		
		// populate the upper part of the list
	for(int i = array.length; i < size; i++)
	   newArray[i] = "" + i;

	return newArray;
    } 
  

    /**
     * Shows a one-button dialog whose text is a fixed credit line followed directly by arg1 and a
     * newline.
     */
    public void myDialog (String arg1) {
        	 LinearLayout DialogLayout = new LinearLayout(this); 
        	    DialogLayout.setOrientation(LinearLayout.VERTICAL);
        	    android.app.AlertDialog.Builder idialog = new android.app.AlertDialog.Builder(this);  
        	    idialog.setTitle(teamname + " Schedule App");
        	    final TextView message = new TextView(this);  
        	     message.append("This App written by Alex Sample of ExampleApps."); 
        	     message.append(arg1 + "\n");
        	    DialogLayout.addView(message);
        	    idialog.setView(DialogLayout);
        	    idialog.setPositiveButton("Ok", null);
        	    idialog.show();	
    }
     
      /**
       * Keeps the builder of the most recently opened info dialog.
       */
      android.app.AlertDialog.Builder adb; 
      public void createDialogInfo() {
          	 
      	 LinearLayout DialogLayout = new LinearLayout(this); 
      	    DialogLayout.setOrientation(LinearLayout.VERTICAL);
      	    adb= new android.app.AlertDialog.Builder(this);  
      	    adb.setTitle(teamname + " Schedule Next Game App");
      	    // The text goes into an EditText, so the user can edit it, but it is not read back.
      	    final EditText message = new EditText(this); 
      	    message.append("This app shows the next " + teamname + " game(s) from their " + seasonyear + " schedule.");
      	    message.append(" This app has no official affiliation with the official " + teamname + 
      	    		" of the " + league + " .\n");
      	  
      	    message.append("Thanks ExampleApps.\n GO " + teamname +" !!!!");
      	    DialogLayout.addView(message);  
      	    adb.setView(DialogLayout);
      	    
      	    adb.setPositiveButton("Ok", null);
      	    adb.show();	
      }
    
    public void openMarketAppPage(Context c) { 
 
        String packagename =
        c.getApplicationInfo().packageName; 
         // If no installed app handles the store scheme, startActivity throws and the web address
         // of the same store page is opened instead; that second call has no catch.
         try {
        	 // TRY to OPEN a PAGE to the app in the Android Market
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
               startActivity(intent);
           
             
          } catch (Exception e) {
            Uri uri = Uri.parse("http://market.android.com/details?id=" + packagename);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri); 
               startActivity(intent2);
         }
        }
    
  
     
    public void createDialogChangeColorSettings() {
      	 
     	 LinearLayout DialogLayout2 = new LinearLayout(this); 
     	    DialogLayout2.setOrientation(LinearLayout.VERTICAL);
     	    android.app.AlertDialog.Builder colorDialog = new android.app.AlertDialog.Builder(this);  
    	    colorDialog.setTitle("ExampleApps"); 
    	    
    	    // Reloads the preference and editor; on first use it stores 0 before the dialog is
    	    // shown.
    	    settings = getSharedPreferences("GamePrefs", MODE_PRIVATE);
           prefEditor = settings.edit(); 
      
         
           if (settings.contains("HOMEGAMES")) {
           	
           	HomeGameColor = settings.getInt("HOMEGAMES", HomeGameColor); 
            
           	// Shows the value currently stored, 0 for red or 1 for green.
           	Toast.makeText(context, "HOMEGAMES setting is .. " + HomeGameColor, Toast.LENGTH_SHORT).show();
           } else {
           	prefEditor.putInt("HOMEGAMES", 0); 
               prefEditor.commit();
              
           }
    	    
      	    final EditText message = new EditText(this); 
      	    
       	    message.append("Choose the color to display, either RED for Home or GREEN for home games.\n"); 
      	    message.append("Thanks ExampleApps.\n GO " + teamname +"!!!");
      	    
      	    
      	    DialogLayout2.addView(message);  
      	    colorDialog.setView(DialogLayout2);
      	    
         	    // The positive button stores 0 (red) and the negative button stores 1 (green).
         	    colorDialog.setPositiveButton("HOME RED", REDBackListener);
         	    
         	   colorDialog.setNegativeButton("HOME GREEN", GREENBackListener);
      	    colorDialog.show();	
      }
	/**
	 * Opens the info dialog when attached to a view as its click listener.
	 */
	View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { 
        	createDialogInfo();
        }
 };
     

    DialogInterface.OnClickListener REDBackListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) { 

        	setAppPreferencesREDHOME();
        	 
        }
 };
 
 public void setAppPreferencesREDHOME() {  
	 // Uses prefEditor as last assigned, so it must already be set, which holds after onCreate;
	 // commit writes synchronously before finish closes the activity.
	 prefEditor.putInt("HOMEGAMES", 0); 
     prefEditor.commit();
     
     finish();
   	 
 }
   
 DialogInterface.OnClickListener GREENBackListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) { 

        	setAppPreferencesGREENHOME(); 
        }
 };
 
public void setAppPreferencesGREENHOME() {
      	 
	 prefEditor.putInt("HOMEGAMES", 1); 
     prefEditor.commit();
     
     finish();
   	 
 }


   /**
    * Shows a full-screen translucent dialog built from a custom layout with an Ok and a Cancel
    * image; any exception while building it, such as a missing view id giving null, is shown
    * through olddisplayMsg with the error text.
    */
   public void displayMsgCancelOkSeeMyAppsDialog(Context context,
    String message) {
       try {
    final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
  
   Window window = dialog.getWindow();
   window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
   window.setGravity(Gravity.CENTER);
   
   dialog.setCancelable(true);
                 dialog.setCanceledOnTouchOutside(true);

                 // The content view must be set before findViewById is called on the dialog, or
                 // the lookups below return null.
                 dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);

   // Window attributes are changed after the content is set and only take effect through
   // setAttributes: full width and height, anchored top-left.
   WindowManager.LayoutParams lp = window.getAttributes();
   lp.width = WindowManager.LayoutParams.FILL_PARENT;
   lp.height = WindowManager.LayoutParams.FILL_PARENT;
  lp.horizontalMargin = 0;
  lp.gravity = Gravity.TOP | Gravity.LEFT;
  lp.dimAmount = 90.0f;
  lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
  window.setAttributes(lp);

                            TextView msgTV = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
                            msgTV.setText("Red Sox Trivia Game App: \n\n" + message);
                            
				 ImageView cancelbutton_w_ok = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
				 cancelbutton_w_ok.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
				        // Opens the developer's store page; if that fails the error is ignored,
				        // and the dialog is dismissed in either case.
				        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps");
			  	       Intent intent = new Intent(Intent.ACTION_VIEW, uri );
			  	 	    startActivity(intent); 
			  	       } catch (Exception e) {
			  	    	   
			  	       }
			  	       dialog.dismiss();
					}
					 
				});

				 // Cancel only dismisses the dialog and opens nothing.
				 ImageView cancelbutton = (ImageView) dialog.findViewById(R.id.cancel_button);
				 cancelbutton.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
					 
				});
                 // Shown only after both listeners are attached, so neither button can be tapped
                 // without a handler.
                 dialog.show();
          
       } catch (Exception e) {
            olddisplayMsg(context, "Error", e.toString());
       }
   }
}
