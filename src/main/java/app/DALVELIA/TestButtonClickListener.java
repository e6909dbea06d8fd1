package app.DALVELIA;

import android.view.View;

/**
 * Checks the parent e-mail addresses entered on the phone tab and sends them a test e-mail.
 */
class TestButtonClickListener implements View.OnClickListener {

    final Settings settings;

    TestButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        if (settings.validateParentEmails()) {
            new TestEmailTask(settings).execute(Settings.moEtParentEmails.getText().toString());
        }
    }
}
