/*
 * Defines a Binder callback interface that carries ad results across processes. On the receiving
 * side, AdmobResultStub unpacks each incoming transaction by its code and calls the matching
 * method on itself. On the calling side, AdmobResultProxy packs the arguments into a Parcel and
 * sends them through the remote binder. asInterface chooses between the two: it returns the object
 * itself when it lives in the same process and a proxy otherwise. One static default
 * implementation, kept in the proxy class, serves as a fallback when the remote side does not
 * handle a call.
 */
package com.weltara.admob;

import android.os.IBinder;

/**
 * Interface used to execute the callback.
 * <p>
 * This is an aidl interface.
 */
public interface AdmobResultListener extends android.os.IInterface {
    /**
     * All the basic types supported by AIDL.
     */
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                    double aDouble, String aString) throws android.os.RemoteException;


    /**
     * The callback of the admob ads result.
     * @param id The id of the callback.
     * @param result The result.
     * @throws android.os.RemoteException If the remote call fails.
     */
    void onAdsResult(int id, String result) throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
   abstract class AdmobResultStub extends android.os.Binder implements AdmobResultListener {
        /**
         * The proxy writes this token into every call and the stub checks it with
         * enforceInterface, so both sides must use the same string or incoming calls are rejected.
         */
        private static final String DESCRIPTOR = "com.weltara.admob.AdmobResultInterface";

        /**
         * Construct the stub and attach it to the interface.
         */
        public AdmobResultStub() {
            // Registering the stub under the descriptor lets queryLocalInterface in asInterface
            // find it, so in-process callers reach it directly without parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AdmobResultInterface interface,
         * generating a proxy if needed.
         */
        public static AdmobResultListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // This returns non-null only when the binder is a local stub; a binder from another
            // process gives null and gets wrapped in a proxy below.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AdmobResultListener))) {
                return ((AdmobResultListener) iin);
            }
            return new AdmobResultProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Return the default implementation.
         */
        public static AdmobResultListener getDefaultImpl() {
            return AdmobResultProxy.defaultImpl;
        }

        /**
         * Set the default implementation.
         */
        public static boolean setDefaultImpl(AdmobResultListener impl) {
            // Only the first non-null setting is kept and later calls throw; a null impl while
            // none is set returns false and changes nothing.
            if ((AdmobResultProxy.defaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                AdmobResultProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers descriptor queries by replying with the interface token and no method
                // call.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    // Arguments must be read in the exact order the proxy wrote them: int, long,
                    // boolean as int, float, double, String.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean travels as an int, so any nonzero value counts as true, matching
                    // the 1 or 0 the proxy writes.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Marks the reply as successful so that the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAdsResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.onAdsResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, so onAdsResult is
         * FIRST_CALL_TRANSACTION + 1; reordering on one side only would route calls to the wrong
         * method.
         */
        static final int TRANSACTION_basicTypes = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onAdsResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Proxy forwarding calls to a remote AdmobResultInterface.
         */
        private static class AdmobResultProxy implements AdmobResultListener {
            private android.os.IBinder remoteBinder;

            AdmobResultProxy(android.os.IBinder remote) {
                this.remoteBinder = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remoteBinder;
            }

            /**
             * A single static shared by the proxy and the stub's getter and setter, and null until
             * setDefaultImpl succeeds.
             */
            public static AdmobResultListener defaultImpl;

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                                   double aDouble, String aString) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    boolean _status = this.remoteBinder.transact(AdmobResultStub.TRANSACTION_basicTypes, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; the call then
                    // goes to the default implementation, if one is set, and the reply is not
                    // read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAdsResult(int id, String result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeString(result);
                    // Follows the same pattern as basicTypes: a blocking call, a fallback to the
                    // default implementation, and the reply checked for exceptions.
                    boolean _status = this.remoteBinder.transact(AdmobResultStub.TRANSACTION_onAdsResult, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAdsResult(id, result);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


        }

    }
}
