/*
 * Callback for a ListPopup tap, giving the row index and that row's string.
 */
package com.syvizo.clean.widget.popup;

public interface OnItemSelectedListener {

    void onItemSelected(int index, String item);
}
