/*
 * Dialog that lists the configured emergency phone numbers and calls a chosen one. Only when
 * configuration is available does onCreate read the numbers from the global application object,
 * attach an EmergencyNumberAdapter and size the list to fit every row. The adapter reads
 * moEmergencyNumbers, the context and the fonts through its reference to the dialog. Each row and
 * its call icon get click listeners built around the adapter. callNumber starts an ACTION_CALL
 * intent for a tel: URI through the dialog's context.
 */
package app.DALVELIA;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class EmergencyCall extends Dialog {
    Context moContext;
    AppGlobalVariables moAppGlobalVariables;
    ArrayList<String> moEmergencyNumbers;
    ListView moLvEmergencyNumbers;
    String msSelectedNumber;

    public EmergencyCall(Context context) {
        super(context);
        // Kept for starting the call, inflating rows and reading display density;
        // SetListviewHeight casts it to ContextWrapper, so it must be one, as activities are.
        moContext = context;
    }

    // Sizes the list so that every emergency number row is shown
    private void SetListviewHeight() {
        // A new adapter is used only to count rows; its count comes from moEmergencyNumbers, so
        // this must run after that list is set.
        EmergencyNumberAdapter loEmergencyNumberAdapter = new EmergencyNumberAdapter(this);
        int liCount = loEmergencyNumberAdapter.getCount();
        // Row height is 42 density-independent pixels in pixels; at density 1.5 that is 63 px, so
        // 4 numbers give a 252 px list.
        int liItemHeight = (int) Math.round(42
                * (((ContextWrapper) moContext).getBaseContext().getResources().getDisplayMetrics().density));
        // With no numbers the list keeps the height its layout gives it.
        if (liCount > 0) {
            ListView loListView = (ListView) findViewById(R.id.lvEmergencyNumbers);
            ViewGroup.LayoutParams loLayoutParams = loListView.getLayoutParams();
            loLayoutParams.height = liCount * liItemHeight;
            loListView.setLayoutParams(loLayoutParams);
            loListView.requestLayout();
        }
    }

    /**
     * This method initiates call intent for the specified phone number
     *
     * @param asPhoneNumber Specified phone number
     */

    public void callNumber(String asPhoneNumber) {
        Intent loIntent = new Intent(Intent.ACTION_CALL);
        // The "tel:" prefix makes a phone URI; ACTION_CALL places the call directly rather than
        // opening the dialer, which needs the CALL_PHONE permission.
        loIntent.setData(Uri.parse("tel:" + asPhoneNumber));
        moContext.startActivity(loIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Emergency Call");
        setContentView(R.layout.emergency_call);
        msSelectedNumber = null;
        moAppGlobalVariables = (AppGlobalVariables) moContext.getApplicationContext();
        TextView loTvEmergencyCallSelect = (TextView) findViewById(R.id.tvEmergencyNote);
        loTvEmergencyCallSelect.setTypeface(moAppGlobalVariables.getRegularTextFont());
        // Without configuration moEmergencyNumbers stays null and no adapter is attached, so the
        // list shows no rows.
        if (moAppGlobalVariables.mbIsConfigAvailable) {
            moEmergencyNumbers = moAppGlobalVariables.getEmergencyNumbers();
            moLvEmergencyNumbers = (ListView) findViewById(R.id.lvEmergencyNumbers);
            moLvEmergencyNumbers.setAdapter(new EmergencyNumberAdapter(this));
            SetListviewHeight();
        }
    }

    /**
     * Adapter class for list of emergency phone numbers
     *
     */
    public class EmergencyNumberAdapter extends BaseAdapter {
        /**
         * The adapter reaches the dialog's numbers, context and fonts only through this reference.
         */
        final EmergencyCall emergencyCall;

        /**
         * Instantiates a new EmergencyNumberAdapter class
         *
         */
        public EmergencyNumberAdapter(EmergencyCall emergencyCall) {
            this.emergencyCall = emergencyCall;
        }

        @Override
        public int getCount() {
            // Calls size() on the dialog's list, so the list must be set before the adapter is
            // asked for its count.
            return emergencyCall.moEmergencyNumbers.size();
        }

        @Override
        public Object getItem(int position) {
            return emergencyCall.moEmergencyNumbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which stays stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View loView = convertView;
            // Listeners and the font are set only when a row is newly inflated; recycled rows keep
            // the ones they already have.
            if (loView == null) {
                LayoutInflater loLayoutInflater = (LayoutInflater) emergencyCall.moContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                loView = loLayoutInflater.inflate(R.layout.emergency_call_item, null);
                loView.setOnClickListener(new EmergencyNumberClickListener(this));
                ImageView loIvEmergencyNumberCall = (ImageView) loView
                        .findViewById(R.id.ivCallIcon);
                loIvEmergencyNumberCall.setOnClickListener(new EmergencyImageClickListener(this));
                TextView loTvEmergencyNumber = (TextView) loView
                        .findViewById(R.id.tvPhoneNumber);
                loTvEmergencyNumber.setTypeface(emergencyCall.moAppGlobalVariables
                        .getRegularTextFont());
            }
            // Every row, recycled or not, shows the number at its position
            ((TextView) loView.findViewById(R.id.tvPhoneNumber))
                    .setText(emergencyCall.moEmergencyNumbers.get(position));
            // Returns the row, new or recycled, now showing the number at its position.
            return loView;
        }
    }
}
