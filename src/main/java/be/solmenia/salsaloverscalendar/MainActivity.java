/*
 * Android activity that inherits all its behavior from Capacitor's BridgeActivity, adding no
 * members or overrides.
 */
package be.solmenia.salsaloverscalendar;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
