/*
 * Shows the user agreement page in a full-screen WebView and closes when its close button is
 * tapped.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.kk.dict.cidian.R;
import com.kk.dict.utils.u;

public class UserProtocolActivity extends Activity implements View.OnClickListener {

    /**
     * Built once when the class is first loaded, from the app's package name, so u.sContext must
     * already be set by then or class loading fails.
     */
    private static final String PROTOCOL_URL = "http://static.example/lisence/index.html?app="
            + u.sContext.getPackageName();
    private ImageButton mCloseButton;
    private WebView mWebView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol);
        mCloseButton = findViewById(R.id.setting_close_button_id);
        mWebView = findViewById(R.id.web_content);
        mCloseButton.setOnClickListener(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(PROTOCOL_URL);

    }

    @Override
    public void onClick(View v) {
        if (v.equals(mCloseButton)) {
            finish();
        }
    }

}
