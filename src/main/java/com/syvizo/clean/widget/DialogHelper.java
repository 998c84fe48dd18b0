package com.syvizo.clean.widget;

/**
 * The other version's dialog helper. ClassifyDetailActivity only declares a field of it (always
 * null); its confirm dialogs are plain AlertDialogs.
 */
public class DialogHelper {
}
