/*
 * Checks the store screen ftabox under Robolectric. Its WebView loads STORE with JavaScript on,
 * and its WebViewClient switches the progress bar and title around a page load. Back steps through
 * page history before the screen finishes. The test reads webView and progressBar directly, so
 * both must stay visible to this package.
 */
package in.daltanor.www.sharptvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ftaboxTest {
    /**
     * Must match the address ftabox loads exactly, since getLastLoadedUrl is compared with equals.
     */
    static final String STORE = "https://store.example/product-category/dd-free-dish-mpeg4-set-top-box/";

    @Test
    public void loadsTheStoreAndFollowsThePageLoad() {
        ftabox store = Robolectric.buildActivity(ftabox.class).setup().get();
        ShadowWebView web = shadowOf(store.webView);
        assertEquals(STORE, web.getLastLoadedUrl());
        assertTrue(store.webView.getSettings().getJavaScriptEnabled());

        // The callbacks are called by hand because Robolectric's WebView loads no pages, so no
        // page events arrive on their own.
        web.getWebViewClient().onPageStarted(store.webView, STORE, null);
        assertEquals(View.VISIBLE, store.progressBar.getVisibility());
        // This is the title during a load; onPageFinished must replace it, as checked below.
        assertEquals("Loading...", store.getTitle().toString());

        web.getWebViewClient().onPageFinished(store.webView, STORE);
        assertEquals(View.GONE, store.progressBar.getVisibility());
        assertEquals("ONLINE STORE", store.getTitle().toString());
    }

    @Test
    public void backWalksThePageHistoryBeforeLeaving() {
        ftabox store = Robolectric.buildActivity(ftabox.class).setup().get();
        ShadowWebView web = shadowOf(store.webView);
        // Two history entries make canGoBack true, so the first back press returns to STORE
        // instead of finishing.
        web.pushEntryToHistory(STORE);
        web.pushEntryToHistory(STORE + "page/2/");

        store.onBackPressed();
        assertEquals(STORE, store.webView.getUrl());
        assertFalse(store.isFinishing());

        // At the start of the history canGoBack is false, so this press falls through to the
        // activity's normal back, which finishes it.
        store.onBackPressed();
        assertTrue(store.isFinishing());
    }
}
