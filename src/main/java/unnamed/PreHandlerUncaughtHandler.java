/*
 * A coroutine exception handler that, on Android API 26 and 27 only, forwards an uncaught
 * exception to the thread's pre-handler, which it obtains by reflection. The reflective Method
 * lookup is cached in _preHandler. There, the handler itself means the lookup has not run yet, and
 * null means it failed or found a method that is not public static. Nothing happens when no
 * pre-handler is available or when it is not an UncaughtExceptionHandler.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    public void dispatchUncaught(CoroutineContext coroutineContext, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object invoke;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        // API 26 (O) and 27 pass this check; anything below O, or at P and above, returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
            return;
        }
        Object preHandler = this._preHandler;
        // _preHandler is volatile and read without a lock, so two first calls can both run the
        // lookup; both store the same outcome.
        if (preHandler != this) {
            method = (Method) preHandler;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable ignored) {
                method = null;
            }
            this._preHandler = method;
        }
        if (method != null) {
            invoke = method.invoke(null, new Object[0]);
        } else {
            invoke = null;
        }
        if (invoke instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
        } else {
            uncaughtExceptionHandler = null;
        }
        if (uncaughtExceptionHandler != null) {
            // The pre-handler is called with the thread that is running this method.
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
