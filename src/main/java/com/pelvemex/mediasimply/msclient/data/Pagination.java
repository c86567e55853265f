/*
 * Paging counters from a response: current page, next page, total pages and article count.
 */
package com.pelvemex.mediasimply.msclient.data;

import java.io.Serializable;

public class Pagination implements Serializable
{
	private static final long serialVersionUID = -4861268314599650707L;
	public int current_page;
	public int next_page;
	public int total_pages;
	public int articles_count;
}
