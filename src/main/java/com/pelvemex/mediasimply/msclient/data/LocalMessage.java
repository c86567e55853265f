/*
 * Holds three message strings. Jackson binds them from a locale_msg object, and they are
 * Java-serializable so they can be stored inside MetadataInfo.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="locale_msg")
public class LocalMessage implements Serializable
{
	private static final long serialVersionUID = 7320089914904287442L;
	public String errror_message;
	public String internet_failure;
	public String invalid_mail_account;
}
