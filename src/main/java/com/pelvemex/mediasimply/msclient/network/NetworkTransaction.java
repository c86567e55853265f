package com.pelvemex.mediasimply.msclient.network;

import java.io.IOException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * This class handles all network transactions. It provides capabilite to make
 * GET request and return the response. Incase of any failures it uses
 * getStatus() method to provide a status 
 * 
 * 
 */
public class NetworkTransaction extends Thread {
	private static final String APP_JSON = "application/json";
	/**
	 * Milliseconds: up to 7 s to connect, then up to 30 s waiting for data.
	 */
	private static final int CONNECTION_TIMEOUT = 7000;
	private static final int READ_TIMEOUT = 30000;
	/**
	 * Stays 0 unless a response arrives, so 0 after processRequest means the request failed
	 * before any HTTP status.
	 */
	private int status;
	/**
	 * One client per NetworkTransaction.
	 */
	private final HttpClient client = new DefaultHttpClient();
	private final URL url;


	public NetworkTransaction(URL url) {
		this.url = url;
	}

	/**
	 * Does nothing extra; processRequest does blocking I/O on whichever thread calls it, so call
	 * it off Android's main thread.
	 */
	@Override
	public void run() {

		super.run();
	}

	/**
	 * To process the network request using default "application/json" content
	 * type
	 * 
	 * @return Response String
	 */
	public String processRequest() {
		return processRequest(APP_JSON);
	}

	/**
	 * To process the network request using the provided content type
	 * 
	 * @return Response String
	 */
	public String processRequest(String... contentTypes) {

		// Null is returned for a non-200 status, a content-type mismatch or any exception; use
		// getStatus to tell them apart.
		String responseString = null;
		try {
			HttpGet get = new HttpGet(url.toString());
			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, READ_TIMEOUT);
			// Timeouts are set on this request's params, so they apply to this GET only.
			get.setParams(httpParameters);
			HttpResponse response = client.execute(get);
			this.status = response.getStatusLine().getStatusCode();

			if (this.status == HttpStatus.SC_OK) {
				if (validateResponseContentType(response, contentTypes)) {
					HttpEntity entity = response.getEntity();
					responseString = EntityUtils.toString(entity);
				}
			}

		} catch (IOException e) {

		} catch (Exception e) {

		}

		return responseString;
	}

	/**
	 * Check whether the response Content-Type contains one of the expected
	 * types. A response without Content-Type header is accepted.
	 * 
	 * @param response
	 * @param contentType
	 * @return boolean
	 */
	private boolean validateResponseContentType(HttpResponse response,
			String... contentType) {
		Header[] contentTypeHeader = response.getHeaders("Content-Type");

		// A response without a Content-Type header is accepted.
		if (contentTypeHeader == null || contentTypeHeader.length == 0)
			return true;

		for (String ctype : contentType) {
			// Only the first header is checked, as a substring, so "application/json;
			// charset=utf-8" matches "application/json".
			if (contentTypeHeader[0].getValue().contains(ctype))
				return true;

		}

		return false;
	}

	public int getStatus() {
		return status;
	}
}
