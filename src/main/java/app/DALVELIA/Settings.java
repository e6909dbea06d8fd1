/*
 * Runs the settings screen as a two-tab host: a speed tab and a parent-contact tab, each its own
 * activity launched by intent. The SettingsAction extra picks setup or change mode, and that mode
 * decides the menu, the Back button, which save button gets wired, and whether server time is
 * fetched. A save goes saveAll, then validateSettings, an optional confirm dialog, startSaving and
 * a SaveSettingsTask. saveSettings reads the shared static widgets, falls back to
 * AppGlobalVariables for contact fields the phone tab never filled, and writes everything through
 * ConfigurationManager. The flags mbIsValidating and mbIsProcessing stop a second save from
 * starting while one is under way.
 */
package app.DALVELIA;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.DALVELIA.interfaces.Constants.SettingsAction;
import app.DALVELIA.managers.AppManager;
import app.DALVELIA.managers.ConfigurationManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class Settings extends TabActivity 
{
	
	private static final int TAB_COUNT = 2;
	private static final String TAG = "Settings";
	private static final String SPEED_TAB = "SPEED";
	private static final String PHONE_TAB = "PHONE NUMBER";
	
	/**
	 * Static widget references that validateSettings and saveSettings read directly. The phone-tab
	 * fields from moEtParentEmails onward are read only when mbIsPhoneTabInitialized is true.
	 */
	static Spinner moSpMaximumTextingSpeedLimit;
	static Spinner moSpCarModeSpeedLimit;
	static EditText moEtOtherSpeed;
	static EditText moEtMessageDelay;
	static EditText moEtChildName;
	static RadioGroup moRgBlockCalls;
	static RadioGroup moRgGPSDataCheck;
	static EditText moEtParentEmails;
	static EditText moEtParentNumber1;
	static EditText moEtParentNumber2;
	static EditText moEtParentNumber3;
	static Button moBtnAddBlockApps;
	
	ImageView speedTabImageView;
	ImageView phoneTabImageView;
	
	RelativeLayout moRlTabParent;
	
	SettingsAction moSettingsAction;
	
	AppGlobalVariables moAppGlobalVariables;
	
	/**
	 * Becomes true once the phone tab's fields can be read. Until then, validation and saving use
	 * the stored global values, and setup mode refuses to continue.
	 */
	boolean mbIsSpeedTabInitialized;
	boolean mbIsPhoneTabInitialized;
	/**
	 * Set by startSaving; while it is true, both saveAll and startSaving do nothing.
	 */
	boolean mbIsProcessing;
	/**
	 * Set at the start of saveAll and cleared by startSaving, so taps made during validation or
	 * its dialogs are ignored.
	 */
	boolean mbIsValidating;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.settings);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        initializeComponent();
        
        mbIsSpeedTabInitialized = false;
        mbIsPhoneTabInitialized = false;
        mbIsProcessing = false;
        mbIsValidating = false;
        // The launching intent must carry the "SettingsAct" extra; the menu, setButtons,
        // validation and saving all compare against this value.
        moSettingsAction = (SettingsAction) getIntent().getExtras().get("SettingsAct");
        // Copies the stored block-app list into the temporary slot. validateSettings checks that
        // slot and saveSettings persists it, so edits made in BlockApps only take effect on save.
        moAppGlobalVariables.setTempBlockApps(moAppGlobalVariables.getBlockApps());
        addTabs();
        // In setup mode there is nothing to go back to, so the title-bar Back button is hidden.
        if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
        {
            Button btnBack = (Button) findViewById(R.id.btnBack);
            btnBack.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu optionsMenu) 
	{
		MenuInflater inflater = getMenuInflater();
		// Only the two known modes inflate a menu; any other value leaves the menu empty.
		if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
		{
			inflater.inflate(R.menu.menu_setup_settings, optionsMenu);
		}
		else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS))
		{
			inflater.inflate(R.menu.menu_change_settings, optionsMenu);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean returnValue = true;
		
		// Items are matched by their displayed title, so menu titles must read exactly "Save",
		// "Home" or "Exit"; any other item is ignored but still reported as handled.
		if (item.getTitle().equals("Save"))
		{
			saveAll();
    	}
    	else if (item.getTitle().equals("Home"))
    	{
    		finish();
    	}
    	else if (item.getTitle().equals("Exit"))
    	{
    		finish();
    		AppManager.showDeviceHomeScreen(this);
    	}
		
		return returnValue;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
    protected void onResume() 
	{
		super.onResume();
		// Fetched again here because onResume may run after the application state has changed, for
		// example on return from another activity.
		moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
		// An expired app closes this screen and opens the expiration activity instead of showing
		// settings.
		if (moAppGlobalVariables.mbIsExpired)
		{
			finish();
			AppManager.enableAndStartExpirationActivity(this);
		}
	}
	
	private void initializeComponent()
	{
		moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
		TextView lblTitle = (TextView) findViewById(R.id.tvTitle);
		lblTitle.setText(getString(R.string.TITLE_SETTINGS));
		lblTitle.setTypeface(moAppGlobalVariables.getTitleBarFont());
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setTypeface(moAppGlobalVariables.getButtonTextFont());
		btnBack.setOnClickListener(btnBack_Click);
		moRlTabParent = (RelativeLayout) findViewById(R.id.rlTabParent);
	}
    
    private void addTabs() 
    {
        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;
        TabWidget tabW = tabHost.getTabWidget();
        // The change listener receives the tab widget so it can react to tab switches, presumably
        // by calling setSpeedTabSelected or setPhoneTabSelected.
        TabHost.OnTabChangeListener listener = new TabChangeListener(this, tabW);
        tabHost.setOnTabChangedListener(listener);
        Intent intent;

        intent = new Intent().setClass(this, SpeedSettings.class);
        spec = tabHost.newTabSpec(SPEED_TAB)
        		.setIndicator("", getResources().getDrawable(R.drawable.tab_speed_selected))
                      		.setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, ParentNumberSettings.class);
        spec = tabHost.newTabSpec(PHONE_TAB)
        			  .setIndicator("", getResources().getDrawable(R.drawable.tab_phone))
              		  .setContent(intent);
        tabHost.addTab(spec);
        
        // Child indexes follow the order of the addTab calls: 0 is the speed tab and 1 is the
        // phone tab.
        View tabView1 = tabW.getChildAt(0);
        View tabView2 = tabW.getChildAt(1);
        tabView1.setBackgroundColor(Color.TRANSPARENT);
        tabView2.setBackgroundColor(Color.TRANSPARENT);
        
        // The icon views are kept so later calls can swap images without searching the widget
        // again.
        speedTabImageView = (ImageView) tabView1.findViewById(android.R.id.icon);
        phoneTabImageView = (ImageView) tabView2.findViewById(android.R.id.icon);
        
        // Puts both icons in a consistent starting state, with speed selected and phone
        // unselected.
        setSpeedTabSelected();
    }
    
    final void setPhoneTabSelected()
    {
        phoneTabImageView.setImageResource(R.drawable.tab_phone_selected);
        speedTabImageView.setImageResource(R.drawable.tab_speed);
    }
    
    final void setSpeedTabSelected()
    {
        speedTabImageView.setImageResource(R.drawable.tab_speed_selected);
        phoneTabImageView.setImageResource(R.drawable.tab_phone);
    }
    
	/**
	 * Buttons are looked up in getCurrentActivity(), meaning the activity of the visible tab, so
	 * this has to run after that tab's content exists. Setup mode wires only btnSaveSetup, while
	 * change mode also wires Save, Back and, if present, Test.
	 */
	final void setButtons()
	{
		if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
		{
			Button btnSave = (Button) getCurrentActivity().findViewById(R.id.btnSaveSetup);
			btnSave.setOnClickListener(btnSave_Click);
		}
		else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS))
		{
			Button btnSave = (Button) getCurrentActivity().findViewById(R.id.btnSave);
			btnSave.setOnClickListener(btnSave_Click);
			Button btnBack = (Button) getCurrentActivity().findViewById(R.id.btnBack);
			btnBack.setOnClickListener(btnBack_Click);
			// Only the phone tab has a test button.
			Button btnTest = (Button) getCurrentActivity().findViewById(R.id.btnTest);
			if (btnTest != null)
			{
				btnTest.setOnClickListener(btnTest_Click);
			}
		}
	}
	
	final void startSaving()
	{
		mbIsValidating = false;
		if (!mbIsProcessing)
		{
			mbIsProcessing = true;
			
			SaveSettingsTask task = new SaveSettingsTask(this);
			// Setup mode fetches the server time on the calling thread and passes its string form
			// to the task; change mode starts the task with no arguments.
			if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
			{
				setProgressBarIndeterminateVisibility(true);
				DateTime sessionDate = AppManager.getServerTime();
				setProgressBarIndeterminateVisibility(false);
				task.execute(sessionDate.toString());
			}
			else
			{
				task.execute();
			}
		}
	}
	
	public void saveAll()
	{
		// Ignored while validation or saving is in progress, which prevents duplicate dialogs and
		// duplicate tasks.
		if (!mbIsValidating && !mbIsProcessing)
		{
			mbIsValidating = true;
			if (validateSettings())
			{
				// Position 0 on either spinner means that limit is not selected. With both at 0
				// and no other speed entered, no speed tracking would be configured, so the user
				// is asked to confirm first.
				if (moSpMaximumTextingSpeedLimit.getSelectedItemPosition() == 0 &&
						moSpCarModeSpeedLimit.getSelectedItemPosition() == 0)
				{
					if (moEtOtherSpeed.getText().toString().equals(""))
					{
						new AlertDialog.Builder(this)
						.setMessage("You have not selected maximum texting or car speed tracking. It's recommended to select either to enable speed tracking. Would you like to save without speed limit configuration?")
						.setPositiveButton("Yes", new SaveWithoutSpeedLimitYesListener(this))
						.setNegativeButton("No", new SaveWithoutSpeedLimitNoListener(this))
						.setOnCancelListener(new SaveWithoutSpeedLimitNoListener(this))
						.show();
					}
					else
					{
						startSaving();
					}
				}
				else
				{
					startSaving();
				}
			}
		}
	}
	
	/**
	 * Always returns true; parse failures in the speed or delay fields throw instead of returning
	 * false.
	 */
	public Boolean saveSettings()
	{
		moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
		String parentEmails = "";
		String parentNumber1 = "";
		String parentNumber2 = "";
		String parentNumber3 = "";
		// If the phone tab was never opened, its widgets hold nothing, so the previously stored
		// contacts are saved unchanged.
		if (mbIsPhoneTabInitialized)
		{
			parentEmails = moEtParentEmails.getText().toString();
			
			parentNumber1 = moEtParentNumber1.getText().toString();
			parentNumber2 = moEtParentNumber2.getText().toString();
			parentNumber3 = moEtParentNumber3.getText().toString();
		}
		else
		{
			parentEmails = moAppGlobalVariables.getParentEmailAddress();
			parentNumber1 = moAppGlobalVariables.getParentNumber1();
			parentNumber2 = moAppGlobalVariables.getParentNumber2();
			parentNumber3 = moAppGlobalVariables.getParentNumber3();
		}
		String childName = moEtChildName.getText().toString();
		boolean blockAllOutgoingCalls = false;
		if (moRgBlockCalls.getCheckedRadioButtonId() == R.id.rbBlockCallsYes)
		{
			blockAllOutgoingCalls = true;
		}
		else if (moRgBlockCalls.getCheckedRadioButtonId() == R.id.rbBlockCallsNo)
		{
			blockAllOutgoingCalls = false;
		}
		boolean turnGpsDataCheckOn = false;
		if (moRgGPSDataCheck.getCheckedRadioButtonId() == R.id.rbGPSDataCheckOn)
		{
			turnGpsDataCheckOn = true;
		}
		else if (moRgBlockCalls.getCheckedRadioButtonId() == R.id.rbGPSDataCheckOff)
		{
			turnGpsDataCheckOn = false;
		}
		String strOtherSpeed = moEtOtherSpeed.getText().toString();
		boolean blnCarModeEnabled = true;
		// Car mode is off only when the car spinner is at 0 and no other speed was typed; any
		// other combination enables it.
		if (moSpCarModeSpeedLimit.getSelectedItemPosition() == 0 && (strOtherSpeed.equals("") || strOtherSpeed == null))
		{
			blnCarModeEnabled = false;
		}
		
		ConfigurationManager configManager = new ConfigurationManager(this);
		configManager.setChildName(childName);
		configManager.setOutgoingCallsBlocked(blockAllOutgoingCalls);
		configManager.setGPSDataCheckOn(turnGpsDataCheckOn);
		configManager.setCarModeEnabled(blnCarModeEnabled);
		// Spinner items are read as a number followed by a word. For example, "45 mph" splits on
		// the space into "45", which gives 45.0. When the car spinner is at 0 and the other speed
		// is empty, neither car speed nor other speed is written.
		if (moSpCarModeSpeedLimit.getSelectedItemPosition() != 0)
		{
			configManager.setCarModeSpeedLimit(Double.parseDouble(moSpCarModeSpeedLimit.getSelectedItem().toString().split(" ")[0]));
			// A selected car limit with an empty other speed stores 0 as the other speed.
			configManager.setOtherSpeed(strOtherSpeed.equals("") ? 0 : Double.parseDouble(strOtherSpeed));
		}
		else if (!strOtherSpeed.equals("") && strOtherSpeed != null)
		{
			configManager.setCarModeSpeedLimit(0);
			configManager.setOtherSpeed(Double.parseDouble(strOtherSpeed));
		}
		// The texting limit is enabled exactly when a non-zero spinner position is chosen, and a
		// disabled limit is stored as 0.
		configManager.setTextingLimitEnabled(moSpMaximumTextingSpeedLimit.getSelectedItemPosition() != 0);
		if (moSpMaximumTextingSpeedLimit.getSelectedItemPosition() != 0)
		{
			configManager.setTextingSpeedLimit(Double.parseDouble(moSpMaximumTextingSpeedLimit.getSelectedItem().toString().split(" ")[0]));
		}
		else
		{
			configManager.setTextingSpeedLimit(0);
		}
		String strMessageDelay = moEtMessageDelay.getText().toString();
		// An empty interval is stored as 0; non-numeric text would make Integer.parseInt throw.
		configManager.setMessageDelay(strMessageDelay.equals("") ? 0 : Integer.parseInt(strMessageDelay));
		configManager.setParentEmailAddress(parentEmails);
		configManager.setParentNumber1(parentNumber1);
		configManager.setParentNumber2(parentNumber2);
		configManager.setParentNumber3(parentNumber3);
		moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
		// Saves the temporary block-app list that was copied in onCreate and possibly edited in
		// BlockApps.
		configManager.setBlockApps(moAppGlobalVariables.getTempBlockApps());
		// Both calls are made in this order before the watcher is notified, so the watcher sees
		// the committed values.
		configManager.saveAplicationSettings();
		configManager.commit();
		
		AppManager.saveSettingsInWatcher(this, false);
		
		return true;		
	}
	
	public void btnHome_Click(View v)
	{
		finish();
	}
	
	/**
	 * Only setup mode continues to Home after saving; in change mode this does nothing.
	 */
	public void showHomeIfSetup()
	{
		if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
		{
			finish();
			Intent intentHome = new Intent(this, Home.class);
			startActivity(intentHome);
		}
	}
	
	public void startManageExceptionActivity()
	{
		Intent intentExceptions = new Intent(this, BlockApps.class);
		startActivity(intentExceptions);
	}
	
	public boolean validateEmailAddress(String strEmailAddress)
	{
		strEmailAddress = strEmailAddress.trim();
		if (strEmailAddress.equals(""))
		{
			return false;
		}
		boolean isValidEmailAddress = false;
		String expression = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";
		CharSequence inputStr = strEmailAddress;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) 
		{
			isValidEmailAddress = true;
		}
		return isValidEmailAddress;
	}
	
	public boolean validateParentEmails()
	{
		boolean isOk = false;
		String emailAddresses = "";
		// In setup mode an unopened phone tab means no addresses were ever entered, so the user is
		// sent to configure contacts. In change mode the stored address is checked instead.
		if (mbIsPhoneTabInitialized)
		{
			emailAddresses = moEtParentEmails.getText().toString();
		}
		else if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please configure parent contacts.")
			.setPositiveButton("OK", new ConfigureParentContactsListener(Settings.this))
			.setOnCancelListener(new ConfigureParentContactsListener(Settings.this))
			.show();
			return false;
		}
		else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS))
		{
			emailAddresses = moAppGlobalVariables.getParentEmailAddress();
		}
		// An empty list shows a dialog and leaves isOk false.
		if (emailAddresses.equals(""))
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please enter parent email address.")
			.setPositiveButton("OK", new MissingParentEmailListener(Settings.this))
			.setOnCancelListener(new MissingParentEmailListener(Settings.this))
			.show();
		}
		else
		{
			if (emailAddresses.contains(","))
			{
				// A list consisting of a lone comma, with or without surrounding spaces, is
				// rejected before splitting.
				if (emailAddresses.trim().equals(","))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter valid parent email address.")
					.setPositiveButton("OK", new InvalidEmailCommaListener(Settings.this))
					.setOnCancelListener(new InvalidEmailCommaListener(Settings.this))
					.show();
					return false;
				}
				else
				{
					int intCommaIndex = 0;
					String strEmailAddress = "";
					String strCullEmailAddresses = "";
					boolean blnHasError = false;
					int intDuplicateEmails = 0;
					int intInvalidEmails = 0;
					// Walk the comma-separated list, counting duplicate and invalid addresses
					while (emailAddresses.contains(","))
					{
						intCommaIndex = emailAddresses.indexOf(",");
						strEmailAddress = emailAddresses.substring(0, intCommaIndex).trim().toLowerCase();
						if (("," + strCullEmailAddresses).contains("," + strEmailAddress + ","))
						{
							intDuplicateEmails++;
						}
						else
						{
							strCullEmailAddresses += strEmailAddress + ",";
						}
						if (!validateEmailAddress(strEmailAddress))
						{
							intInvalidEmails++;
						}
						emailAddresses = emailAddresses.substring(intCommaIndex + 1, emailAddresses.length());
					}
					
					if (("," + strCullEmailAddresses).contains("," + emailAddresses.trim().toLowerCase() + ","))
					{
						intDuplicateEmails++;
					}
					if (!validateEmailAddress(emailAddresses))
					{
						intInvalidEmails++;
					}
					String error = "";
					// Invalid addresses are reported before duplicates, and only one message is
					// shown.
					if (intInvalidEmails > 0)
					{
						blnHasError = true;
						error = "Please enter valid parent email address.";
					}
					else if (intDuplicateEmails > 0)
					{
						blnHasError = true;
						error = "Duplicate email addresses are not allowed.";
					}
					if (blnHasError)
					{
						new AlertDialog.Builder(Settings.this)
						.setMessage(error)
						.setPositiveButton("OK", new EmailListErrorListener(Settings.this))
						.setOnCancelListener(new EmailListErrorListener(Settings.this))
						.show();
						return false;
					}
				}
			}
			else
			{
				if (!validateEmailAddress(emailAddresses))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter valid parent email address.")
					.setPositiveButton("OK", new InvalidParentEmailListener(Settings.this))
					.setOnCancelListener(new InvalidParentEmailListener(Settings.this))
					.show();
					return false;
				}
			}
			isOk = true;
		}
		return isOk;
	}
	
	public boolean validatePhoneNumber(String strPhoneNumber)
	{
		return true;
	}
	
	public boolean validateParentNumbers()
	{
		boolean isOk = false;
		String parent1 = "";
		String parent2 = "";
		String parent3 = "";
		// Number sources follow the same rules as the email sources: the phone-tab fields, a
		// setup-mode prompt, or the stored values in change mode.
		if (mbIsPhoneTabInitialized)
		{
			parent1 = moEtParentNumber1.getText().toString();
			parent2 = moEtParentNumber2.getText().toString();
			parent3 = moEtParentNumber3.getText().toString();
		}
		else if (moSettingsAction.equals(SettingsAction.SETUP_SETTINGS))
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please configure parent numbers.")
			.setPositiveButton("OK", new ConfigureParentNumbersListener(Settings.this))
			.setOnCancelListener(new ConfigureParentNumbersListener(Settings.this))
			.show();
			return false;
		}
		else if (moSettingsAction.equals(SettingsAction.CHANGE_SETTINGS))
		{
			parent1 = moAppGlobalVariables.getParentNumber1();
			parent2 = moAppGlobalVariables.getParentNumber2();
			parent3 = moAppGlobalVariables.getParentNumber3();
		}
		// At least one of the three numbers is required; any of them may be blank.
		if (parent1.equals("") && parent2.equals("") && parent3.equals(""))
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please configure parent numbers.")
			.setPositiveButton("OK", new MissingParentNumbersListener(Settings.this))
			.setOnCancelListener(new MissingParentNumbersListener(Settings.this))
			.show();
		}
		else
		{
			if (!parent1.equals(""))
			{
				if (!validatePhoneNumber(parent1))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter valid parent number 1.")
					.setPositiveButton("OK", new InvalidParentNumber1Listener(Settings.this))
					.setOnCancelListener(new InvalidParentNumber1Listener(Settings.this))
					.show();
					return false;
				}
				// Numbers are normalized before they are compared, so two entries that normalize
				// to the same form count as equal even if they were typed differently.
				parent1 = AppManager.getNumericPhoneNumber(parent1);
			}
			if (!parent2.equals(""))
			{
				if (!validatePhoneNumber(parent2))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter valid parent number 2.")
					.setPositiveButton("OK", new InvalidParentNumber2Listener(Settings.this))
					.setOnCancelListener(new InvalidParentNumber2Listener(Settings.this))
					.show();
					return false;
				}
				parent2 = AppManager.getNumericPhoneNumber(parent2);
				// Parent 2 is compared only with parent 1, and parent 3 is compared with both,
				// which covers every pair among the non-empty numbers.
				if (parent1.equals(parent2))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Parent numbers cannot be similar.")
					.setPositiveButton("OK", new SimilarParentNumbers12Listener(Settings.this))
					.setOnCancelListener(new SimilarParentNumbers12Listener(Settings.this))
					.show();
					return false;
				}
			}
			if (!parent3.equals(""))
			{
				if (!validatePhoneNumber(parent3))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter valid parent number 3.")
					.setPositiveButton("OK", new InvalidParentNumber3Listener(Settings.this))
					.setOnCancelListener(new InvalidParentNumber3Listener(Settings.this))
					.show();
					return false;
				}
				parent3 = AppManager.getNumericPhoneNumber(parent3);
				if (parent1.equals(parent3) || parent2.equals(parent3))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Parent numbers cannot be similar.")
					.setPositiveButton("OK", new SimilarParentNumbers3Listener(Settings.this))
					.setOnCancelListener(new SimilarParentNumbers3Listener(Settings.this))
					.show();
					return false;
				}
			}
			isOk = true;
		}
		return isOk;
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, each showing one dialog: child
	 * name, call blocking, GPS check, other speed, interval and exception list, emails, then
	 * numbers. It returns true only when every check passes.
	 */
	public boolean validateSettings()
	{
		boolean isOk = false;
		moAppGlobalVariables = (AppGlobalVariables) getApplicationContext();
		
		if (moEtChildName.getText().toString().equals(""))
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please enter teenager's name.")
			.setPositiveButton("OK", new MissingChildNameListener(Settings.this))
			.setOnCancelListener(new MissingChildNameListener(Settings.this))
			.show();
		}
		else if (moRgBlockCalls.getCheckedRadioButtonId() != R.id.rbBlockCallsYes && moRgBlockCalls.getCheckedRadioButtonId() != R.id.rbBlockCallsNo)
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please select if you want to block all outgoing calls or not.")
			.setPositiveButton("OK", new BlockOutgoingCallsListener(Settings.this))
			.setOnCancelListener(new BlockOutgoingCallsListener(Settings.this))
			.show();
		}
		else if (moRgGPSDataCheck.getCheckedRadioButtonId() != R.id.rbGPSDataCheckOn && moRgGPSDataCheck.getCheckedRadioButtonId() != R.id.rbGPSDataCheckOff)
		{
			new AlertDialog.Builder(Settings.this)
			.setMessage("Please select if you want GPS Data check to be On or Off.")
			.setPositiveButton("OK", new GpsDataCheckListener(Settings.this))
			.setOnCancelListener(new GpsDataCheckListener(Settings.this))
			.show();
		}
		else
		{
			String otherSpeed = moEtOtherSpeed.getText().toString();
			// Other speed is compared only when its field is enabled and filled, and it must
			// exceed the last, highest texting option. For example, if the last item is "75 mph",
			// an other speed of 75 is rejected and 76 is accepted.
			if (moEtOtherSpeed.isEnabled() && !otherSpeed.equals(""))
			{
				int intPosition = moSpMaximumTextingSpeedLimit.getCount() - 1;
				double maxSpeedLimit = Double.parseDouble(moSpMaximumTextingSpeedLimit.getItemAtPosition(intPosition).toString().split(" ")[0]);
				if (Double.parseDouble(otherSpeed) <= maxSpeedLimit)
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Other speed must be greater than maximum texting speed limit (" + maxSpeedLimit + " mph).")
					.setPositiveButton("OK", new OtherSpeedListener(Settings.this))
					.setOnCancelListener(new OtherSpeedListener(Settings.this))
					.show();
					return false;
				}
			}
			// Once any speed setting is chosen, a message interval and a non-empty exception list
			// are required. This uses the other-speed text even when that field is disabled.
			if (moSpMaximumTextingSpeedLimit.getSelectedItemPosition() != 0 ||
					moSpCarModeSpeedLimit.getSelectedItemPosition() != 0 || !otherSpeed.equals(""))
			{
				if (moEtMessageDelay.getText().toString().equals(""))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please enter speed limit message interval.")
					.setPositiveButton("OK", new MessageDelayListener(Settings.this))
					.setOnCancelListener(new MessageDelayListener(Settings.this))
					.show();
					return false;
				}
				else if (moAppGlobalVariables.getTempBlockApps() == null || moAppGlobalVariables.getTempBlockApps().equals(""))
				{
					new AlertDialog.Builder(Settings.this)
					.setMessage("Please add applications to exception list for speed violation.")
					.setPositiveButton("OK", new ExceptionListListener(Settings.this))
					.setOnCancelListener(new ExceptionListListener(Settings.this))
					.show();
					return false;
				}
			}
			// Numbers are checked only after the emails pass, so at most one contact dialog
			// appears.
			if (validateParentEmails())
			{
				isOk = validateParentNumbers();
			}
		}
		
		return isOk;

	}
	
	/**
	 * These field initializers run when the instance is created, before onCreate, so the listeners
	 * already exist when initializeComponent and setButtons attach them.
	 */
	Button.OnClickListener btnBack_Click = new BackButtonClickListener(Settings.this);  

	Button.OnClickListener btnTest_Click = new TestButtonClickListener(Settings.this);  

	Button.OnClickListener btnSave_Click = new SaveButtonClickListener(Settings.this);
    
}
