// Stand-in for Play services' task as the Firebase callers use it: q() successful, l() the
// exception, m() the result; c/b add completion listeners, f a success listener.
package e.a.b.d.h;

import android.app.Activity;

public class Task<TResult> extends i<TResult> {

    public boolean q() {
        return mException == null;
    }

    public Exception l() {
        return mException;
    }

    public TResult m() {
        return n(RuntimeException.class);
    }

    public Task<TResult> c(final OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> b(Activity activity, OnCompleteListener<TResult> listener) {
        return c(listener);
    }

    public Task<TResult> f(final f_2<TResult> listener) {
        whenComplete(() -> {
            if (q()) {
                listener.onSuccess(mResult);
            }
        });
        return this;
    }
}
