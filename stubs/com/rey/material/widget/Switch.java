// Stand-in for the rey material widgets library (com.rey.material.widget.Switch): the framework Switch, with the library's
// listener type Switch.OnCheckedChangeListener.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class Switch extends android.widget.Switch {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean checked);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(Switch.this, isChecked);
            }
        });
    }
}
