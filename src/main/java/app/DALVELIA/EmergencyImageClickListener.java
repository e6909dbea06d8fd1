/*
 * Passes the icon's parent to the row handler, so the icon must sit directly inside the row that
 * holds tvPhoneNumber.
 */
package app.DALVELIA;

import android.view.View;

/**
 * A tap on a row's call icon calls that row's number.
 */
class EmergencyImageClickListener extends EmergencyNumberClickListener {

    EmergencyImageClickListener(EmergencyCall.EmergencyNumberAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onClick(View icon) {
        super.onClick((View) icon.getParent());
    }
}
