/*
 * Lets the user choose which photo folders are shown. Folders grouped by bucket are sorted and
 * displayed in a checkable list. submit saves them with updateShowByBucket, sets the default_show
 * flag and returns RESULT_OK; otherwise the RESULT_CANCELED set in onCreate stays.
 */
package com.syvizo.clean.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.CheckableListAdapter;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.dao.PhotoDao;

import java.util.Collections;
import java.util.List;

public class SelectFolderActivity extends BasePageActivity {

	private ListView folderList;
	private CheckableListAdapter folderAdapter;

	private void setupList() {
		folderList = (ListView)findViewById(R.id.folder_list);
		// The folder list is sorted in place; the adapter shows it with the popup's check boxes.
		selectedFolders = PhotoDao.groupByBucket();
		Collections.sort(selectedFolders, new FolderComparator(this));
		folderAdapter = new CheckableListAdapter(this, selectedFolders, folderList, new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		folderList.setAdapter(folderAdapter);
		folderAdapter.notifyDataSetChanged();
		findViewById(R.id.btn_back).setOnClickListener(
				new SelectFolderBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectfolder);
		setupList();
		// Default result, replaced only when submit runs.
		setResult(RESULT_CANCELED);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	    folderAdapter.clearItems();
	}
	
	/**
	 * The same list object goes to the adapter and later to updateShowByBucket.
	 */
	private List selectedFolders;

	public void submit(View view) {
        // The flag is written only when it is not already true, so repeated submits skip the
        // write.
        if (!PrefsProvider.getPrefs(this).getBoolean("default_show", false)) {
            SharedPreferences.Editor securePrefs = PrefsProvider.getPrefs(this).edit();
            securePrefs.putBoolean("default_show", true);
            securePrefs.commit();
        }
        
        PhotoDao.updateShowByBucket(selectedFolders);
        setResult(RESULT_OK);
        finish();
	}

}
