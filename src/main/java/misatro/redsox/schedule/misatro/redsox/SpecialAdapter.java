/*
 * Shows each schedule string as a white, size 20 row in the TeenBold asset font, and picks the row
 * background by whether the text contains " at Red Sox". The constructor keeps the item array and
 * a choice flag, and getView reads both for each row. The flag decides which of two drawables goes
 * to home-game rows and which goes to every other row.
 */
package misatro.redsox.schedule.misatro.redsox;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import misatro.redsox.schedule.R;

public class SpecialAdapter extends ArrayAdapter<String>
{
	Context mContext;
	private String[] m_items;
	int HomeGameColor;
	SharedPreferences settings;
	SharedPreferences.Editor prefEditor;
	public static final String GAME_PREFERENCES = "GamePrefs";

	private int m_atColor = Color.rgb(21,115,63);
	private int m_vsColor = Color.rgb(198,12,48);
	private int m_NoneColor = 0;
	private CharSequence m_at = " AT ";
	private CharSequence m_vs = " at Red Sox";
	private CharSequence m_end = "End Regular";
	private CharSequence m_other = "my other Apps";
	private CharSequence m_next = "Next Red Sox Game";

	private Context m_context;

	/**
	 * choice is kept as HomeGameColor: 0 gives home games lvbackground375, and any other value
	 * gives them the green background.
	 */
	public SpecialAdapter(Context context, int textViewResourceId, String[] items, int choice)
	{
		super(context, textViewResourceId, items);
		m_context = context;
		m_items = items;
		HomeGameColor = choice;
		mContext = this.getContext();

	}

	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled convertView is cast straight to TextView, so it must be a TextView built by
		// this adapter; when it is null a new one is made.
		TextView v = (TextView) convertView;
		if (v == null)
		{
			v = new TextView(m_context);
		}
		Drawable homeGameBackground;
		Drawable otherRowBackground;
		Resources res = m_context.getResources();

		v.setText(m_items[position]);
		v.setTextSize(20);

			// home games and away games swap backgrounds depending on HomeGameColor
			if(HomeGameColor == 0)
			{
				homeGameBackground = res.getDrawable(R.drawable.lvbackground375);
				otherRowBackground = res.getDrawable(R.drawable.lviewbackgroundgreen375);
			}
			else{ 
				homeGameBackground = res.getDrawable(R.drawable.lviewbackgroundgreen375);
				otherRowBackground = res.getDrawable(R.drawable.lvbackground375);
			}
		
		
		// The font is loaded from assets again on every getView call, once for each row drawn.
		Typeface face= Typeface.createFromAsset(m_context.getResources().getAssets(), "TeenBold.ttf");

		v.setTypeface(face);

		v.setTextSize(20);

		// Only a plain substring match marks a home game: "Yankees at Red Sox" takes
		// homeGameBackground, while "Red Sox AT Yankees" takes otherRowBackground.
		if (m_items[position].contains(m_vs))
		{
			v.setTextColor(Color.WHITE);
			v.setBackgroundDrawable(homeGameBackground);
		}
		else 
		{
			v.setTextColor(Color.WHITE);
			

			v.setBackgroundDrawable(otherRowBackground);

		}
		
		return v;
	}


}
