// Stand-in for an outside ad SDK, which can't be had here: getSdk does nothing.
package tom.ebook.uxbook;

import android.content.Context;

public final class GetSdk {

	public static void getSdk(Context context) {
	}
}
