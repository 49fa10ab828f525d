/*
 * Stand-in for the Conch runtime, which can't be had: start gives a plain view and runs no script,
 * RunJS logs each script under the tag ConchJNI.
 */
package layaair.game.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Each start call builds a new View with a black background.
 */
public class ConchJNI {
	public static View start(Context context) {
		View view = new View(context);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	public static void RunJS(String script) {
		Log.d("ConchJNI", script);
	}
}
