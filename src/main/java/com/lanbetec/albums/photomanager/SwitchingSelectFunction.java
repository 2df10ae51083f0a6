/*
 * Implements a three-argument Kotlin function whose meaning depends on kind and the held target.
 * Kind 0 returns a new SelectCancellationHandler built from a BufferedChannel target and the first
 * argument as a SelectInstance. Kind 1 forwards the first argument, a Throwable, to the target's
 * invoke. Other kinds call OooO0o0 on a SemaphoreAndMutexImpl target. Kinds 1 and above return
 * Unit.INSTANCE.
 */
package com.lanbetec.albums.photomanager;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/** Coroutine cancellation callback selected by {@code kind}. */
public final class SwitchingSelectFunction implements Function3 {

    public final int kind;
    public final Object target;

    public SwitchingSelectFunction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Object receiver = this.target;
        switch (this.kind) {
            case 0: {
                BufferedChannel bufferedChannel = (BufferedChannel) receiver;
                SelectInstance selectInstance = (SelectInstance) first;
                AtomicLongFieldUpdater updater = BufferedChannel.OooOo0O;
                // Arguments reach the handler as third, channel, select instance; the second
                // argument is not read here.
                return new SelectCancellationHandler(third, bufferedChannel, selectInstance);
            }

            case 1: {
                // Only the cause is forwarded, but the third argument is cast too, so a
                // non-CoroutineContext there throws before invoke runs.
                kotlinx.coroutines.sync.OooO0O0 cancellationHandler = (kotlinx.coroutines.sync.OooO0O0) receiver;
                Throwable cause = (Throwable) first;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                AtomicIntegerFieldUpdater updater = CancellableContinuationImpl.OooOo;
                cancellationHandler.invoke(cause);
                return Unit.INSTANCE;
            }

            default: {
                SemaphoreAndMutexImpl semaphoreAndMutexImpl = (SemaphoreAndMutexImpl) receiver;
                Throwable cause = (Throwable) first;
                Unit unit = (Unit) second;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                AtomicReferenceFieldUpdater updater = SemaphoreAndMutexImpl.OooOo0;
                // The call takes no arguments, yet all three inputs are cast beforehand, so a
                // mismatched argument throws ClassCastException before OooO0o0 runs.
                semaphoreAndMutexImpl.OooO0o0();
                return Unit.INSTANCE;
            }
        }
    }
}
