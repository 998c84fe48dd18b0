/*
 * Shared checkbox handler for DateGroupAdapter. It flips the flag at the position in the clicked
 * view's tag and sets the box to match. When a count view exists, it recounts all flags to show
 * the number selected, hiding the footer at zero and showing it again otherwise.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.rey.material.widget.CheckBox;
import com.syvizo.clean.R;

class GroupItemClickListener implements OnClickListener {
    final DateGroupAdapter adapter;

    GroupItemClickListener(DateGroupAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The tag is the Integer position set in getView.
        if(this.adapter.checked[((Integer)view.getTag()).intValue()]) {
            this.adapter.checked[((Integer)view.getTag()).intValue()] = false;
            ((CheckBox)view).setChecked(false);
        } else {
            this.adapter.checked[((Integer)view.getTag()).intValue()] = true;
            ((CheckBox)view).setChecked(true);
        }

        if(this.adapter.countView != null) {
            int selected = 0;

            // The whole array is scanned on each click, e.g. flags true, false, true give 2.
            for(int i = 0; i < this.adapter.checked.length; ++i) {
                if(this.adapter.checked[i]) {
                    ++selected;
                }
            }

            this.adapter.countView.setText(String.valueOf(selected));
            if(selected == 0) {
                // At zero, the number just set is replaced by the none_selected text.
                this.adapter.countView.setText(this.adapter.context.getString(R.string.none_selected));
                this.adapter.footerView.setVisibility(View.GONE);
            } else if(this.adapter.footerView.getVisibility() == View.GONE) {
                this.adapter.footerView.setVisibility(View.VISIBLE);
            }
        }

    }
}
