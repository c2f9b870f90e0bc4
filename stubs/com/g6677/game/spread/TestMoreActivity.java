// Stand-in for the maker's cross-promotion screen, which the menu's More button opens: an
// activity that shows nothing of its own.
package com.g6677.game.spread;

import android.app.Activity;

public class TestMoreActivity extends Activity {
}
