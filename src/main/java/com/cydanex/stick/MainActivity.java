/*
 * Hosts the libGDX game full-screen inside a RelativeLayout, puts an AdMob banner at the bottom
 * centre and loads an interstitial ad. The activity passes itself to the game as the
 * IActivityRequestHandler. showAds goes through a Handler, so the banner's visibility changes on
 * the main thread. onCreate builds the layout and the ads, and the lifecycle callbacks then pass
 * pause, resume and destroy on to the banner.
 */
package com.cydanex.stick;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AndroidApplication implements View.OnClickListener, IActivityRequestHandler {

	int W, H;

	AdView adMob;

	private InterstitialAd inter;

	RelativeLayout layout;


	private final int SHOW_ADS = 1;

	private final int HIDE_ADS = 0;

	private final int SHOW_HEYZAP = 2;



	/**
	 * Opens the given URI in whatever app handles ACTION_VIEW; if none can, startActivity throws
	 * ActivityNotFoundException.
	 */
	public void openURL(String str)
	{
		Uri marketUri = Uri.parse(str);

		Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);

		startActivity(marketIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = new RelativeLayout(this);

		// Window features must be requested before setContentView, which is called only after the
		// views are built below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(
	          WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	          WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     getWindow().clearFlags(
	          WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		// initializeForView returns the game view instead of setting it as content, so it can
		// share the layout with the banner.
		View gameView = initializeForView(new NinjaMission(this), cfg);

		// Added before the banner, so the banner is drawn on top of the game.
		layout.addView(gameView);

		AddAdMob();

		setContentView(layout);


	}



	/* ========================================== AdMob ================================================== */

	public void AddAdMob()
	{	
		int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams adParams =
		    new RelativeLayout.LayoutParams(width, height);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		AdRequest adRequest = new AdRequest.Builder()
        .build();

		adMob = new AdView(this);  
		adMob.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adMob.setAdSize(AdSize.BANNER);    
		adMob.loadAd(adRequest);

		adMob.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {

			// A banner can report a load more than once; adding a view that already has a parent
			// would throw IllegalStateException.
			if (adMob.getParent() == null)
				layout.addView(adMob, adParams);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

		});

		inter = new InterstitialAd(this);
        inter.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


		inter.loadAd(adRequest);
        inter.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as its load from onCreate completes, not at a
                // point chosen by the game.
                if (inter.isLoaded()) {
                    inter.show();
                }
            }
        });


	}

	public void AddLeadBolt()
	{

	}


	@Override
	public void onPause() {
		super.onPause();
		// Pauses the banner while the activity is in the background; adMob is set in onCreate,
		// which always runs before this.
		adMob.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adMob.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages posted from other
	 * threads make their view changes there.
	 */
	protected Handler handler = new Handler()
	{
	        @Override
	        public void handleMessage(Message msg) {
	            switch(msg.what)
	            {
	            	case HIDE_ADS:{
	            		adMob.setVisibility(View.GONE);
	            		break;
	            	}
	            	case SHOW_ADS:{
	            		adMob.setVisibility(View.VISIBLE);
	            		break;
	            	}
	            	default: break;
	            }
	        }
	};

	@Override
	public void showAds(boolean show) {
		// true posts SHOW_ADS (1) and false posts HIDE_ADS (0), and handleMessage turns these into
		// VISIBLE and GONE.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	public void showHeyZap(boolean show) {
		handler.sendEmptyMessage(SHOW_HEYZAP);
	}

	@Override
	public void onClick(View button) {
	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

}
