/*
 * Runs MainActivity under Robolectric with ServiceWorkerController swapped for a stub. It then
 * checks, through the WebView shadow, that startup loaded the local app URL and registered the
 * androidBridge JavaScript interface.
 */
package be.solmenia.salsaloverscalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.pm.*;
import android.webkit.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.NoServiceWorkers.class)
public class MainActivityTest {

    /**
     * Every getInstance call in the test returns a new stub whose settings are null and which
     * ignores any client set.
     */
    @Implements(ServiceWorkerController.class)
    public static class NoServiceWorkers {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                public void setServiceWorkerClient(ServiceWorkerClient client) {
                }
            };
        }
    }

    @Test
    public void startLoadsWebAppWithBridge() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "webview";
        webView.versionName = "120";
        // Set before the activity is built, so a current WebView package already exists when
        // startup runs.
        ShadowWebView.setCurrentWebViewPackage(webView);

        // setup runs the full startup lifecycle before the assertions read the WebView.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView shadow = shadowOf(activity.getBridge().getWebView());
        assertEquals("https://localhost", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("androidBridge"));
    }
}
