/*
 * Declares a Binder interface with five getters returning a Uri, a double, a RemoteObject and two
 * ints, each of which can throw RemoteException.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import remote.RemoteObject;

public interface ll extends IInterface {
    Uri a() throws RemoteException;

    double b() throws RemoteException;

    RemoteObject c() throws RemoteException;

    int N() throws RemoteException;

    int f() throws RemoteException;
}
