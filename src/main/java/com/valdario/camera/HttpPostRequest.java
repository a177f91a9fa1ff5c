/*
 * Sends a form-encoded POST with the fixed body a=a to the URL given at construction and returns
 * the reply. A 200 status yields the body text, any other status yields an empty string, and any
 * exception yields null. Callers must tell these cases apart, because LoadItemsThread only checks
 * for null and an empty string then fails its JSON parse.
 */
package com.valdario.camera;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpPostRequest {
	
	private String url = null;

	public HttpPostRequest(String url) {
		this.url = url;
	}
	
	public String post(){  
		String responseStr = new String();
		HttpParams httpParameters = new BasicHttpParams();
		
		// Both timeouts are in milliseconds, so a server that does not answer can block the
		// calling thread for up to 50 seconds in each phase.
		httpParameters.setIntParameter(HttpConnectionParams.SO_TIMEOUT, 50000);
	    httpParameters.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 50000);
	    httpParameters.setBooleanParameter(HttpConnectionParams.STALE_CONNECTION_CHECK, true);                
	    
		@SuppressWarnings("deprecation")
		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpPost httpPost = new HttpPost(this.url);
		
		httpClient.setParams(httpParameters);
		
		try {
			String param  =  "a=a";
			ByteArrayEntity bae  =  new  ByteArrayEntity(param.getBytes());
			
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");  
			httpPost.setEntity(bae);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				responseStr = EntityUtils.toString(httpResponse.getEntity());
		} catch (ClientProtocolException e) {
			responseStr = null;
		} catch (IOException e) {
			responseStr = null;
		} catch (Exception e) {
			responseStr = null;
		}
		// Each call builds and shuts down its own client, so no connection is reused between
		// posts.
		httpClient.getConnectionManager().shutdown();
		return responseStr; 
	}  
}
