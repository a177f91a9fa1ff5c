// Stand-in for the push library's class, which can't be had here: unregister only logs.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
	/**
	 * The real GCMRegistrar.unregister sends an unregistration request to the push service; here
	 * nothing leaves the device, and the tests see the call only through the "GCM" log tag.
	 */
	public static void unregister(Context context) {
		Log.i("GCM", "unregistered " + context.getPackageName() + " from push messages");
	}
}
