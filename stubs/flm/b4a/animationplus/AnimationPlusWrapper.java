// Stand-in for the AnimationPlus library's AnimationPlusWrapper: an android.view.animation.Animation.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {

	/** A fade from one alpha to another; raises <event>_AnimationEnd when it ends. */
	public void InitializeAlpha(final BA ba, String eventName, float fromAlpha, float toAlpha) {
		final Animation a = new AlphaAnimation(fromAlpha, toAlpha);
		final String event = eventName.toLowerCase(BA.cul) + "_animationend";
		if (eventName.length() > 0)
			a.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					ba.raiseEvent(a, event);
				}
			});
		setObject(a);
	}

	public void setDuration(long ms) {
		getObject().setDuration(ms);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
	}
}
