/*
 * Shows a web page in a WebView under a title; start packs both into the Intent and onCreate reads
 * them back.
 */
package obnerel.core.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import obnerel.core.base.KyzhBaseActivity;
import obnerel.core.utils.CPResourceUtil;

/**
 * A page of the box server, such as an agreement, under its title.
 */
public class BrowserActivity extends KyzhBaseActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra(TITLE, title).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and ids are looked up by name through CPResourceUtil, which throws if any of
        // them is missing.
        setContentView(CPResourceUtil.getLayoutId("htb_activity_browser"));
        ((TextView) findViewById(CPResourceUtil.getId("tvTitle"))).setText(getIntent().getStringExtra(TITLE));
        WebView webView = findViewById(CPResourceUtil.getId("webView"));
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
