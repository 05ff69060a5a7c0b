/*
 * Shows the main screen by loading the activity_main layout once the inherited activity setup has
 * run.
 */
package misatro.redsox.schedule;

import android.os.Bundle;

import misatro.redsox.schedule.misatro.redsox.TriviaBaseActivity;

public class MainActivity extends TriviaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this call, and the framework throws if it is omitted.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

}
