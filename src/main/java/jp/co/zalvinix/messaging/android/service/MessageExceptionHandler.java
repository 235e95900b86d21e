/*
 * A coroutine exception handler that passes uncaught failures to the manager's listener as a
 * messageError with no message attached. Any Exception reaches the listener as a
 * ZalvinixException: ZalvinixException instances unchanged, and every other Exception wrapped in
 * NetworkError. A throwable that is not an Exception, such as an Error, is rethrown. When the
 * manager has no listener, nothing further is done with the throwable, Error included.
 */
package jp.co.zalvinix.messaging.android.service;

import jp.co.zalvinix.messaging.android.ZalvinixException;
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MessageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final InAppMessagingManager service;

    /**
     * The key is passed on to the context element, so the caller decides which coroutine-context
     * slot this handler fills.
     */
    public MessageExceptionHandler(CoroutineExceptionHandler.Key key, InAppMessagingManager inAppMessagingManager) {
        super(key);
        this.service = inAppMessagingManager;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Log message is built but not emitted
        ("Uncaught exception in MessageService: " + th.getMessage()).getClass();
        InAppMessagingManager inAppMessagingManager = this.service;
        // The listener is read on each failure, so a listener set or cleared later on the manager
        // takes effect without building a new handler.
        ZalvinixInAppMessagingListener zalvinixInAppMessagingListener = inAppMessagingManager.getListener();
        if (zalvinixInAppMessagingListener != null) {
            if (th instanceof Exception) {
                // A ZalvinixException keeps its own subtype, so listeners can tell, for example,
                // precondition errors from network errors.
                ZalvinixException zalvinixException = th instanceof ZalvinixException ? (ZalvinixException) th : null;
                if (zalvinixException == null) {
                    zalvinixException = new ZalvinixException.NetworkError((Exception) th);
                }
                zalvinixInAppMessagingListener.messageError(null, zalvinixException);
            } else {
                // An Error is not turned into a listener callback; it is rethrown unchanged to
                // whatever runs this handler.
                throw sneakyThrow(th);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
