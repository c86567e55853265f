package com.pelvemex.mediasimply.msclient.service;

interface IArticleEventListener {
	void onArticleDataAvailable(String response, String articleId);
	void onFailedArticleResponse(String reason, int errorCode, int requestID);
}
