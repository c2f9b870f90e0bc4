// Stand-in for the AdWhirl ad SDK's banner view: an empty view group that shows no ads and
// reaches no server.
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
	}

	public void setMaxWidth(int width) {
	}

	public void setMaxHeight(int height) {
	}

	public void setAdWhirlInterface(AdWhirlInterface i) {
	}
}
