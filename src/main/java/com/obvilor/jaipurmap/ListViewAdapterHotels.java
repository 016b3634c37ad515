/*
 * Turns each hotel map into a row with an underlined name, an image fetched through ImageLoader
 * and a map link. Tapping the name opens SingleItemView with the row's desc_link as intent data,
 * plus name and img_link extras. Tapping the map text opens HotelMap with a map search URL for the
 * name. Each getView call inflates a new row rather than reusing convertView.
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

public class ListViewAdapterHotels extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	/**
	 * These fields are overwritten by every getView call, so they hold the last bound row; the
	 * listeners rely on the captured position instead.
	 */
	TextView name, txt_map;

	String NAME, LOCATION;

	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();
	ImageLoader imageLoader;

	public ListViewAdapterHotels(Context context, ArrayList<HashMap<String, String>> arraylist)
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
		itemView = inflater.inflate(R.layout.listview_hotelsitem, parent, false);

		try
		{

			// getItem(position) reads the list passed to the constructor, so the row's map comes
			// straight from the parsed feed.
			resultp = getItem(position);

			NAME = resultp.get(HotelsActivity.NAME);
			// Locate the views in listview_hotelsitem.xml
			name = (TextView) itemView.findViewById(R.id.name);
			img_link = (ImageView) itemView.findViewById(R.id.img_link);
			txt_map = (TextView) itemView.findViewById(R.id.map);

			// Show the name underlined
			SpannableString mySpanString = new SpannableString(resultp.get(HotelsActivity.NAME));
			// The underline spans index 0 to the name's length, covering the whole name.
			mySpanString.setSpan(new UnderlineSpan(), 0, mySpanString.length(), 0);
			name.setText(mySpanString);
			// Capture position and set to the ImageView
			imageLoader.DisplayImage(resultp.get(HotelsActivity.IMAGE), img_link);

			// Open the hotel page on name click
			name.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{

					Intent intent = new Intent(context, SingleItemView.class);
					// desc_link holds the feed's hotel_link, so the detail screen receives the
					// hotel page as its data URI.
					intent.setData(Uri.parse(getItem(position).get("desc_link")));

					intent.putExtra("name", getItem(position).get(HotelsActivity.NAME));
					intent.putExtra("img_link", getItem(position).get(HotelsActivity.IMAGE));
					Log.d("", "logger 2:04 name : " + getItem(position).get(HotelsActivity.NAME));
					Log.d("", "logger 2:04 uri : " + getItem(position).get("desc_link"));
					context.startActivity(intent);

				}

			});

			txt_map.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.d("", "logger enter onClick of MapClick");
					Intent intent = new Intent(context, HotelMap.class);

					Log.d("", "logger position : " + position);
					Log.d("", "logger name : " + getItem(position).get("name"));
					// Uri.encode escapes the name, so "Rambagh Palace" reaches the query as
					// "Rambagh%20Palace".
					intent.setData(Uri.parse("https://maps.google.co.in/maps?q=" + Uri.encode(getItem(position).get("name"))));
					context.startActivity(intent);

				}
			});

		}
		catch (Exception e)
		{
		}
		// The row is returned even when the catch swallowed an exception, with only the parts set
		// before it.
		return itemView;
	}
}
