package app.DALVELIA;

import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Marks the phone tab initialised once it is shown, highlights the current tab's icon and binds
 * the current tab's buttons.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

    final Settings settings;
    final TabWidget moTabWidget;

    TabChangeListener(Settings settings, TabWidget aoTabWidget) {
        this.settings = settings;
        moTabWidget = aoTabWidget;
    }

    @Override
    public void onTabChanged(String tabId) {
        boolean lbIsPhoneTab = settings.getTabHost().getCurrentTab() == 1;
        if (lbIsPhoneTab) {
            settings.mbIsPhoneTabInitialized = true;
        }
        // The first tab is shown while the tabs are still being added; addTabs sets its icons.
        if (moTabWidget.getTabCount() == 2) {
            if (lbIsPhoneTab) {
                settings.setPhoneTabSelected();
            } else {
                settings.setSpeedTabSelected();
            }
        }
        settings.setButtons();
    }
}
