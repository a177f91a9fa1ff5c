// Stand-in for the push library's class, which can't be had here: a(Context) would unregister
// the device from push messages; this one only says so in the log.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class b {
	public static void a(Context context) {
		Log.i("GCM", "unregistered " + context.getPackageName() + " from push messages");
	}
}
