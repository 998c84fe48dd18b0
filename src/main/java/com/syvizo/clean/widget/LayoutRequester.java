/*
 * Runnable that requests a new layout of its HorizontalListView each time it runs.
 */
package com.syvizo.clean.widget;

class LayoutRequester implements Runnable {

    final HorizontalListView owner;

    LayoutRequester(HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestLayout();
    }
}
