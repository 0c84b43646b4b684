// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class gb {
    public int closed;
    public int opened;

    public void c() throws RemoteException {
        closed++;
    }

    public void i() throws RemoteException {
        opened++;
    }
}
