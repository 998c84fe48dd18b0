/*
 * Handles taps on a row checkbox of CheckableListAdapter, finding the row's MediaRecord through
 * the checkbox's Integer tag. Unchecking the only active record is refused: the box is re-checked
 * and a toast is shown. Otherwise the record's status becomes 1 or 0 and the change goes to
 * AnalyticsReporter. The first check and the first uncheck each forward the click to the adapter's
 * selectionListener once, then a prefs flag turns that off.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.rey.material.widget.CheckBox;

class CheckClickListener implements OnClickListener {

	final CheckableListAdapter owner;
	CheckClickListener(CheckableListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// While the adapter's inputLocked flag is set, taps change no record and report nothing.
		if (owner.inputLocked)
			return;
		// The box's state is read as it stands after the tap, so false here means the user just
		// unchecked it.
		if (!((CheckBox) v).isChecked() && owner.hasSingleSelection()) {
			Toast.makeText(owner.context, owner.context.getString(R.string.atleast_one_album_is_needed), Toast.LENGTH_SHORT).show();
			((CheckBox) v).setChecked(true);
		} else if(((CheckBox) v).isChecked())
		{
			if(owner.prefs.getBoolean("select_prompt", true))
			{
				owner.selectionListener.onClick(v);
				owner.prefs.edit().putBoolean("select_prompt", false).commit();
			}
			
			owner.getItemAt((Integer) v.getTag()).setStatus(Integer.valueOf(1));
			AnalyticsReporter.reportCheckedFolder(owner.context, 
					owner.getItemAt((Integer) v.getTag()).getBucket() + "\t\t" + owner.getItemAt((Integer) v.getTag()).getCount());
		}else
		{
			if(owner.prefs.getBoolean("noselect_prompt", true))
			{
				owner.selectionListener.onClick(v);
				owner.prefs.edit().putBoolean("noselect_prompt", false).commit();
			}
			owner.getItemAt((Integer) v.getTag()).setStatus(Integer.valueOf(0));
			AnalyticsReporter.reportUncheckedFolder(owner.context, 
					owner.getItemAt((Integer) v.getTag()).getBucket() + "\t\t" + owner.getItemAt((Integer) v.getTag()).getCount());
		}
	
	}

}
