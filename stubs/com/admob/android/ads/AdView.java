// Stand-in for the AdMob SDK's AdView banner: a plain view that the layout inflates and that
// serves no advert.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
