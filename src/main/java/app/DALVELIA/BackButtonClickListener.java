/*
 * Closes the Settings screen it was built with on any click, returning to whatever screen lies
 * beneath it.
 */
package app.DALVELIA;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final Settings settings;

    BackButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.finish();
    }
}
