package com.pelvemex.mediasimply.msclient.service;

interface INewsEventListener {
	void onRequestSuccess(String response, int statuscode, int requestID);
	void onFailure(String reason, int errorCode, int requestID);
}
