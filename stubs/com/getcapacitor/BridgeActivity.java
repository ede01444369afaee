// Stand-in for Capacitor's BridgeActivity, which would host the app's web part: Capacitor's Android
// library is not served as a Maven artifact, and the web app is not part of this project.
package com.getcapacitor;

import android.app.Activity;

/**
 * Empty body, so no web content loads, unlike Capacitor's BridgeActivity, which builds its WebView
 * bridge on create.
 */
public class BridgeActivity extends Activity {}
