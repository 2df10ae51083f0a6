/*
 * Implements both the billing product-details callback and the window-insets listener in one
 * class, alongside static string-building helpers. Product-details responses go unchanged to
 * MainApp.onProductDetailsResult, whatever value kind holds. Insets callbacks pick a private
 * handler by kind: 10, 14, 16 and 17 each have one, and any other value goes to the move-folder
 * handler. Every handler pads the view by the same inset mask, so all kinds give the same padding.
 * The helpers append their arguments to a StringBuilder in parameter order, and @JvmStatic lets
 * Java callers invoke them as static methods.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

// Shared callback implementation; [kind] selects the behaviour of each instance.
class MultiTypeCallbackDispatcher(val kind: Int) :
    com.android.billingclient.api.ProductDetailsResponseListener,
    androidx.core.view.OnApplyWindowInsetsListener {

    override fun onProductDetailsResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        queryProductDetailsResult: com.android.billingclient.api.QueryProductDetailsResult
    ) {
        com.lanbetec.albums.photomanager.utilsClass.MainApp.onProductDetailsResult(
            billingResult,
            queryProductDetailsResult
        )
    }

    override fun onApplyWindowInsets(windowInsetView: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            10 -> Companion.handleHomeInsets(windowInsetView, insetsCompat)
            14 -> Companion.handleImageEditorInsets(windowInsetView, insetsCompat)
            16 -> Companion.handleLanguageInsets(windowInsetView, insetsCompat)
            17 -> Companion.handleLockFolderInsets(windowInsetView, insetsCompat)
            else -> Companion.handleMoveFolderInsets(windowInsetView, insetsCompat)
        }
        // The incoming insets are returned unchanged rather than replaced by consumed ones.
        return insetsCompat
    }

    companion object {
        @JvmStatic
        fun appendTextAndInt(number: Int, text: String?, builder: StringBuilder): String {
            builder.append(text)
            builder.append(number)
            return builder.toString()
        }

        @JvmStatic
        fun concatIntToString(number: Int, prefix: String): String = StringBuilder(prefix).append(number).toString()

        @JvmStatic
        fun concatLong(number: Long, prefix: String): String = StringBuilder(prefix).append(number).toString()

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String =
            StringBuilder(first).append(second).append(third).toString()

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
            val systemBarsInsets = insets.getInsets(519)
            // setPadding overwrites all four sides, so any padding the view had from its layout is
            // replaced by the inset values.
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
