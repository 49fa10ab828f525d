/*
 * Abstract full-screen splash screen. If the channel supports SPLASH, the channel's own splash
 * runs, and the built-in sequence starts only when a result comes back in onActivityResult;
 * otherwise the sequence starts at once. The sequence gathers drawables named splash_img_0,
 * splash_img_1 and so on until a name is missing. It then fades each image in and out, chaining to
 * the next image from the animation end callback. Subclasses supply the background color and
 * onSplashStop, which runs when there are no images or when the last one finishes.
 */
package com.tortetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSplashActivity extends Activity{
	private List<Integer> splashImages = new ArrayList<Integer>();
	private RelativeLayout layout;
	private ImageView imageView;
	private boolean animating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which setupLayout calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Log.d("BaseLib", "splashActivity onCreate");
		

		
		if (Extend.getInstance().isFunctionSupported(FuncType.SPLASH)) {
			Extend.getInstance().callFunction(this, FuncType.SPLASH);
		} else {
			startSplash();
		}
	}


	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);
		// Any activity result, whatever its request or result code, starts the built-in sequence.
		startSplash();
	}
	
	public void startSplash(){
		int resId = getResources().getIdentifier("splash_img_0", "drawable", getPackageName());
		// Index 0 is probed first. Without splash_img_0, the subclass is told to stop at once and
		// no layout is built.
		if (resId == 0) {
			onSplashStop();
			return;
		}
		
		int i = 0;
		// The first missing index ends the scan. With splash_img_0, _1 and _3 present, only the
		// first two are shown.
		while (true) {
			String resName = "splash_img_" + (i++);
			resId = getResources().getIdentifier(resName, "drawable", getPackageName());
			if (resId == 0)
				break;
			splashImages.add(resId);
		}
		
		setupLayout();
		showSplash(0);
	}
	
	/**
	 * Only forwards to onSplashStop; it does not cancel an animation that is running.
	 */
	public void stopSplash() {
		onSplashStop();
	}
	
	private void setupLayout(){
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(getBackgroundColor());
	        // Starts invisible; showSplash makes it visible as each animation starts.
	        layout.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT
				);
	        
	        imageView = new ImageView(this);
	        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	                        RelativeLayout.LayoutParams.FILL_PARENT,
	                        RelativeLayout.LayoutParams.FILL_PARENT);
	        
	        layout.addView(imageView, lp);
	        setContentView(layout, layoutParams);
	}
	
	/**
	 * Builds the same two-second fade pair as showSplash, but without an end listener.
	 */
	private static Animation createFadeAnimation() {
		AlphaAnimation alphaanimation1 = new AlphaAnimation(0.0F, 1.0F);
	        alphaanimation1.setInterpolator(new DecelerateInterpolator());
	        alphaanimation1.setDuration(500L);
	          
	        AlphaAnimation alphaanimation2 = new AlphaAnimation(1.0F, 0.0F);
	        alphaanimation2.setInterpolator(new AccelerateInterpolator());
	        alphaanimation2.setStartOffset(1500L);
	        alphaanimation2.setDuration(500L);
	          
	        AnimationSet animationset = new AnimationSet(false);
	        animationset.addAnimation(alphaanimation1);
	        animationset.addAnimation(alphaanimation2);
	          
	        return animationset;
	}
	
	/**
	 * Same as setupLayout followed by showSplash(0).
	 */
	private void setupLayoutAndShowFirst(){
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(getBackgroundColor());
	        layout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT
				);
	        
	        imageView = new ImageView(this);
	        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	                        RelativeLayout.LayoutParams.FILL_PARENT,
	                        RelativeLayout.LayoutParams.FILL_PARENT);
	        
	        layout.addView(imageView, lp);
	        setContentView(layout, layoutParams);
		
		showSplash(0);
	}
	
	private void showSplash(final int index) {
		// An index past the end finishes the sequence. While one image is still fading, the
		// animating flag makes any further call return.
		if (splashImages.size() <= index) {
			onSplashStop();
			return;
		}
		
		if (animating)
			return ;
		animating = true;
		
		imageView.setImageResource(splashImages.get(index));
		// Timing: fade in over 0 to 500 ms, stay fully visible until 1500 ms, fade out from 1500
		// to 2000 ms. Each image takes about 2 s, so three images take about 6 s.
		AlphaAnimation alphaanimation1 = new AlphaAnimation(0.0F, 1.0F);
	        alphaanimation1.setInterpolator(new DecelerateInterpolator());
	        alphaanimation1.setDuration(500L);
	          
	        AlphaAnimation alphaanimation2 = new AlphaAnimation(1.0F, 0.0F);
	        alphaanimation2.setInterpolator(new AccelerateInterpolator());
	        alphaanimation2.setStartOffset(1500L);
	        alphaanimation2.setDuration(500L);
	        
	        // Passing false lets each child keep its own interpolator instead of sharing one.
	        AnimationSet animationset = new AnimationSet(false);
	        animationset.addAnimation(alphaanimation1);
	        animationset.addAnimation(alphaanimation2);
	        animationset.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				// The layout is hidden and the flag cleared before recursing, so the next call
				// passes the animating check. After the last image, the recursion reaches
				// onSplashStop.
				layout.setVisibility(View.INVISIBLE);
				animating = false;
				showSplash(index + 1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
	        });
	        
	        // The animation runs on the whole layout, so the background color fades together with
	        // the image.
	        layout.startAnimation(animationset);
	        layout.setVisibility(View.VISIBLE);
	}

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();
}
