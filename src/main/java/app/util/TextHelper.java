/*
 * Static helpers that join strings and numbers, fill StringBuilders, read a binder from a Parcel,
 * wrap a message and cause with q40.a and fetch a Bundle value. The class has no fields, so no
 * method keeps state of its own.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import c.n.b.q;

import d.c.b.a.h.a.if_;
import d.c.b.a.h.a.q40;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small string helpers and context-free utilities used across the app.
 */
public class TextHelper {

    /**
     * Offsets value1 by value2, scales the result by value3 and adds value4.
     */
    public static float mapRange(float value1, float value2, float value3, float value4) {
        // For 5, 2, 3 and 1 the offset is 3 and the result is 3*3+1 = 10.
        float offset = value1 - value2;

        return offset * value3 + value4;
    }

    public static d.c.b.a.f.a readBinderInterface(Parcel p) {
        d.c.b.a.f.a result = d.c.b.a.f.a.a_2.d0(p.readStrongBinder());
        // The Parcel is recycled after the read, so the caller must not use it again.
        p.recycle();
        return result;
    }

    //Concatenates two Strings
    public static String concat(String one, String two){
        // Java string joining turns a null argument into the text null rather than failing.
        return one + two;
    }
    public static String concat3(String one, String two, String three){
        return one + two + three;
    }
    public static String concat5(String one, String two, String three, String four,String five){
        return one + two + three + four +five;
    }

    public static String appendTwo(StringBuilder builder, String one, String two){
        // Appends to the caller's builder, which keeps the new text, and returns its whole
        // content, not just the two pieces.
        builder.append(one).append(two);
        return builder.toString();
    }
    public static String appendPositionDescription(XmlPullParser xmlPullParser,StringBuilder builder, String val){
        builder.append(xmlPullParser.getPositionDescription()).append(val);
        return builder.toString();
    }
    public static StringBuilder newBuilderWith(String string){
        return new StringBuilder().append(string);
    }
    public static StringBuilder buildMixed(String one, int two, String three,int four, String five){
        // The ints are appended as decimal digits, so "a", 1, "b", 2, "c" gives a1b2c.
        return new StringBuilder().append(one).append(two).append(three).append(four).append(five);
    }
    public static StringBuilder buildWithLong(String one, long two, String three){
        return new StringBuilder().append(one).append(two).append(three);
    }
    public static StringBuilder buildThree(String one, String two, String three){
        return new StringBuilder().append(one).append(two).append(three);
    }
    public static StringBuilder buildFive(String one, String two, String three, String four, String five){
        return new StringBuilder().append(one).append(two).append(three).append(four).append(five);
    }

    /**
     * Unlike readBinderInterface, this does not recycle parcel; reply goes to if_.b instead.
     */
    public static d.c.b.a.f.a readBinderAndFinish(Parcel parcel,Parcel reply){
        d.c.b.a.f.a result = d.c.b.a.f.a.a_2.d0(parcel.readStrongBinder());
        if_.b(reply);
        return result;
    }

    public static void appendLong(StringBuilder builder, String one, long L,String two){
        // Returns nothing; the text is only added to the given builder.
        builder.append(one).append(L).append(two);
    }

    public static q40 createErrorWithCause(String one, long L, String two, Throwable throwable) {
        // The message is one, L and two joined directly, so "after ", 5, " ms" gives after 5 ms.
        return q40.a(one + L + two, throwable);
    }

    public static Object getBundleValue(Bundle bundle, String arg, String nullValueMessage, String unsupportedValueMessage,String mapping) {
        // bundle and arg go to checkNotNullParameter first, then the two message strings; the value
        // is looked up under mapping, not under arg.
        Intrinsics.checkNotNullParameter(bundle, arg);
        // checkNotNullParameter throws, naming its second argument, when its first is null. A null
        // bundle or nullValueMessage therefore stops the call. A key missing from the bundle gives
        // null.
        Intrinsics.checkNotNullParameter(nullValueMessage, unsupportedValueMessage);
        return bundle.get(mapping);
    }

    public static String appendViewInfo(RecyclerView recyclerView,StringBuilder stringBuilder){
        stringBuilder.append(recyclerView.A());
        return stringBuilder.toString();
    }

    public static String concatInt(String string, int integer){
        return string+integer;
    }

    public static String concatIntBetween(String string1, int x, String string2){
        return string1+x+string2;
    }

    public static String concatTwoInts(String string1, int val1, String string, int val2){
        return string1+val1+string+val2;
    }
    /**
     * The object becomes text through its toString, or the text null when it is null.
     */
    public static String concatWithObject(String string, q object,String string2){
        return string+object+string2;
    }

}
