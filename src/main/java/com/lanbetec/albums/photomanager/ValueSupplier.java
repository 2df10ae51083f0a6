/*
 * Function0 whose invoke returns a value chosen by caseIndex. The value is one of: a zero Long, a
 * map of CharDirectionality entries, one of two reflectively found SQLite methods, one of four
 * JSON serializer instances, a SavedStateViewModelFactory, Unit, or Boolean.TRUE. Any other index
 * gives CreationExtras.Empty.OooO0OO. The index is fixed at construction, so an instance always
 * takes the same branch; cases 1 and 8 build a new map or factory on every call.
 */
package com.lanbetec.albums.photomanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;
import kotlin.time.AbstractLongTimeSource;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class ValueSupplier implements Function0 {
    /**
     * Negative values and values above 10 reach the default branch.
     */
    public final int caseIndex;

    public ValueSupplier (int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        final int i = caseIndex;

        switch (i) {
            case 0:
                return 0L;
            case 1: {
                // Maps each directionality's value to its entry.
                EnumEntries entries = CharDirectionality.OooOo0O;
                // The capacity derived from the entry count is raised to at least 16; keys are
                // each entry's OooOOoo, and a repeated key keeps the later entry.
                int capacity = MapsKt.OooO0Oo(CollectionsKt.OooOOO0(entries, 10));
                Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object entry : (AbstractList) entries) {
                    map.put(((CharDirectionality) entry).OooOOoo, entry);
                }
                return map;
            }
            case 2:
                FrameworkSQLiteDatabase.Companion databaseCompanion = FrameworkSQLiteDatabase.OooOo00;
                Method getThreadSessionMethod = null;
                try {
                    // Any failure, such as the method being absent or access being refused, leaves
                    // the result null, so callers must handle a null Method.
                    Method declaredMethod = android.database.sqlite.SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    getThreadSessionMethod = declaredMethod;
                } catch (Throwable unused) {
                }
                return getThreadSessionMethod;
            case 3:
                Method beginTransactionMethod = null;
                try {
                    FrameworkSQLiteDatabase.OooOo00.getClass();
                    // Uses the Method held by the lazy FrameworkSQLiteDatabase.OooOo0O; null is
                    // returned when it is null, when its return type lacks beginTransaction(int,
                    // SQLiteTransactionListener, int, CancellationSignal), or when anything
                    // throws.
                    Method threadSessionMethod = (Method) ((Lazy) FrameworkSQLiteDatabase.OooOo0O).getValue();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            Class<?> intType = Integer.TYPE;
                            beginTransactionMethod = returnType.getDeclaredMethod("beginTransaction", intType, SQLiteTransactionListener.class, intType, CancellationSignal.class);
                        }
                    }
                } catch (Throwable unused2) {
                }
                return beginTransactionMethod;
            case 4:
                // Cases 4 to 7 each return the OooO0O0 instance of one serializer: primitive,
                // null, object and array, in that order.
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.OooO00o;
                JsonPrimitiveSerializer.OooO00o.getClass();
                return JsonPrimitiveSerializer.OooO0O0;
            case 5:
                JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.OooO00o;
                JsonNullSerializer.OooO00o.getClass();
                return JsonNullSerializer.OooO0O0;
            case 6:
                JsonElementSerializer jsonElementSerializer3 = JsonElementSerializer.OooO00o;
                JsonObjectSerializer.OooO00o.getClass();
                return JsonObjectSerializer.OooO0O0;
            case 7:
                JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.OooO00o;
                JsonArraySerializer.OooO00o.getClass();
                return JsonArraySerializer.OooO0O0;
            case 8:
                return new SavedStateViewModelFactory();
            case 9:
                int registryValue = SavedStateRegistryImpl.OooO;
                return Unit.OooO00o;
            case 10:
                TriggerBasedInvalidationTracker.Companion trackerCompanion = TriggerBasedInvalidationTracker.OooOO0o;
                return Boolean.TRUE;
            // Any index outside 0 to 10 lands here.
            default:
                return CreationExtras.Empty.OooO0OO;
        }
    }

    /**
     * The source is ignored and caseIndex becomes 0, so invoke on such an instance returns 0L.
     */
    public ValueSupplier(AbstractLongTimeSource source) {
        this.caseIndex = 0;
    }
}
