/*
 * Static arithmetic, string and logging helpers, each independent and stateless, several of which
 * mutate a caller's StringBuilder or HashMap in place.
 */
package com.lanbetec.albums.photomanager;

import android.os.Parcel;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdyl;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzici;
import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.play_billing.zzfc;

import java.util.HashMap;
import java.util.List;

public final class MessageSizeUtils {
    public static int computeBoolSize(int i, int i2, int i3) {
        return zzpv.zzC(i) + i2 + i3;
    }

    public static int sumFiveInts(int i, int i2, int i3, int i4, int i5) {
        return i + i2 + i3 + i4 + i5;
    }

    /**
     * Counts decimal characters including any sign: i = -42 gives "-42", length 3, so the result
     * is 3 + i2.
     */
    public static int computeIntFieldSize(int i, int i2) {
        return String.valueOf(i).length() + i2;
    }

    public static Object getListElementChecked(zzbk zzbkVar, int i, List list, int i2) {
        zzh.zza(zzbkVar.name(), i, list);
        return list.get(i2);
    }

    /**
     * A null str becomes the four-character "null", so it adds 4.
     */
    public static int computeStringFieldSize(int i, String str) {
        return String.valueOf(str).length() + i;
    }

    public static void logConcatenated(String str, String str2, String str3) {
        zzef.zzc(str3, str2.concat(String.valueOf(str)));
    }

    /**
     * The parcel is recycled before returning, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static int computeFixedSizeSum(int i, int i2, int i3, int i4) {
        return zzici.zzF(i) + i2 + i3 + i4;
    }

    public static int computeUInt32SizeSum(int i, int i2, int i3, int i4) {
        return zzfc.zzy(i) + i2 + i3 + i4;
    }

    public static void appendAndLog(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        zzef.zzc(str2, sb.toString());
    }

    public static void recordTimestamp(String str, zzdyl zzdylVar) {
        zzdylVar.zzf(str, zzt.zzk().currentTimeMillis());
    }

    /**
     * The third argument is subtracted: (10, 5, 3, 2) gives 10 + 5 + 2 - 3 = 14.
     */
    public static int computeAdjustedSum(int i, int i2, int i3, int i4) {
        return i + i2 + i4 - i3;
    }

    /**
     * Integer division truncates before the offset is added: (3, 10, 4, 1, 5) gives 30 / 4 = 7,
     * plus 1 is 8, and the max with 5 is 8. Here i3 = 0 throws ArithmeticException, and a large i
     * * i2 overflows int.
     */
    public static int computeMaxScaledSize(int i, int i2, int i3, int i4, int i5) {
        return Math.max((i * i2) / i3 + i4, i5);
    }

    /**
     * The quotient is truncated before doubling: (7, 2, 1) gives 3 + 3 + 1 = 7, not 14 / 2 + 1 =
     * 8.
     */
    public static int computeHalfSum(int i, int i2, int i3) {
        int i4 = i / i2;
        return i4 + i4 + i3;
    }

    /**
     * If both keys are equal, the second put wins and the map keeps only i2.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static int computeUInt32FieldSize(int i, int i2, int i3) {
        return zzfc.zzy(i) + i2 + i3;
    }

    public static int computeEnumSize(int i, int i2, int i3) {
        return zzlm.zzz(i) + i2 + i3;
    }

    public static int computeFixedSizeField(int i, int i2, int i3) {
        return zzici.zzF(i) + i2 + i3;
    }

    public static String appendAndBuild(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * The int is only the builder's starting capacity; the result holds all three strings whatever
     * their length.
     */
    public static String concatStrings(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }
}
