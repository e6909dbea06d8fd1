/*
 * Lets the user ask to disable the app for a time span, with a reason. A send click copies the
 * three text fields into msHours, msMinutes and msReasonToDisable and validates them. If they
 * pass, it starts a DisableRequestTask. sendRequest takes that task as its SMS callback, then
 * stores the request with a fresh deactivation code, schedules the code's expiry alarm, texts the
 * request and commits. mbIsValidating and mbIsProcessing gate the button, so a click is ignored
 * while either is set. If the app is already disabled at creation, the form is replaced by a note
 * and an OK button that closes the screen.
 */
package app.DALVELIA;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.DALVELIA.managers.AppAlarmManager;
import app.DALVELIA.managers.AppManager;
import app.DALVELIA.managers.RequestManager;
import app.DALVELIA.util.DoneOnEditorActionListener;
import app.DALVELIA.util.SmsSender;

import org.joda.time.DateTime;

public class RequestToDisable extends MenuHomeExit {

	AppGlobalVariables moAppGlobalVariables;
	EditText moEtHours;
	EditText moEtMinutes;
	EditText moEtReason;
	TextView moTvReason;
	TextView moTvTimeDuration;
	Button moBtnSendRequest;
	
	/**
	 * Raw field text captured on each send click; validateRequest and sendRequest both read these
	 * strings rather than the widgets.
	 */
	String msReasonToDisable;
	String msHours;
	String msMinutes;
	/**
	 * Set when a DisableRequestTask is started; in this class it is cleared only in onCreate.
	 */
	boolean mbIsProcessing;
	/**
	 * Set at the start of each accepted click; in this class it is cleared only when validation
	 * passes, or in onCreate.
	 */
	boolean mbIsValidating;
	
	private static final String TAG = "RequestToDisable";

	/**
	 * Swaps the request form for the disabled-app note and an OK button, styling both with the
	 * global fonts.
	 */
	private void hideDisableRequestControls()
	{
		LinearLayout loLLSetting = (LinearLayout) findViewById(R.id.llDisableRequest);
		loLLSetting.setVisibility(View.GONE);
		
		TextView loTvExpiredMsg = (TextView) findViewById(R.id.tvAppDisabledNote);
		loTvExpiredMsg.setTypeface(moAppGlobalVariables.getRegularTextFont());
		loTvExpiredMsg.setVisibility(View.VISIBLE);
		
		Button loBtnOK = (Button) findViewById(R.id.btnOK);
		loBtnOK.setTypeface(moAppGlobalVariables.getButtonTextFont());
		loBtnOK.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; it also sets
	 * moAppGlobalVariables, which onCreate reads right afterwards. The reason field's editor
	 * action listener is handed the send button.
	 */
	private void initializeComponent() {

		moAppGlobalVariables = (AppGlobalVariables)this.getApplicationContext();
		
		TextView loTvTitle = (TextView) findViewById(R.id.tvTitle);
		moEtHours = (EditText) findViewById(R.id.etHours);
		moEtMinutes = (EditText) findViewById(R.id.etMinutes);
		moEtReason = (EditText) findViewById(R.id.etReason);
		moBtnSendRequest = (Button) findViewById(R.id.btnSendRequest);
		moTvTimeDuration = (TextView) findViewById(R.id.tvTimeDuration);
		moTvReason = (TextView) findViewById(R.id.tvReason);
		
		loTvTitle.setText(getString(R.string.TITLE_REQUEST_TO_DISABLE));
		
		loTvTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
		
		Button loBtnBackTop = (Button) findViewById(R.id.btnBack);
		loBtnBackTop.setTypeface(moAppGlobalVariables.getButtonTextFont());
		moTvTimeDuration.setTypeface(moAppGlobalVariables.getRegularTextFont());
		moTvReason.setTypeface(moAppGlobalVariables.getRegularTextFont());
		moBtnSendRequest.setTypeface(moAppGlobalVariables.getButtonTextFont());
		Button loBtnHomeTop = (Button) findViewById(R.id.btnHome);
		loBtnHomeTop.setTypeface(moAppGlobalVariables.getButtonTextFont());
		moEtReason.setOnEditorActionListener(new DoneOnEditorActionListener(moBtnSendRequest));	
	}
	
	/**
	 * Blank hours or minutes count as 0, so hours "2" with empty minutes sends 2 h 0 min. The
	 * fields are expected to hold digits, as validateRequest has already parsed them. The request
	 * is saved and the expiry alarm set before the SMS is sent, and commit runs last.
	 */
	final boolean sendRequest(DisableRequestTask callback)
	{		
		int liHours = 0;
		int liMinutes = 0;

		if (!msHours.equals("")) {
			liHours = Integer.parseInt(msHours);
		}
		if (!msMinutes.equals("")) {
			liMinutes = Integer.parseInt(msMinutes);
		}
		
		String lsDeactivationCode = AppManager.getDeactivationCode();
		DateTime loDeviceDateTime = AppManager.getDeviceTime();
		
		RequestManager loRequestManager = new RequestManager(this);
		loRequestManager.setHours(liHours);
		loRequestManager.setMinutes(liMinutes);
		loRequestManager.setReasonToDisable(msReasonToDisable);
		loRequestManager.setDeactivationCode(lsDeactivationCode);
		// A newly generated code starts out valid.
		loRequestManager.setCodeValid(true);
		loRequestManager.setRequestDateTime(loDeviceDateTime);
		
		loRequestManager.saveDisableRequest();

		// The deactivation code expires two hours after the request
		long lnExpireTimeMillis = loDeviceDateTime.getMillis() + (120L * 60L * 1000L);
		// The expiry is the device time plus 120 × 60 × 1000 = 7,200,000 ms.
		AppAlarmManager.setAlarm(this, "code_expiration_alarm", lnExpireTimeMillis);
		   
		SmsSender loSmsSender = new SmsSender(this);
		loSmsSender.setSMSCallback(callback);
		loSmsSender.sendRequestToDisableMessage(liHours, liMinutes, msReasonToDisable, lsDeactivationCode);
		
		
		loRequestManager.commit();
		
		
		return true;
	}	
	
	/**
	 * Checks run in order and stop at the first failure, each showing a dialog and returning
	 * false: both time fields blank; a duration that is only zeros; minutes outside 1 to 60 when
	 * hours is blank; a reason that is blank or only spaces. When hours is filled in, minutes get
	 * no range check.
	 */
	private boolean validateRequest() {
		int liHours = -1;
		int liMinutes = -1;

		if (!msHours.equals("")) {
			liHours = Integer.parseInt(msHours);
		}
		if (!msMinutes.equals("")) {
			liMinutes = Integer.parseInt(msMinutes);
		}

		if (msHours.equals("") && msMinutes.equals("")) {

			new AlertDialog.Builder(this)
					.setMessage("Please enter time duration to disable TXT ME L8R.")
					.setPositiveButton("OK", new TimeMissingListener(this))
					.setOnCancelListener(new TimeMissingListener(this))
					.show();
			return false;
		}

		// Because && binds tighter than ||, this reads as either hours alone and zero, or both
		// given and both zero. Hours "0" with minutes "5" passes here, while "0" and "0" fails.
		if ((msMinutes.equals("") && (!msHours.equals(""))
				&& Integer.parseInt(msHours) == 0)
				|| (!msHours.equals("") && (!msMinutes.equals("")))
				&& Integer.parseInt(msHours) == 0
				&& Integer.parseInt(msMinutes) == 0) {

			new AlertDialog.Builder(this)
					.setMessage("Please enter valid time duration.")
					.setPositiveButton("OK", new InvalidTimeListener(this))
					.setOnCancelListener(new InvalidTimeListener(this))
					.show();
			return false;
		}

		// Applies only when hours is blank: minutes "0" or "75" fail and "60" passes.
		if (msHours.equals("") && liMinutes <= 0
				|| ((msHours.equals("") && liMinutes > 60))) {
			new AlertDialog.Builder(this)
					.setMessage("Minutes should be between 1 to 60.")
					.setPositiveButton("OK", new MinutesRangeListener(this))
					.setOnCancelListener(new MinutesRangeListener(this))
					.show();
			return false;
		}

		// A reason made only of spaces fails as well as an empty one.
		if (msReasonToDisable.equals("")	|| msReasonToDisable.trim().equals("")) {

			new AlertDialog.Builder(this)
					.setMessage(
							"Please enter reason why you want to disable TXT ME L8R?")
					.setPositiveButton("OK", new ReasonMissingListener(this))
					.setOnCancelListener(new ReasonMissingListener(this))
					.show();
			return false;
		}

		return true;

	}
	
	public void btnBack_Click(View v) {
		finish();
	} 
	/**
	 * Unlike in RetrievePassword, Home here only closes this screen and sets no result.
	 */
	public void btnHome_Click(View v) {
		finish();
	} 
	
	public void btnOK_Click(View v) {
		finish();
	} 


	/**
	 * Fields are read only when neither flag is set, so repeated taps during validation or
	 * processing are dropped.
	 */
	public void btnSendRequest_Click(View v) {
		if (!mbIsValidating && !mbIsProcessing) {
			mbIsValidating = true;
			msHours = moEtHours.getText().toString();
			msMinutes = moEtMinutes.getText().toString();
			msReasonToDisable = moEtReason.getText().toString();

			if (validateRequest()) {
				mbIsValidating = false;
				if (!mbIsProcessing) {
					mbIsProcessing = true;
					// mbIsProcessing is already set before execute, so a click arriving meanwhile
					// is blocked.
					new DisableRequestTask(this).execute();
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title bar to be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.request_to_disable);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,	R.layout.title);	
		 
		initializeComponent();
		mbIsProcessing = false;
		mbIsValidating = false;
		// When the app is already disabled, the form is hidden so no new request can be sent from
		// here.
		if(!moAppGlobalVariables.isAppEnabled())
		{
			hideDisableRequestControls();
			
		}
	}

	

}
