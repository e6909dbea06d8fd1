/*
 * Tells whether the screen's size class is large or extra large, by masking the size bits of
 * screenLayout.
 */
package app.DALVELIA.util;

import android.content.Context;
import android.content.res.Configuration;

public class UIUtils {

    public static boolean isTablet(Context loContext) {
        return (loContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
