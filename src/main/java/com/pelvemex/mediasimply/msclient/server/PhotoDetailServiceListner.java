/*
 * Callback that PhotoDetailService invokes after storing the parsed photo list.
 */
package com.pelvemex.mediasimply.msclient.server;

public interface PhotoDetailServiceListner extends ServiceListener{
    void onPhotoDetailServiceListnerCompleted();
}
