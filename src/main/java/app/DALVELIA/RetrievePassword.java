/*
 * Lets the user pick one of the stored parent numbers and have the password sent to it. When a
 * config is available, onCreate loads the numbers into moParentNumbers, binds a
 * ParentNumberAdapter that reads that list, and sizes the ListView to fit every row. The retrieve
 * button starts a RetrievePasswordTask with msSelectedParentNumber, or shows a dialog if none is
 * set. The mbIsValidating and mbIsProcessing flags drop clicks while either is set. Home and the
 * options menu report a "finish" result to the caller, or to the parent activity when embedded;
 * Back closes without one.
 */
package app.DALVELIA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.DALVELIA.util.UIUtils;

import java.util.ArrayList;

public class RetrievePassword extends MenuHomeExit {

	AppGlobalVariables moAppGlobalVariables;
	/**
	 * ParentNumberAdapter reads this list directly; it stays null when no config is available.
	 */
	ArrayList<String> moParentNumbers;
	ListView moLvParentNumbers;
	/**
	 * Null until set; onCreate resets it, and the retrieve button will not proceed while it is
	 * null.
	 */
	String msSelectedParentNumber;
	boolean mbIsProcessing;
	boolean mbIsValidating;

	private static final String TAG = "RetrievePassword";
	
	private void initializeComponent() {
		moAppGlobalVariables = (AppGlobalVariables)this.getApplicationContext();
		
		TextView loTvTitle = (TextView) findViewById(R.id.tvTitle);
		loTvTitle.setText(getString(R.string.TITLE_RETRIEVE_PASSWORD));
		
		loTvTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
		
		Button loBtnBackTop = (Button) findViewById(R.id.btnBack);
		loBtnBackTop.setTypeface(moAppGlobalVariables.getButtonTextFont());
		
		TextView loTvInstruction = (TextView) findViewById(R.id.tvInfo);
		loTvInstruction.setTypeface(moAppGlobalVariables.getRegularTextFont());
		
		Button loBtnRetrievePassword = (Button) findViewById(R.id.btnRetrievePassword);
		loBtnRetrievePassword.setTypeface(moAppGlobalVariables.getButtonTextFont());
		
		Button loBtnHomeTop = (Button) findViewById(R.id.btnHome);
		loBtnHomeTop.setTypeface(moAppGlobalVariables.getButtonTextFont());
	}
	
	public void btnBack_Click(View v) {
		
		finish();
	} 
	
	/**
	 * The result goes to the parent activity when this screen runs inside one, otherwise to the
	 * caller, which sees ForgotPasswordResult set to "finish".
	 */
	private void finishParent() {
        Intent loScreenIntent = new Intent();
        loScreenIntent.putExtra("ForgotPasswordResult", "finish");
        if (getParent() == null) 
        	setResult(Activity.RESULT_OK, loScreenIntent);
        else
        	getParent().setResult(Activity.RESULT_OK, loScreenIntent);
	}
	
	public void btnHome_Click(View v) { 
		
		// The result is set before finish so that it is delivered with this screen's close.
		finishParent();
		finish();
	} 
	
	public void btnRetrievePassword_Click(View v) {
		
		if (!mbIsValidating && !mbIsProcessing) {
			mbIsValidating = true;
			// A null selection shows a dialog instead, whose listener receives this activity.
			if (this.msSelectedParentNumber != null) {
				mbIsValidating = false;
				if (!mbIsProcessing) {
					mbIsProcessing = true;
					new RetrievePasswordTask(this).execute(msSelectedParentNumber);
				}
			} else {
				new AlertDialog.Builder(this).setMessage(
						"Please select parent number to send password.").setPositiveButton("OK", new SelectParentNumberListener(this))
						.setOnCancelListener(new SelectParentNumberListener(this)).show();
			}
		}
	} 


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.retrieve_password);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,	R.layout.title);
		msSelectedParentNumber = null;
		
		initializeComponent();
		mbIsProcessing = false;
		mbIsValidating = false;
		
		//Only do ParentNumber load if a config file is available. 
		if (moAppGlobalVariables.mbIsConfigAvailable)
		{
			moParentNumbers = moAppGlobalVariables.getParentNumbers(false);

			moLvParentNumbers = (ListView) findViewById(R.id.lvParentNumbers);
			moLvParentNumbers.setAdapter(new ParentNumberAdapter(this));
			// Runs after the adapter is set; it counts rows from the already loaded
			// moParentNumbers.
			this.SetListviewHeight();
		}
	}

	/**
	 * Fixes the list height to row count times row height, so every row is laid out at once. For
	 * example, 3 rows on a phone at density 2.0 give 3 × round(65 × 2.0) = 390 px. A throwaway
	 * adapter is used only to count the list, and zero rows leave the height as laid out.
	 */
	private void SetListviewHeight(){
		
		ParentNumberAdapter loParentNumberAdapter = new ParentNumberAdapter(this);
		int liNumberOfRows = loParentNumberAdapter.getCount();
		// Row height in dp, taller on tablets
		int liRowHeight = 65;
		if (UIUtils.isTablet(this))
			liRowHeight = 76;
		float lfScale = getResources().getDisplayMetrics().density;
		int liItemHeight = Math.round(liRowHeight * lfScale );
		if(liNumberOfRows > 0 ) {
			ListView loListViewController = (ListView) findViewById(R.id.lvParentNumbers);
			ViewGroup.LayoutParams layoutParams = loListViewController.getLayoutParams();
			layoutParams.height = (liNumberOfRows ) * (liItemHeight);
			loListViewController.setLayoutParams(layoutParams);
			loListViewController.requestLayout();
		}
	}	   
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Leaving through the options menu also reports "finish" before the base class handles the
		// item.
		finishParent();
		return super.onOptionsItemSelected(item);
	}
	
	
}
