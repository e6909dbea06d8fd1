/*
 * Ticks the row's radio, which fires that radio's change listener, so a tap anywhere on the row
 * acts as a tap on the radio.
 */
package app.DALVELIA;

import android.view.View;
import android.widget.RadioButton;

/**
 * A tap on a parent number row chooses that row's number.
 */
class ParentNumberClickListener implements View.OnClickListener {

    final ParentNumberAdapter moAdapter;

    ParentNumberClickListener(ParentNumberAdapter adapter) {
        moAdapter = adapter;
    }

    @Override
    public void onClick(View row) {
        ((RadioButton) row.findViewById(R.id.rbParentNumber)).setChecked(true);
    }
}
