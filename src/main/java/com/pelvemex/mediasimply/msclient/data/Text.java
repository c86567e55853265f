/*
 * A color given as rgb and hex strings, Java-serializable.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

public class Text implements Serializable
{
	private static final long serialVersionUID = -310072686174103613L;
	public String rgb;
	public String hex;
}
