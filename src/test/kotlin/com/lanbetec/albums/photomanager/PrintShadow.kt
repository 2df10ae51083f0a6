package com.lanbetec.albums.photomanager

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's print service for tests: Robolectric's records nothing. This one lays each job's
 * document out as the print dialog would and keeps what the adapter describes, with the attributes
 * the app asked for.
 */
@Implements(PrintManager::class)
class PrintShadow {
    companion object {
        /** Each document printed, with the attributes it was sent with. */
        @JvmField
        val printed = mutableListOf<Pair<PrintDocumentInfo, PrintAttributes>>()
    }

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        val requested = attributes ?: PrintAttributes.Builder().build()
        documentAdapter.onStart()
        documentAdapter.onLayout(null, requested, null, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                printed += info to requested
            }
        }, Bundle())
        return null
    }
}
