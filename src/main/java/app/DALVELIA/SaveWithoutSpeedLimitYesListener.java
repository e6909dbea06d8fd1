package app.DALVELIA;

import android.content.DialogInterface;

class SaveWithoutSpeedLimitYesListener implements DialogInterface.OnClickListener {

    final Settings settings;

    SaveWithoutSpeedLimitYesListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.startSaving();
    }
}
