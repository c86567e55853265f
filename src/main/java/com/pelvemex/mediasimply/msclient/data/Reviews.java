/*
 * Serializable holder for an array of Articles, shaped the same as Movies.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

public class Reviews implements Serializable
{
	private static final long serialVersionUID = -7805227359974508192L;
	public Articles articles[];

}
