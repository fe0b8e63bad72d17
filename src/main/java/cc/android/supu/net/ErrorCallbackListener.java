package cc.android.supu.net;

/**
 * Error listener of NetworkRequest.sendWithRetry; delivers like RequestErrorListener.
 */
final class ErrorCallbackListener extends RequestErrorListener {

    ErrorCallbackListener(NetworkRequest request) {
        super(request);
    }
}
