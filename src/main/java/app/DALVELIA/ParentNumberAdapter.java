/*
 * Feeds the parent phone numbers held in the owning RetrievePassword screen's moParentNumbers list
 * to a ListView, one radio-button row per number. Count, items and ids all read that list on each
 * call, so the rows follow whatever list the activity holds at the time, and each id is simply the
 * row position. Listeners for row clicks and radio checks are given the adapter itself.
 */
package app.DALVELIA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class ParentNumberAdapter extends BaseAdapter {
	
	/**
	 * Owning activity: its moParentNumbers list backs every count and lookup, and its inflater
	 * service and global fonts style new rows.
	 */
	final RetrievePassword retrievePassword;

	public ParentNumberAdapter(RetrievePassword retrievePassword) {
		this.retrievePassword = retrievePassword;
	}

	
	@Override
	public int getCount() {
		// Reads the activity's list directly, so that list must be set before the adapter is
		// attached; RetrievePassword attaches it only after loading the list.
		return retrievePassword.moParentNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return retrievePassword.moParentNumbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	/**
	 * Newly inflated rows get their listeners and fonts. Every row, recycled or not, shows the
	 * number at its position and is titled "Parent Number n", starting at 1.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View loView;
		TextView loTvTitle;
		TextView loTvParentNumber;
		RadioButton loRbParentNumber;

		if (convertView == null) {

			LayoutInflater li = (LayoutInflater)retrievePassword.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with no parent, so the root layout params from the row XML are not applied
			// against the ListView.
			loView = li.inflate(R.layout.parent_number_item, null);
            loView.setOnClickListener(new ParentNumberClickListener(this));			

			loRbParentNumber = (RadioButton) loView.findViewById(R.id.rbParentNumber);
			loRbParentNumber.setOnCheckedChangeListener(new ParentNumberCheckedListener(this));
			loTvTitle = (TextView) loView.findViewById(R.id.tvParentNumberText);
			loTvParentNumber  = (TextView) loView.findViewById(R.id.tvParentNumber);
			
			// Focus goes to the first row's radio button only when that row is freshly inflated,
			// not when a view is reused.
			if (position == 0) {
				loRbParentNumber.requestFocus();
			}

            loTvTitle.setTypeface(retrievePassword.moAppGlobalVariables.getRegularTextFont());
            loTvParentNumber.setTypeface(retrievePassword.moAppGlobalVariables.getRegularTextFont());			
		} else {
			loView = convertView;
		}
		// Position 2 shows moParentNumbers.get(2) under the title Parent Number 3; views are
		// looked up again here because recycled rows keep no cached references.
		String lsParentNumber = retrievePassword.moParentNumbers.get(position);
		((TextView) loView.findViewById(R.id.tvParentNumber)).setText(lsParentNumber);
		((TextView) loView.findViewById(R.id.tvParentNumberText)).setText("Parent Number " + (position + 1));
		return loView;
	}

}
