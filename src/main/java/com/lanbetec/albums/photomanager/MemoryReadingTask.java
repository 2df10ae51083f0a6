/*
 * Takes one memory reading from a MemoryGaugeCollector using the given Timer and appends it to the
 * collector's OooO0O0 collection, skipping null results. As a Runnable it can be handed to any
 * executor or scheduler, and each run adds at most one reading.
 */
package com.lanbetec.albums.photomanager;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

public final class MemoryReadingTask implements Runnable {
    public final int taskType;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemoryReadingTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int i) {
        this.taskType = i;
        this.collector = memoryGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Timer timer = this.timer;
        MemoryGaugeCollector memoryGaugeCollector = this.collector;
        // Both branches run the same steps, so taskType does not change the outcome; a null
        // reading is dropped and the collection is left as it was.
        switch (i) {
            case 0:
                AndroidLogger androidLogger = MemoryGaugeCollector.OooO0o;
                // The Timer is the one passed at construction, so every run of one instance uses
                // the same Timer object.
                AndroidMemoryReading reading = memoryGaugeCollector.OooO0O0(timer);
                if (reading != null) {
                    memoryGaugeCollector.OooO0O0.add(reading);
                    return;
                }
                return;
            default:
                AndroidLogger androidLogger2 = MemoryGaugeCollector.OooO0o;
                AndroidMemoryReading reading2 = memoryGaugeCollector.OooO0O0(timer);
                if (reading2 != null) {
                    memoryGaugeCollector.OooO0O0.add(reading2);
                    return;
                }
                return;
        }
    }
}
