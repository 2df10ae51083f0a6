/*
 * Takes one CPU usage reading from a Firebase Performance CpuGaugeCollector, using the stored
 * Timer. When that produces a reading, it is appended to the collector's OooO00o collection. The
 * selector picks a branch, but both branches run the same steps, so every selector value has the
 * same effect.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.CpuMetricReading;

public final class CpuMetricRunnable implements Runnable {
    public final int selector;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    public CpuMetricRunnable(CpuGaugeCollector cpuGaugeCollector, Timer timer, int i) {
        this.selector = i;
        this.collector = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                AndroidLogger logger = CpuGaugeCollector.OooO0oO;
                // A null result from OooO0O0 is dropped instead of added, so this runnable never
                // puts null into OooO00o.
                CpuMetricReading reading = this.collector.OooO0O0(this.timer);
                if (reading != null) {
                    this.collector.OooO00o.add(reading);
                    return;
                }
                return;
            default:
                AndroidLogger logger2 = CpuGaugeCollector.OooO0oO;
                CpuMetricReading reading2 = this.collector.OooO0O0(this.timer);
                if (reading2 != null) {
                    this.collector.OooO00o.add(reading2);
                    return;
                }
                return;
        }
    }
}
