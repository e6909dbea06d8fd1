/*
 * Base activity that gives subclasses a Home/Exit options menu: it inflates menu_home_exit and
 * acts on the chosen item by its title text.
 */
package app.DALVELIA;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.DALVELIA.managers.AppManager;

public class MenuHomeExit extends CommonActivity {

    @Override
    public void onCreate(Bundle loSavedBundle) {
        super.onCreate(loSavedBundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu loMenu) {
		MenuInflater loMenuInflater = getMenuInflater();
		loMenuInflater.inflate(R.menu.menu_home_exit, loMenu);
		return true;
    }

    @Override
    public boolean onMenuItemSelected(int liFeatureId, MenuItem loMenuItem) {
            return super.onMenuItemSelected(liFeatureId, loMenuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem loMenuItem) {
        // Handle item selection
        if (loMenuItem.getTitle().equals("Home")) {
            // Items are matched by title, so renaming "Home" or "Exit" in the menu resource stops
            // them working.
            finish();
        }
        else if (loMenuItem.getTitle().equals("Exit")) {
        	// Exit finishes this activity, then shows the device home screen through AppManager.
        	finish();
            AppManager.showDeviceHomeScreen(this);
        }
        return true;
    }

}
