package com.google.android.gms.tasks;

/**
 * Stand-in for a finished Google Play services call (see GoogleSignIn): its result or its failure.
 */
public class Task<T> {
    private final T mResult;
    private final Exception mException;

    private Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /**
     * Throws the failure when it is of the given type, else wraps it unchecked.
     */
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (mException == null) return mResult;
        if (exceptionType.isInstance(mException)) throw exceptionType.cast(mException);
        throw new RuntimeException(mException);
    }
}
