// Stand-in for Play services' task: a result or an exception that arrives once; listeners run on
// the main looper, also when added after it came.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mMainThread = new Handler(Looper.getMainLooper());
    private final List<Runnable> mWaiting = new ArrayList<>();
    private boolean mComplete;
    private TResult mResult;
    private Exception mException;

    public void setResult(TResult result) {
        mResult = result;
        complete();
    }

    public void setException(Exception exception) {
        mException = exception;
        complete();
    }

    private synchronized void complete() {
        mComplete = true;
        for (Runnable r : mWaiting) {
            mMainThread.post(r);
        }
        mWaiting.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (mComplete) {
            mMainThread.post(r);
        } else {
            mWaiting.add(r);
        }
    }

    /**
     * Unlike the real Task, this is true even before completion, since it checks only that no
     * exception was set.
     */
    public boolean isSuccessful() {
        return mException == null;
    }

    public Exception getException() {
        return mException;
    }

    public TResult getResult() {
        return getResult(RuntimeException.class);
    }

    /** The result; the exception when it is of the given type; else IllegalStateException. */
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (type.isInstance(mException)) {
            throw type.cast(mException);
        }
        if (mException != null) {
            throw new IllegalStateException(mException);
        }
        return mResult;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The activity is ignored; the real Task drops the listener when the activity stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                listener.onSuccess(mResult);
            }
        });
        return this;
    }
}
