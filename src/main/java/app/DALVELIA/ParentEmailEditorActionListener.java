/*
 * Answers every editor action the same way and returns requestFocus's result as the handled flag:
 * when the number field takes the focus the action is consumed, otherwise the keyboard's default
 * handling runs.
 */
package app.DALVELIA;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the e-mail field moves on to parent number 1.
 */
class ParentEmailEditorActionListener implements TextView.OnEditorActionListener {

    final ParentNumberSettings parentNumberSettings;

    ParentEmailEditorActionListener(ParentNumberSettings parentNumberSettings) {
        this.parentNumberSettings = parentNumberSettings;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return parentNumberSettings.moEtParentNumber1.requestFocus();
    }
}
