package app.DALVELIA;

import android.content.DialogInterface;

class SaveWithoutSpeedLimitNoListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final Settings settings;

    SaveWithoutSpeedLimitNoListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.mbIsValidating = false;
    }

    /**
     * Back, or a touch outside, answers as No does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
