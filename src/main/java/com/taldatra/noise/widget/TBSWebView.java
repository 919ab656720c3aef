package com.taldatra.noise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the agreement and pay pages: JavaScript on, links open inside the view.
 */
public class TBSWebView extends WebView {
    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this view rather than being handed to a
        // browser app.
        setWebViewClient(new WebViewClient());
    }
}
