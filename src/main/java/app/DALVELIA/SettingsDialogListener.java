package app.DALVELIA;

import android.content.DialogInterface;

/**
 * OK of a Settings validation message: lets the next save try run, and shows the tab and puts the
 * focus on the field the message is about.
 */
abstract class SettingsDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final Settings settings;
    final int miTab;
    final int miFieldId;

    SettingsDialogListener(Settings settings, int aiTab, int aiFieldId) {
        this.settings = settings;
        miTab = aiTab;
        miFieldId = aiFieldId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.mbIsValidating = false;
        settings.getTabHost().setCurrentTab(miTab);
        settings.getCurrentActivity().findViewById(miFieldId).requestFocus();
    }

    /**
     * Back, or a touch outside, answers as OK does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
