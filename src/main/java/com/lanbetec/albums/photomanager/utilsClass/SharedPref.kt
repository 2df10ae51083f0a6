/*
 * Process-wide wrapper over the private "IAPPrefData" preferences file, storing a premium flag,
 * caller-keyed counts and a language code. prefInit creates the single instance on its first call
 * and returns that instance afterwards. Every setter writes through one shared editor and commits
 * synchronously before returning.
 */
package com.lanbetec.albums.photomanager.utilsClass

import android.content.Context
import android.content.SharedPreferences

class SharedPref private constructor(context: Context) {

    companion object {


        private var sharedPref: SharedPref? = null
        private const val IS_PURCHASE_PREMIUM = "IsAppPurchasePremium"
        private const val IS_PURCHASE_Count = "IsAppPurchase_Count"
        private const val LANGUAGES = "IAPLanguageChanges"
        private const val IS_OPEN_FIRST = "IsAppLanguageFirstIAP"
        @JvmStatic
        fun prefInit(ctx: Context): SharedPref {
            if (sharedPref == null) {
                sharedPref = SharedPref(ctx)
            }
            return sharedPref!!
        }
    }
    private val preferences: SharedPreferences
    private val editor: SharedPreferences.Editor


    init {
        preferences = context.getSharedPreferences("IAPPrefData", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }
    /**
     * The key is supplied by the caller, and an absent key reads as 0.
     */
    fun getAppPurachaseCount(Str: String): Int {
        return preferences.getInt(Str, 0)
    }

    fun getAppPurchasePremium(): Boolean {
        return preferences.getBoolean(IS_PURCHASE_PREMIUM, false)
    }

    fun getFirstLanguage(ctx: Context): String {
        if(sharedPref==null)prefInit(ctx)
        // An absent or null value reads as "en".
        return preferences.getString(LANGUAGES, "en") ?: "en"
    }

    fun setAppPurchasePremium(b: Boolean) {
        editor.putBoolean(IS_PURCHASE_PREMIUM, b)
        editor.commit()
    }

    fun setAppPutchaseCount(b: Int, Str: String) {
        editor.putInt(Str, b)
        editor.commit()
    }

    fun setFirstLanguage(defaultLanguage: String) {
        editor.putString(LANGUAGES, defaultLanguage)
        editor.commit()
    }


}
