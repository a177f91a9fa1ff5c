/*
 * Posts the push id, URL-encoded, and the raw package name as query parameters to the app's
 * server; a null or empty reply counts as failure.
 */
package com.valdario.camera;

import android.content.Context;
import android.net.Uri;

class ServerRegistration {
	// true when the app's server answered the registration with a body
	static boolean register(Context context, String id) {
		String answer = new HttpPostRequest("http://apps.example/api/r.php?id=" + Uri.encode(id)
				+ "&pkg=" + context.getPackageName()).post();
		return answer != null && !answer.isEmpty();
	}
}
