package app.DALVELIA;

import android.content.DialogInterface;

class SaveWithoutSpeedLimitNoListener implements DialogInterface.OnClickListener {

    final Settings settings;

    SaveWithoutSpeedLimitNoListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.mbIsValidating = false;
    }
}
