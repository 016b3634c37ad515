/*
 * Turns each attraction map into a row with an underlined name, an image fetched through
 * ImageLoader and a map link. Tapping the name opens SingleItemView1 with position, name, img_link
 * and desc extras. Tapping the map text opens HotelMap with a map search URL for the name as the
 * intent data. Every getView call inflates a new row instead of reusing convertView.
 */
package com.obvilor.jaipurmap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterAttractions extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;

	ArrayList<HashMap<String, String>> data;
	/**
	 * Shared by all rows and overwritten on each getView and name tap, so the listeners fetch
	 * their row again by position.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	ImageLoader imageLoader;

	public ListViewAdapterAttractions(Context context, ArrayList<HashMap<String, String>> arraylist)
	{
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public HashMap<String, String> getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View itemView;

		ImageView img_link;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.listview_attractionsitem, parent, false);

		try
		{
			// Get the position
			resultp = data.get(position);

			// Locate the views in listview_attractionsitem.xml
			TextView name = (TextView) itemView.findViewById(R.id.name);
			img_link = (ImageView) itemView.findViewById(R.id.img_link);
			TextView txt_map_lva = (TextView) itemView.findViewById(R.id.map_lva);

			// Show the name underlined
			SpannableString mySpanString = new SpannableString(resultp.get(AttractionsActivity.NAME));
			// The span runs from 0 to the name's length, so a 10-character name is underlined
			// across all 10 characters.
			mySpanString.setSpan(new UnderlineSpan(), 0, mySpanString.length(), 0);
			name.setText(mySpanString);
			// Capture position and set to the ImageView
			imageLoader.DisplayImage(resultp.get(AttractionsActivity.IMAGE), img_link);

			// Open the attraction details on name click
			name.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{

					// Get the position
					resultp = data.get(position);
					Intent intent = new Intent(context, SingleItemView1.class);
					intent.putExtra("position", position);
					intent.putExtra("name", (resultp.get(AttractionsActivity.NAME)));
					intent.putExtra("img_link", resultp.get(AttractionsActivity.IMAGE));
					Log.d("", "logger  4:00 desc :" + getItem(position).get("desc"));
					intent.putExtra("desc", getItem(position).get("desc"));
					// Start SingleItemView1 Class
					context.startActivity(intent);
				}

			});
			txt_map_lva.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(context, HotelMap.class);

					Log.d("", "logger position : " + position);
					Log.d("", "logger name : " + getItem(position));
					// Uri.encode escapes the name for the query, so "City Palace" becomes
					// "City%20Palace".
					intent.setData(Uri.parse("https://maps.google.co.in/maps?q=" + Uri.encode(getItem(position).get("name"))));
					context.startActivity(intent);

				}
			});

		}
		catch (Exception e)
		{
		}
		// If a lookup throws, the catch returns the row with only the parts set before the
		// failure.
		return itemView;
	}
}
