/*
 * Keeps the parent number list single-choice by hand: when a row's radio turns on, that row's
 * tvParentNumber text becomes RetrievePassword.msSelectedParentNumber and every other row's radio
 * is turned off.
 */
package app.DALVELIA;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Chooses the checked row's number and unchecks the other rows, so one radio is checked at a time.
 */
class ParentNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ParentNumberAdapter moAdapter;

    ParentNumberCheckedListener(ParentNumberAdapter adapter) {
        moAdapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the other radios off fires change events with false, which do nothing here, so
        // the loop cannot feed back into itself.
        if (isChecked) {
            RetrievePassword loRetrievePassword = moAdapter.retrievePassword;
            View loRow = (View) buttonView.getParent();
            loRetrievePassword.msSelectedParentNumber = ((TextView) loRow.findViewById(R.id.tvParentNumber)).getText().toString();
            ListView loListView = loRetrievePassword.moLvParentNumbers;
            // Only rows currently on screen are visited, since getChildCount counts the list's
            // visible children; with 10 numbers and 4 rows showing, only those 4 are reset.
            for (int liChild = 0; liChild < loListView.getChildCount(); liChild++) {
                RadioButton loRadio = (RadioButton) loListView.getChildAt(liChild).findViewById(R.id.rbParentNumber);
                if (loRadio != buttonView) {
                    loRadio.setChecked(false);
                }
            }
        }
    }
}
