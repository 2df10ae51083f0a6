/*
 * Reacts to a failed Lottie composition load according to its cause. Socket, closed-channel,
 * interrupted-I/O, protocol, SSL, unknown-host and unknown-service exceptions are logged through
 * Logger.OooO0OO. Every other Throwable is rethrown wrapped in an IllegalStateException.
 */
package com.lanbetec.albums.photomanager;

import android.graphics.Matrix;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorListener implements LottieListener {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        // The argument must be a Throwable; anything else fails this cast.
        Throwable throwable = (Throwable) obj;
        LottieErrorListener defaultListener = LottieAnimationView.Oooo000;
        Matrix matrix = Utils.OooO00o;
        // Network failures are only logged; any other failure is a parse error
        if (!(throwable instanceof SocketException) && !(throwable instanceof ClosedChannelException)
                && !(throwable instanceof InterruptedIOException) && !(throwable instanceof ProtocolException)
                && !(throwable instanceof SSLException) && !(throwable instanceof UnknownHostException)
                && !(throwable instanceof UnknownServiceException)) {
            // Because instanceof also matches subclasses, subtypes such as SocketTimeoutException,
            // an InterruptedIOException, are logged rather than rethrown.
            throw new IllegalStateException("Unable to parse composition", throwable);
        }
        Logger.OooO0OO("Unable to load composition.", throwable);
    }
}
