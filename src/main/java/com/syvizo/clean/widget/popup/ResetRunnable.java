/*
 * Middle step of FilterPopup's close: it saves the choices through persistItems, then messages
 * handler to start the fade.
 */
package com.syvizo.clean.widget.popup;

class ResetRunnable implements Runnable {
    final FilterPopup owner;

    ResetRunnable(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.persistItems();
        owner.handler.sendEmptyMessage(0);
    }
}
