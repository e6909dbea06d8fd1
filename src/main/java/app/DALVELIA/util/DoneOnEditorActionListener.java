/*
 * Routes the soft keyboard's Done action to a button's click, so finishing a field acts just like
 * tapping the button.
 */
package app.DALVELIA.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

/**
 * Clicks the given button when the keyboard's Done action is pressed.
 */
public class DoneOnEditorActionListener implements TextView.OnEditorActionListener {

    final Button moButton;

    public DoneOnEditorActionListener(Button aoButton) {
        moButton = aoButton;
    }

    @Override
    public boolean onEditorAction(TextView aoView, int aiActionId, KeyEvent aoEvent) {
        // Returning true marks Done as handled; every other action returns false and is left to
        // the view's default handling.
        if (aiActionId == EditorInfo.IME_ACTION_DONE) {
            moButton.performClick();
            return true;
        }
        return false;
    }
}
