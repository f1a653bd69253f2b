/*
 * Defines the cross-process contract for driving a rewarded ad, with a Binder stub for the serving
 * side and a proxy for callers. A caller turns an IBinder into an AdmobInterface through
 * asInterface. Each proxy method writes the interface token and its arguments into a Parcel, sends
 * it with a fixed transaction code, and reads back any exception and result. On the serving side,
 * onTransact matches that code, checks the token, reads the arguments in the same order and calls
 * the stub's own implementation. Proxy and stub must agree on codes, argument order and encoding,
 * so a change to one side needs the same change on the other.
 */
package com.weltara.admob;

import android.os.IBinder;

public interface AdmobInterface extends android.os.IInterface {

    /**
     * Hands the server a listener Binder through which results flow back; the proxy sends a null
     * Binder when the listener is null.
     */
    void registerCallback(AdmobResultListener callback) throws android.os.RemoteException;

    /**
     * All three values travel as strings in this order, and onTransact reads them back in the same
     * order.
     */
    void loadAd(String order, String number, String locked) throws android.os.RemoteException;

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble,
                    String aString) throws android.os.RemoteException;

    /**
     * Answered synchronously by the server; the boolean is carried as an int, and any non-zero
     * value means true.
     */
    boolean isLoaded() throws android.os.RemoteException;

    void setLogEnabled(boolean debugEnabled) throws android.os.RemoteException;

    void show() throws android.os.RemoteException;

    /**
     * Base class for the serving side: subclasses supply the six operations, and onTransact
     * dispatches incoming transactions to them.
     */
    abstract class AdmobInterfaceStub extends android.os.Binder implements AdmobInterface {
        private static class AdmobInterfaceProxy implements AdmobInterface {
            private android.os.IBinder remote;

            AdmobInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Fallback used only when transact returns false, meaning the remote side did not
             * handle the transaction code.
             */
            public static AdmobInterface defaultImpl;

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws android.os.RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, on success
                // and on exception alike.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    // Booleans are encoded as 1 or 0, which matches the non-zero test in
                    // onTransact.
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_basicTypes, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows an exception the server wrote into the reply; after
                    // writeNoException on the server side, this finds none and returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loadAd(String order, String number, String locked) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(order);
                    _data.writeString(number);
                    _data.writeString(locked);
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_loadAd, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().loadAd(order, number, locked);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isLoaded() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // The result is read only after readException, because the server writes the
                // exception header before the result.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_isLoaded, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isLoaded();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setLogEnabled(boolean debugEnabled) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((debugEnabled) ? (1) : (0)));
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_setLogEnabled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setLogEnabled(debugEnabled);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void show() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_show, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().show();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(AdmobResultListener callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the listener's Binder so the server can call back into this process;
                    // the stub side rebuilds it with AdmobResultStub.asInterface.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = remote.transact(AdmobInterfaceStub.TRANSACTION_registerCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Token written first into every request and checked by enforceInterface on the server; a
         * mismatch makes enforceInterface throw.
         */
        private static final String DESCRIPTOR = "com.weltara.admob.AdmobInterface";

        public AdmobInterfaceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can hand it
            // straight to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AdmobInterface getDefaultImpl() {
            return AdmobInterfaceProxy.defaultImpl;
        }

        /**
         * Returns null for a null Binder, the local object itself when the Binder lives in this
         * process, and otherwise a new proxy that marshals every call.
         */
        public static AdmobInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AdmobInterface))) {
                return ((AdmobInterface) iin);
            }
            return new AdmobInterfaceProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow declaration order:
         * basicTypes 0, setLogEnabled 1, isLoaded 2, loadAd 3, show 4, registerCallback 5. Each
         * must stay unique and be the same on both sides.
         */
        static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_loadAd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isLoaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setLogEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_show = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {

            switch (code) {

                // Answers the framework's descriptor query so a caller can learn which interface
                // this Binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_basicTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int anInt = data.readInt();
                    long aLong = data.readLong();
                    boolean aBoolean = (0 != data.readInt());
                    float aFloat = data.readFloat();
                    double aDouble = data.readDouble();
                    String aString = data.readString();
                    basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                    // Written before any result so that the proxy's readException finds an empty
                    // exception header.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_loadAd: {
                    data.enforceInterface(DESCRIPTOR);
                    String order = data.readString();
                    String number = data.readString();
                    String locked = data.readString();
                    loadAd(order, number, locked);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLoaded();
                    reply.writeNoException();
                    // The result follows the exception header, which matches the proxy reading
                    // readException and then readInt.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }

                case TRANSACTION_setLogEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean debugEnabled = (0 != data.readInt());
                    setLogEnabled(debugEnabled);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_show: {
                    data.enforceInterface(DESCRIPTOR);
                    show();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Turns the caller's Binder back into a listener so that results can be sent
                    // to it later.
                    AdmobResultListener callback = AdmobResultListener.AdmobResultStub.asInterface(data.readStrongBinder());
                    registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unknown codes go to Binder's default handling; if that returns false, the
                    // proxy sees a false transact status.
                    return super.onTransact(code, data, reply, flags);
                }

            }
        }

    }
}
