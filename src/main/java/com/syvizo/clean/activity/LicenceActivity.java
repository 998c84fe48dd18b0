/*
 * Displays a licence text read from the HTML asset "LicenceInfo-ch.html", rendered into a TextView
 * with Html.fromHtml. The close button gets a LicenceCloseListener.
 */
package com.syvizo.clean.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.syvizo.clean.R;

import java.io.InputStream;

public class LicenceActivity extends BasePageActivity {
    private TextView licenceText;

    /**
     * The buffer is sized from available() and filled with one read call, then decoded with the
     * platform default charset. Any exception while opening or reading makes it return an empty
     * string, and the stream is closed in every case.
     */
    private static String readAssetText(AssetManager assetManager, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            return new String(buffer);
          }catch (Exception e){
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_licence_window);
        String licenceInfo = readAssetText(getAssets(), "LicenceInfo-ch.html");
        licenceText = (TextView) findViewById(R.id.licence_window_contentView);
        licenceText.setText(Html.fromHtml(licenceInfo));
        findViewById(R.id.btn_cancel).setOnClickListener(new LicenceCloseListener(this));
    }
}
