/*
 * Robolectric shadows, listed together in one test's @Config, that change how Robolectric treats
 * the tab classes and activity launch. The tab shadows add no methods of their own, so calls reach
 * the framework code; the two activity ones inherit only the parent lookup. ParentShadowActivity
 * lets child activities find their parent through Activity.mParent, and NoSdkSandboxActivities
 * answers the SDK-sandbox check with false on API 34 and up.
 */
package app.DALVELIA;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

/**
 * Shadows that let Robolectric run the real TabHost, TabActivity, ActivityGroup and
 * LocalActivityManager code, so Settings creates its two tab activities for real.
 */
public class TabShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ParentShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ParentShadowActivity {
    }

    /** Stock ShadowActivity.getParent() returns its own field: fall back to the real mParent. */
    @Implements(Activity.class)
    public static class ParentShadowActivity extends ShadowActivity {
        @Implementation
        @Override
        protected Activity getParent() {
            Activity loParent = super.getParent();
            // The reflector accessor reads Activity.mParent, which the framework sets when an
            // activity is launched inside a parent, such as a tab child.
            return loParent != null ? loParent : reflector(ActivityParent.class, realActivity).getParent();
        }
    }

    @ForType(Activity.class)
    interface ActivityParent {
        @Accessor("mParent")
        Activity getParent();
    }

    /** ActivityThread.performLaunchActivity asks this with a null system context. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class NoSdkSandboxActivities {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
            // Always false, so no intent is treated as an SDK-sandbox activity.
            return false;
        }
    }
}
