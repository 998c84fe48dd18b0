/*
 * Closes the owning FilterPopup through its dismiss when it runs after a delay.
 */
package com.syvizo.clean.widget.popup;

class AutoDismissRunnable implements Runnable {
    final FilterPopup owner;

    AutoDismissRunnable(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
