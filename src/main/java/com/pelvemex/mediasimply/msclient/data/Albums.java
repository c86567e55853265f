package com.pelvemex.mediasimply.msclient.data;

/**
 * Top-level parse target of the photo albums feed. Only details is written to the photos file.
 */
public class Albums
{
	public PhotoDetails details;
}
