/*
 * Callback that hands one boolean result to its listener.
 */
package com.syvizo.clean.core;

public interface ToggleListener {
	public void onResult(boolean b);
}
