/*
 * Serializable holder for an array of Articles read from a response.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

public class Movies implements Serializable
{
	private static final long serialVersionUID = -1494948064781966007L;
	public Articles articles[];
}
