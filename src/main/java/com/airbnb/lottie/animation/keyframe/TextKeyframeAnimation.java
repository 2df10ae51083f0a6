/*
 * Yields the document data of a text keyframe and lets a plain string callback supply its text.
 * OooO0oO hands the keyframe's documents to the callback in OooO0o0 when one is set; otherwise it
 * picks the start or end document without blending. OooOOO0 wraps a String callback in a
 * DocumentData callback and passes it to OooOO0O.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation {


  public TextKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }


    // Wraps a string callback so that it supplies the text of the current document data.
    public final void OooOOO0(final LottieValueCallback<String> callback) {


        // Created once per wrap and reused on every call, so the wrapper returns the same
        // DocumentData object each time, overwritten by the next call.
        LottieFrameInfo frameInfo = new LottieFrameInfo<>();
        DocumentData documentData = new DocumentData();

        LottieValueCallback callbackWrapper = new LottieValueCallback() {
            @Override
            public final Object OooO00o(LottieFrameInfo oldFrameInfo) {
                // Copies the incoming frame info but swaps its two DocumentData values for their
                // OooO00o fields, so the string callback sees text; both values must be
                // DocumentData or the casts fail.
                LottieFrameInfo newFrameInfo = frameInfo;
                newFrameInfo.OooO00o = oldFrameInfo.OooO00o;
                newFrameInfo.OooO0O0 = oldFrameInfo.OooO0O0;
                newFrameInfo.OooO0OO = ((DocumentData) oldFrameInfo.OooO0OO).OooO00o;
                newFrameInfo.OooO0Oo = ((DocumentData) oldFrameInfo.OooO0Oo).OooO00o;
                newFrameInfo.OooO0o0 = oldFrameInfo.OooO0o0;
                newFrameInfo.OooO0o = oldFrameInfo.OooO0o;
                newFrameInfo.OooO0oO = oldFrameInfo.OooO0oO;
                // The text is obtained by invoking the wrapped callback with the prepared frame
                // info.
                String text = (String) callback.OooO00o(newFrameInfo);
                // The template is OooO0Oo when OooO0o is exactly 1.0f, else OooO0OO; every other
                // field is copied from it and only OooO00o takes the callback's text.
                DocumentData oldDocumentData = (DocumentData) (oldFrameInfo.OooO0o == 1.0f ? oldFrameInfo.OooO0Oo : oldFrameInfo.OooO0OO);
                documentData.OooO00o= text;
                documentData.OooO0O0 = oldDocumentData.OooO0O0;
                documentData.OooO0OO = oldDocumentData.OooO0OO;
                documentData.OooO0Oo = oldDocumentData.OooO0Oo;
                documentData.OooO0o0 = oldDocumentData.OooO0o0;
                documentData.OooO0o = oldDocumentData.OooO0o;
                documentData.OooO0oO = oldDocumentData.OooO0oO;
                documentData.OooO0oo = oldDocumentData.OooO0oo;
                documentData.OooO = oldDocumentData.OooO;
                documentData.OooOO0 = oldDocumentData.OooOO0;
                documentData.OooOO0O = oldDocumentData.OooOO0O;
                documentData.OooOO0o = oldDocumentData.OooOO0o;
                documentData.OooOOO0 = oldDocumentData.OooOOO0;
                return documentData;
            }
        };
        LottieValueCallback value  = callbackWrapper;
        OooOO0O((LottieValueCallback<DocumentData>) value);
    }

    @Override
    public final Object OooO0oO(Keyframe keyframe, float progress) {
        DocumentData value = (DocumentData) keyframe.OooO0O0;
        LottieValueCallback callback = this.OooO0o0;
        if (callback != null) {
            // A missing end frame becomes Float.MAX_VALUE and a missing end document is replaced
            // by the start document, so the callback always gets two documents.
            return (DocumentData) callback.OooO0O0(keyframe.OooO0oO, keyframe.OooO0oo == null ? Float.MAX_VALUE : (float) keyframe.OooO0oo.floatValue(), value, keyframe.OooO0OO == null ? value : (DocumentData) keyframe.OooO0OO, progress, OooO0Oo(), this.OooO0Oo);
        } else if (progress != 1.0f ||  keyframe.OooO0OO  == null )  {
            return value;
        } else {
            return (DocumentData) keyframe.OooO0OO;
        }
    }
}
