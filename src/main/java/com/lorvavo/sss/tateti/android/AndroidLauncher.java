/*
 * Android entry point that hosts the game in a layout with a smart banner ad. The game view fills
 * a RelativeLayout and the ad view is added after it, so the banner is drawn on top. The ad
 * request registers one test device before the banner is loaded.
 */
package com.lorvavo.sss.tateti.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorvavo.sss.tateti.GameMain;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Window features must be requested before setContentView, which runs last here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout relative=new RelativeLayout(this);
		// initializeForView builds the view and starts the libGDX application for GameMain with
		// the given configuration.
		View gameView=initializeForView(new GameMain(),config);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest.Builder adRequest=new AdRequest.Builder();
		adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		adView.loadAd(adRequest.build());
		relative.addView(gameView);
		// banner sits in the bottom right corner over the game view
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relative.addView(adView, params);
		setContentView(relative);
	}
}
