package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Serializable because MetadataInfo holds it; nothing reads its values.
 */
@JsonRootName(value="layout_config")
public class LayoutConfig implements Serializable
{
	private static final long serialVersionUID = -8979437534187998786L;
}
