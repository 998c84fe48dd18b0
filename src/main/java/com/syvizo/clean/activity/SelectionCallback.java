/*
 * Adapter selection callback that sets CleanImgActivity's select-all box: unchecked on
 * onSelectionCleared and checked on onDefaultsRestored.
 */
package com.syvizo.clean.activity;

import com.syvizo.clean.activity.adapter.SelectionListener;

class SelectionCallback implements SelectionListener{
 final CleanImgActivity activity;
 SelectionCallback(CleanImgActivity activity){
     this.activity = activity;
 }

 @Override
 public void onSelectionCleared() {
     this.activity.setSelectAll(false);
 }
 @Override
 public void onDefaultsRestored() {
     this.activity.setSelectAll(true);
 }    
}
