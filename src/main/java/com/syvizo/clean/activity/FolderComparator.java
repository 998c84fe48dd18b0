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
  public int compareFolders(MediaRecord paramMediaRecord1, MediaRecord paramMediaRecord2) {
    if (paramMediaRecord1.isActive()) {
      return paramMediaRecord2.isActive() ? 0 : -1;
    }
    if (paramMediaRecord2.isActive()) {
      return 1;
    }
    
    return 0;
  }

  public int compare(Object paramObject1, Object paramObject2) {
    return compareFolders((MediaRecord) paramObject1, (MediaRecord) paramObject2);
  }
}
