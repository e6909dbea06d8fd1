/*
 * Reads the row's tvPhoneNumber text and hands it to the adapter's EmergencyCall.callNumber, so
 * the number called is exactly the text the row shows.
 */
package app.DALVELIA;

import android.view.View;
import android.widget.TextView;

/**
 * A tap on an emergency number row calls that row's number.
 */
class EmergencyNumberClickListener implements View.OnClickListener {

    final EmergencyCall.EmergencyNumberAdapter moAdapter;

    EmergencyNumberClickListener(EmergencyCall.EmergencyNumberAdapter adapter) {
        moAdapter = adapter;
    }

    @Override
    public void onClick(View row) {
        moAdapter.emergencyCall.callNumber(((TextView) row.findViewById(R.id.tvPhoneNumber)).getText().toString());
    }
}
