/*
 * Registers the device with the app's server on a background thread and undoes the GCM
 * registration when ServerRegistration.register returns false. Afterwards it clears
 * MainActivity.registerTask on the UI thread, so the activity sees that no task is running.
 */
package com.valdario.camera;

import android.content.Context;
import android.os.AsyncTask;

class GcmRegisterTask extends AsyncTask {
	final MainActivity activity;
	private final String senderId;
	private final Context context;
	
	GcmRegisterTask(MainActivity paramMainActivity, Context paramContext, String paramString) {
		this.activity = paramMainActivity;
		this.context = paramContext;
		this.senderId = paramString;
	}

	protected Void registerDevice(Void[] paramArrayOfVoid) {
		if(!ServerRegistration.register(this.context, this.senderId))
			com.google.android.gcm.GCMRegistrar.unregister(this.context);
		return null;
	}

	protected void clearRegisterTask(Void paramVoid) {
		// registerDevice always returns null, so this step only resets the reference.
		this.activity.registerTask = null;
	}
	
	@Override
	protected Object doInBackground(Object[]  ps) 
	{
		return registerDevice((Void[])ps);
	}
	
	@Override
	protected void onPostExecute(Object paramObject) 
	{
		clearRegisterTask((Void)paramObject);
	}
}
