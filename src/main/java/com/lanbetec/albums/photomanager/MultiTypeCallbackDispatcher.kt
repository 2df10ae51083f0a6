package com.lanbetec.albums.photomanager

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.common.collect.ImmutableMultiset
import com.google.common.net.MediaType
import org.apache.commons.io.function.IOUnaryOperator

// Shared callback implementation; [kind] selects the behaviour of each instance.
class MultiTypeCallbackDispatcher(val kind: Int) :
    com.android.billingclient.api.ProductDetailsResponseListener,
    com.bumptech.glide.util.GlideSuppliers.GlideSupplier<Any?>,
    com.google.android.datatransport.Transformer<Any?, Any?>,
    com.google.android.gms.tasks.SuccessContinuation<com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse, Void>,
    com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator,
    com.google.common.base.Function<Any?, Any?>,
    com.google.firebase.components.ComponentFactory<Any?>,
    com.google.firebase.FirebaseAppLifecycleListener,
    androidx.core.view.OnApplyWindowInsetsListener,
    org.apache.commons.io.function.IOPredicate<Any?>,
    org.apache.commons.io.function.IOUnaryOperator<Any?>,
    org.apache.commons.io.function.IOSupplier<Any?> {

    /**
     * Forwards to MainApp for every kind.
     */
    override fun onProductDetailsResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        queryProductDetailsResult: com.android.billingclient.api.QueryProductDetailsResult
    ) {
        com.lanbetec.albums.photomanager.utilsClass.MainApp.onProductDetailsResult(
            billingResult,
            queryProductDetailsResult
        )
    }
    /**
     * Kind 9 uses the Glide supplier; every other kind falls through to the IOUtils supplier.
     */
    override fun get(): Any? = when (kind) {
        9 -> com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.OooO00o()
        else -> org.apache.commons.io.IOUtils.OooO00o()
    }

    override fun apply(size: CornerSize): CornerSize = MaskableFrameLayout.OooO00o(size)

    /**
     * Kinds 4, 12, 24 and 25 have their own branches. Every other kind casts the input to
     * MessagingClientEventExtension, so other input types throw ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        4 -> (input as com.google.firebase.perf.v1.PerfMetric).OooOo00()
        12 -> IOUnaryOperator.OooOOoo(input)
        24 -> {
            var text = input as String
            // Quote the value unless it is a non-empty token
            if (!MediaType.OooO0oO.OooOOO(text) || text.isEmpty()) {
                // The +16 is only a starting capacity for the quotes and escapes, since
                // StringBuilder grows past it. For example, a"b becomes "a\"b", and the empty
                // string becomes "".
                val builder = StringBuilder(text.length + 16)
                builder.append('"')
                for (ch in text) {
                    // Only CR, backslash and double quote get a backslash, so LF and other control
                    // characters are copied as they are.
                    if (ch == '\r' || ch == '\\' || ch == '"') {
                        builder.append('\\')
                    }
                    builder.append(ch)
                }
                text = builder.append('"').toString()
            }
            text
        }
        25 -> ImmutableMultiset.OooOOO0(input as Collection<*>)
        else -> {
            val event = input as com.google.firebase.messaging.reporting.MessagingClientEventExtension
            // If encoding throws IOException, the bytes written before the failure are returned,
            // which may be none.
            val out = java.io.ByteArrayOutputStream()
            try {
                com.google.firebase.messaging.ProtoEncoderDoNotUse.OooO00o.OooO00o(event, out)
            } catch (unused: java.io.IOException) {
            }
            out.toByteArray()
        }
    }

    /**
     * Ignores the fetch response and always completes with a successful null result.
     */
    override fun then(input: com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse): com.google.android.gms.tasks.Task<Void> =
        com.google.android.gms.tasks.Tasks.forResult(null)

    /**
     * True only for null input.
     */
    override fun test(input: Any?): Boolean = input == null

    override fun onApplyWindowInsets(windowInsetView: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Any kind other than 10, 14, 16 and 17 is handled as the move-folder screen.
            10 -> Companion.handleHomeInsets(windowInsetView, insetsCompat)
            14 -> Companion.handleImageEditorInsets(windowInsetView, insetsCompat)
            16 -> Companion.handleLanguageInsets(windowInsetView, insetsCompat)
            17 -> Companion.handleLockFolderInsets(windowInsetView, insetsCompat)
            else -> Companion.handleMoveFolderInsets(windowInsetView, insetsCompat)
        }
        // The same insets are returned unconsumed, so child views still receive them.
        return insetsCompat
    }

    /**
     * Kind 2 uses one registrar factory; every other kind uses the other.
     */
    override fun create(container: com.google.firebase.components.ComponentContainer): Any? = when (kind) {
        2 -> com.google.firebase.sessions.FirebaseSessionsRegistrar.OooO0O0(container)
        else -> com.google.firebase.sessions.FirebaseSessionsRegistrar.OooO00o(container)
    }

    companion object {
        /**
         * Appends to the caller's builder and returns its whole contents, including anything
         * already in it. A null text appends "null".
         */
        @JvmStatic
        fun appendTextAndInt(number: Int, text: String?, builder: StringBuilder): String {
            builder.append(text)
            builder.append(number)
            return builder.toString()
        }

        @JvmStatic
        fun concatInt(number: Int, prefix: String): String = StringBuilder(prefix).append(number).toString()

        @JvmStatic
        fun concatLong(number: Long, prefix: String): String = StringBuilder(prefix).append(number).toString()

        /**
         * The fragment is appended through its toString, and a null fragment or suffix appends
         * "null".
         */
        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String =
            StringBuilder(first).append(second).append(third).toString()

        /**
         * Mutates the caller's builder; the number goes before the text.
         */
        @JvmStatic
        fun appendLongAndText(builder: StringBuilder, number: Long, text: String?): String {
            builder.append(number)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun appendFourAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun appendThreeAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithInt(number: Int, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(number).append(suffix)

        /**
         * Returns nothing, so the caller reads the result from the builder it passed in.
         */
        @JvmStatic
        fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun appendTextLongText(builder: StringBuilder, prefix: String?, number: Long, suffix: String?) {
            builder.append(prefix)
            builder.append(number)
            builder.append(suffix)
        }

        // Each handler pads the view by the insets of type mask 519.
        private fun handleHomeInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat) {
            // setPadding replaces the view's padding on all four sides. Repeated inset dispatches
            // therefore overwrite the padding rather than adding to it.
            val systemBarsInsets = insets.getInsets(519)
            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
        }

        private fun handleLanguageInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat) {
            val insets2 = insets.getInsets(519)
            v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom)
        }

        private fun handleLockFolderInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat) {
            val insets2 = insets.getInsets(519)
            v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom)
        }

        private fun handleMoveFolderInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat) {
            val insets2 = insets.getInsets(519)
            v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom)
        }

        private fun handleImageEditorInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat) {
            val insets2 = insets.getInsets(519)
            v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom)
        }
    }
}
