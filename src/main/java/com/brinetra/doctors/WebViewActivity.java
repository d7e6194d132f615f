/*
 * An empty Activity subclass with no behavior of its own.
 */
package com.brinetra.doctors;

import android.app.Activity;

public class WebViewActivity extends Activity {

}
