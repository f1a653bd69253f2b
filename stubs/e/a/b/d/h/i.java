// Stand-in for Play services' task (obfuscated name as the callers use it): a result or an
// exception that arrives once; listeners run on the main looper, also when added after it came.
package e.a.b.d.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i<TResult> {
    private final Handler mMainThread = new Handler(Looper.getMainLooper());
    private final List<Runnable> mWaiting = new ArrayList<>();
    private boolean mComplete;
    TResult mResult;
    Exception mException;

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

    synchronized void whenComplete(Runnable r) {
        if (mComplete) {
            mMainThread.post(r);
        } else {
            mWaiting.add(r);
        }
    }

    /** The result; the exception when it is of the given type; else IllegalStateException. */
    public <X extends Throwable> TResult n(Class<X> type) throws X {
        if (type.isInstance(mException)) {
            throw type.cast(mException);
        }
        if (mException != null) {
            throw new IllegalStateException(mException);
        }
        return mResult;
    }

    public i<TResult> b(Activity activity, final d_2<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }
}
