package cc.android.supu.net;

/**
 * Success listener of NetworkRequest.sendWithRetry; delivers like RequestSuccessListener.
 */
final class SuccessCallbackListener extends RequestSuccessListener {

    SuccessCallbackListener(NetworkRequest request) {
        super(request);
    }
}
