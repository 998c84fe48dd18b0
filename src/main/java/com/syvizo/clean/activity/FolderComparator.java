/*
 * Orders MediaRecord folders so active ones come before inactive ones; the raw Comparator entry
 * casts both arguments to MediaRecord, so any other element type throws ClassCastException.
 */
package com.syvizo.clean.activity;

import com.syvizo.clean.dao.MediaRecord;

import java.util.Comparator;

class FolderComparator implements Comparator {
  final SelectFolderActivity activity;
  
  FolderComparator(SelectFolderActivity activity) {
    this.activity = activity;
  }

  /**
   * Selected records sort first. Two selected or two unselected records compare equal.
   */
  public int compareFolders(MediaRecord first, MediaRecord second) {
    if (first.isActive()) {
      return second.isActive() ? 0 : -1;
    }
    if (second.isActive()) {
      return 1;
    }
    
    return 0;
  }

  /**
   * With a stable sort such as Collections.sort, [A off, B on, C off] becomes [B, A, C].
   */
  public int compare(Object first, Object second) {
    return compareFolders((MediaRecord) first, (MediaRecord) second);
  }
}
