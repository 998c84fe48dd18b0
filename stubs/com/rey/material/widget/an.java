// Stand-in for the rey material widgets library (com.rey.material.widget.Switch.OnCheckedChangeListener, shortened to
// "an"): a(view, checked) is onCheckedChanged.
package com.rey.material.widget;

public interface an {
    void a(Switch view, boolean checked);
}
