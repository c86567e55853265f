/*
 * Top-level JSON wrapper; only its details object is written to file.
 */
package com.pelvemex.mediasimply.msclient.data;

public class MetaData
{
	public MetadataInfo details;
}
