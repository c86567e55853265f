/*
 * ImageView subclass with only the inflation constructor, so XML layouts can name it.
 */
package com.pelvemex.mediasimply.msclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ArticleImageView extends ImageView {

	public ArticleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
