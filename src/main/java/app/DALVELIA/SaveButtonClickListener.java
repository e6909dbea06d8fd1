package app.DALVELIA;

import android.view.View;

class SaveButtonClickListener implements View.OnClickListener {

    final Settings settings;

    SaveButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.saveAll();
    }
}
