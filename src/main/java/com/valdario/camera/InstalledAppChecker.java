/*
 * Reports whether a package is on the device: getPackageInfo throws NameNotFoundException for an
 * unknown name, which becomes false.
 */
package com.valdario.camera;

import android.content.Context;
import android.content.pm.PackageManager;

class InstalledAppChecker {
	boolean isInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
