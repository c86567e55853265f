package com.pelvemex.mediasimply.msclient.service;

import com.pelvemex.mediasimply.msclient.service.INewsEventListener;
import com.pelvemex.mediasimply.msclient.service.IArticleEventListener;

interface INewsApiService {
	void requestForMediaSimplyData(String url, int requestID, boolean refresh, INewsEventListener listener);
	void requestForArticleData(String articleId, int requestID, IArticleEventListener listener);
}
