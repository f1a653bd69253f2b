// Stand-in for AppCompat's alert dialog (obfuscated names as the callers use them): the builder
// a_2 hands on to android.app.AlertDialog.Builder.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c_2 {
    private final AlertDialog mDialog;

    c_2(AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    public static class a_2 {
        private final AlertDialog.Builder mBuilder;

        public a_2(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public a_2 f(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public a_2 i(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        public a_2 g(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        public c_2 a() {
            return new c_2(mBuilder.create());
        }
    }
}
