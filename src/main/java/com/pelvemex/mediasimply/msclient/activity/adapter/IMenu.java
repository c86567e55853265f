package com.pelvemex.mediasimply.msclient.activity.adapter;

/**
 * Row of the right drawer menu: a section header or an entry.
 */
public interface IMenu {
	boolean isHeader();
}
