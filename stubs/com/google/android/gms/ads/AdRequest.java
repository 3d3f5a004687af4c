// Stand-in for the Google Mobile Ads SDK: only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	/** A load is answered later on the main looper, as the real SDK answers it. */
	void answer(Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(loaded);
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
