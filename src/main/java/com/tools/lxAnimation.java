/*
 * Turns a TranslateAnimation into a lasting move of a view. The Translate subclass holds the
 * target view, a user object, the caller's listener and the deltas. The factory attaches its own
 * listener, which forwards start, repeat and end events to the caller's listener. At the end, that
 * listener first clears the animation and shifts the view's FrameLayout margins by the end delta.
 * The four-float constructor works in absolute pixels.
 */
package com.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class lxAnimation {
    public static class Translate extends TranslateAnimation {
           public View                         mView;
           public Object                       Obj;
           public AnimationListener            Cbk;
           /**
            * Copies of the constructor deltas; only edx and edy are read, when the animation ends.
            */
           public float sdx=0, sdy=0, edx=0, edy=0;

           public Translate(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
                super(fromXDelta, toXDelta, fromYDelta, toYDelta);
                this.sdx = fromXDelta; this.sdy = fromYDelta;
                this.edx = toXDelta  ; this.edy = toYDelta;
           }
    }

    /**
     * Starts at once when v is non-null; with a null v the animation is returned unstarted and the
     * end step skips the layout change.
     */
    public static Animation Translate(
                                      float sdx, float edx,
                                      float sdy, float edy,
                                      long  ms, View v, Object Obj, Animation.AnimationListener cbk) {
           Translate animation = new Translate(sdx, edx, sdy, edy);
           animation.Cbk = cbk;
           animation.mView = v;
           animation.Obj = Obj;
           animation.setDuration(ms);
           // Fill-after keeps the view drawn at the end offset until onAnimationEnd moves it with
           // real margins.
           animation.setFillAfter(true);
           animation.setAnimationListener(new Animation.AnimationListener() {
                  @Override
                  public void onAnimationStart(Animation animation) {
                         // This cast holds because the listener is attached only to the Translate
                         // created above.
                         Translate Anima = (Translate) animation;
                         if (Anima.Cbk!=null) {
                                             Anima.Cbk.onAnimationStart(animation);
                         }
                  }
                  @Override
                  public void onAnimationRepeat(Animation animation) {
                         Translate Anima = (Translate) animation;
                         if (Anima.Cbk != null) {
                                           Anima.Cbk.onAnimationRepeat(animation);
                         }
                  }
                  @Override
                  public void onAnimationEnd(Animation animation) {
                         Translate Anima = (Translate) animation;
                         if (Anima.mView!=null) {
                             // Clearing first keeps the fill-after offset from being added on top
                             // of the new margins, which would move the view twice.
                             Anima.mView.clearAnimation();
                             ViewGroup.LayoutParams Gparams = Anima.mView.getLayoutParams();
                             if (Gparams instanceof FrameLayout.LayoutParams) {
                                 FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Gparams;
                                 // Casting to int drops fractions: an edx of 10.7 moves the left
                                 // margin by 10; other kinds of layout params are set again
                                 // unchanged.
                                 params.leftMargin += (int) Anima.edx;
                                 params.topMargin += (int) Anima.edy;
                             }
                             Anima.mView.setLayoutParams(Gparams);
                         }
                         // The caller's end callback sees the view already at its new margins.
                         if (Anima.Cbk!=null) {
                                             Anima.Cbk.onAnimationEnd(animation);
                         }
                  }
           });
           if (v!=null) {
                v.startAnimation(animation);
           }
           return animation;
    }
}
