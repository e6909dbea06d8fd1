/*
 * Decides whether the app's subscription is valid. When the internet is reachable it asks a web
 * service through InappSubscritpionManager; offline it uses the stored days-to-expire count.
 * Server results are written into SharedPreferenceManager and then judged by
 * CheckSubscriptionState, which may register the customer, send an expiration alert, or mark the
 * app expired and disable it. Alert emails run on background threads that reset their sent flags
 * when sending fails, so a later check retries. Check dates and sent flags live in a
 * PreferenceManager that is loaded at construction and saved explicitly; static helpers schedule
 * the repeating check alarm under one alarm name.
 */
package app.DALVELIA.managers;

import android.content.Context;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.interfaces.Constants;
import app.DALVELIA.util.Common;
import app.DALVELIA.util.WebService;
import app.DALVELIA.util.WebServiceCommunicator;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class SubscriptionManager 
{
    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000. It is both the alarm repeat
     * interval and the overdue threshold in resetSubscriptionAlarm.
     */
    public static final int SUBSCRIPTION_CHECK_INTERVAL = 12 * 60 * 60 * 1000;

	private static final String TAG = SubscriptionManager.class.getSimpleName();
	private static final String SUBSCRIPTION_ALARM = "subscription_alarm";

	Context moContext = null;

	/**
	 * Result of the last checkSubscription; mbIsTrialPeriod and miNoOfDaysToExpire hold the last
	 * parsed server response and keep their defaults until one arrives.
	 */
	private boolean mbIsSubscriptionValid = false,
					mbIsTrialPeriod;
	private int miNoOfDaysToExpire;

    private PreferenceManager moPreferenceManager;
    private SharedPreferenceManager moSharedPreferenceManager;
    
	public SubscriptionManager(Context context)
	{
		moContext = context;

        moPreferenceManager = new PreferenceManager(moContext);
		// Saved check dates and sent flags are loaded only when a saved preference already exists.
		if(moPreferenceManager.isExists())
		{
			moPreferenceManager.loadPreference();
		}
		
		moSharedPreferenceManager = new SharedPreferenceManager(moContext);
	}

    public static boolean isSubscriptionAlarmSet(Context context)
	{
        return AppAlarmManager.isAlarmSet(context, SUBSCRIPTION_ALARM);
    }

    public static void removeSubscriptionAlarm(Context context)
	{
        AppAlarmManager.removeAlarm(context, SUBSCRIPTION_ALARM);
    }

    /**
     * alarmTimeMillis is the first trigger time; after that the alarm repeats every
     * SUBSCRIPTION_CHECK_INTERVAL.
     */
    public static void setSubscriptionAlarm(Context context, long alarmTimeMillis)
	{
        AppAlarmManager.setRepeatingAlarm(context,
										  SUBSCRIPTION_ALARM,
										  alarmTimeMillis,
										  SUBSCRIPTION_CHECK_INTERVAL);
    }

	public boolean checkSubscription(String callerName)
	{
		String logMessage = "Check subscription Called From: " + callerName;

		// Online, CheckSubscriptionState.initialize sets mbIsSubscriptionValid itself and falls
		// back to the offline rule when the response cannot be parsed.
		if(AppManager.isInternetConnected(moContext))
		{
			CheckSubscriptionState checkSubscriptionState = new CheckSubscriptionState();
			checkSubscriptionState.initialize();
		}
		else
		{
			mbIsSubscriptionValid = isSubscriptionValidOffline();
		}
		
		return mbIsSubscriptionValid;
	}

	/**
	 * Reports the expiration-notification flag, which ExpiredAccountThread sets back to false when
	 * its email fails, so this result can turn false again.
	 */
	public boolean isExpired()
	{
		return moPreferenceManager.isExpirationNotificationSent();
	}

	/**
	 * Only PreferenceManager is committed; the SharedPreferenceManager stays usable.
	 */
	public void commit()
	{
		moPreferenceManager.commit();
	}

    /**
     * Cancels the current alarm and sets a new one from the stored next check date, recording
     * currentDateTime as the last check; the returned value comes from the offline rule, not from
     * the server.
     */
    public boolean resetSubscriptionAlarm(DateTime currentDateTime,
                                          DateTime alarmTime)
    {
        removeSubscriptionAlarm(moContext);

        String logMessage = "Getting Next Check Date : " + moPreferenceManager.getNextCheckDate();

        DateTime nextCheckDate = moPreferenceManager.getNextCheckDate();

        logMessage = "Getting Time Offset Minutes : " + moPreferenceManager.getTimeOffsetMinutes();

        int timeOffsetMinutes = moPreferenceManager.getTimeOffsetMinutes();

        int milSeconds = 0;
        if(nextCheckDate != null)
        {
            // The value is positive when currentDateTime is past nextCheckDate. For example, a
            // next check at 08:00 and a current time of 21:00 give 46,800 s × 1000 = 46,800,000
            // ms, which exceeds 43,200,000.
            milSeconds = Seconds.secondsBetween(nextCheckDate, currentDateTime).getSeconds() * 1000;
        }

        logMessage = milSeconds + " days skipped.";

        moPreferenceManager.setLastCheckDate(currentDateTime);

        // A check missed by more than one interval gets a new date from
        // AppManager.getServerTriggerAtTime. Otherwise the stored date is kept and the alarm fires
        // timeOffsetMinutes before it. With no stored date, no alarm is set at all.
        if(milSeconds > SUBSCRIPTION_CHECK_INTERVAL)
        {
            nextCheckDate = AppManager.getServerTriggerAtTime(currentDateTime);
            moPreferenceManager.setNextCheckDate(nextCheckDate);

            setSubscriptionAlarm(moContext, nextCheckDate.getMillis());
        }
        else
        {
            if(nextCheckDate != null)
            {
                setSubscriptionAlarm(moContext, nextCheckDate.minusMinutes(timeOffsetMinutes).getMillis());
            }
        }

        // Saves the last check date and any new next check date set above.
        moPreferenceManager.savePreference();

        return isSubscriptionValidOffline();
    }

	public boolean isSubscriptionValidOffline()
	{
		// Only a strictly positive count is valid: 0 means expired and -1 means nothing was ever
		// stored, so a device that never reached the server is invalid offline.
		boolean isValidOffline = false;

		int noOfDaysToExpire = moSharedPreferenceManager.getNoOfDaysToExpire();
		if (noOfDaysToExpire > 0)
        {
			isValidOffline = true;
		}
		
		return isValidOffline;
	}

	/**
	 * One helper per manager, used by CheckSubscriptionState when the server reports status -2.
	 */
	RegisterCustomerHelper loRegisterCustomerSubscritpion = new RegisterCustomerHelper();

	private class RegisterCustomerHelper
	{
		/**
		 * Sends the stored device token, purchase token, purchase state and subscription id, with
		 * an empty package name. A parsed response whose success flag is true stores the
		 * registration, the days to expire, the trial flag and the subscribed state. A false flag
		 * changes nothing and sends no mail; only an empty or unparsed response triggers the error
		 * email.
		 */
		public void RegisterCustomer()
		{			
			String inDeviceId = Common.getDeviceUniqueId(moContext),
				   inDeviceToken = moSharedPreferenceManager.getDeviceToken(),
				   inPurchaseToken,
				   inPackageName = "",
				   inSubscriptionId;
			
			int inPurchaseState;
			

			moSharedPreferenceManager.setDeviceToken(inDeviceToken);

			inPurchaseToken = moSharedPreferenceManager.getPurchaseToken();

			inPurchaseState = moSharedPreferenceManager.getPurchaseState();
			
			inSubscriptionId = moSharedPreferenceManager.getSubscriptionId();
			
			InappSubscritpionManager inAppPurchaseManager = new InappSubscritpionManager(moContext);
					
			String tmpStr = inAppPurchaseManager.getRegisterCustomerSubscritpionResponse(inDeviceId, inDeviceToken, inPurchaseToken, inPackageName, inPurchaseState, inSubscriptionId);
						
			Map<String, String> list = new HashMap<String, String>();
			if (tmpStr != null && !tmpStr.equals(""))
			{			
				list = inAppPurchaseManager.parseRegisterCustomerSubscritpion(tmpStr);
			}			
			
			Map<String, String> errorParams = new HashMap<String, String>();
			boolean isMailSent = false;
			if (list != null && list.size() > 0)
			{
				boolean flgIsSuccess = Boolean.parseBoolean(list.get(Constants.WebServiceResponse.RegisterCustomerSubscritpion.FLAG_IS_SUCCESS.toString()).toString());				

				String logMessage = "Webservice Response FlgIsSuccess:" + flgIsSuccess;
				
				int inNoOfDaysToExpire = Integer.parseInt(list.get(Constants.WebServiceResponse.RegisterCustomerSubscritpion.IN_NO_OF_DAYS_TO_EXPIRE.toString()).toString());
				
				logMessage = "Webservice Response NoOfDaysToExpire:" + inNoOfDaysToExpire;
				
				boolean flgIsTrialPeriod = Boolean.parseBoolean(list.get(Constants.WebServiceResponse.RegisterCustomerSubscritpion.FLAG_IS_TRIAL_PERIOD.toString()).toString());

				logMessage = "Webservice Response FlgIsTrialPeriod:" + flgIsTrialPeriod;				
				
				if(flgIsSuccess)
				{
					moSharedPreferenceManager.setIsCustomerRegisteredForSubscription(true);

					moSharedPreferenceManager.setNoOfDaysToExpire(inNoOfDaysToExpire);
					moSharedPreferenceManager.setIsTrialPeriod(flgIsTrialPeriod);
					moSharedPreferenceManager.setIsSubscribed(true);
				}
			}
			else
			{		
				// report the failed registration by error e-mail
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.DEVICE_ID.toString(), 
								Common.getDeviceUniqueId(moContext));
				
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.DEVICE_TOKEN.toString(), 
								moSharedPreferenceManager.getDeviceToken());
				
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.PURCHASE_TOKEN.toString(), 
								moSharedPreferenceManager.getPurchaseToken());
				
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.PURCHASE_STATE.toString(), 
								moSharedPreferenceManager.getPurchaseState() + "");
				
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.SUBSCRIPTION_ID.toString(), 
								moSharedPreferenceManager.getSubscriptionId());
				
				errorParams.put(Constants.SUBSCRIPTION.REGISTER_CUSTOMER.DEVICE_ID.toString(), 
								Common.getDeviceUniqueId(moContext));
				
				// The error mail carries the response map and the stored values that were sent
				// with the request.
				WebServiceCommunicator webServiceCommunicator = new WebServiceCommunicator(moContext);
				if(webServiceCommunicator != null)
				{
					isMailSent = webServiceCommunicator.sendErrorEmail(list.toString(), errorParams.toString()); 
				}
				
				if(!isMailSent)
				{
					String logMessage = "Webservice URL : http://webservice.example/WebService/AppWebService.asmx/" + WebService.METHODS.REGISTER_CUSTOMER_SUBSCRITPION;
					logMessage = "Parameter List : " +  errorParams.toString();
				}
			}
		}
	}

	/**
	 * Created fresh for each online check, so purchaseStatus stays 0 until initialize parses a
	 * response.
	 */
	class CheckSubscriptionState
	{		
		private int purchaseStatus;

		public CheckSubscriptionState()
		{
		}

		/**
		 * Status -2 is valid and registers the customer when not yet registered. Statuses 0 and -1
		 * are judged by days to expire. Any other status is invalid and clears the subscribed
		 * flag.
		 */
		public boolean isSubscriptionValid(DateTime deviceDateTime)
		{
			boolean isValidSubscription = true;
			switch(purchaseStatus)
			{
				case -2:
					// register the customer for the subscription if not done yet
					if(!moSharedPreferenceManager.getIsCustomerRegisteredForSubscription())
					{
						loRegisterCustomerSubscritpion.RegisterCustomer();
					}

					isValidSubscription = true;
					break;
				case 0:
				case -1:
					// Read back from preferences, where initialize has just stored
					// miNoOfDaysToExpire, so both hold the same number.
					int noOfDaysToExpire = moSharedPreferenceManager.getNoOfDaysToExpire();

					moPreferenceManager.setLastCheckDate(deviceDateTime);
			        moPreferenceManager.setNextCheckDate(AppManager.getServerTriggerAtTime(deviceDateTime));

					// The alert window is 2 to 5 days: 5 and 2 enter this branch, while 1 falls to
					// the final else. Once the alert flag is set, days inside the window also go
					// to the final else.
					if(((noOfDaysToExpire <= 5) && (noOfDaysToExpire > 1)) && !moPreferenceManager.isExpirationAlertSent())
					{
						// The expiration alert is sent only once

						if(mbIsTrialPeriod == false)
						{
							// add it no of days to expire in current date
							DateTime dueDate = new DateTime();

							// With 3 days left, the due date is today plus 3 days, formatted as
							// MM/dd/yyyy.
							dueDate = dueDate.plusDays(miNoOfDaysToExpire);
							String strExpirationDate = dueDate.toString("MM/dd/yyyy");					

							Thread expirationAlertThread = new ExpirationAlertThread(this, strExpirationDate);
							expirationAlertThread.start();							

							// The flag is set before the thread finishes, and
							// ExpirationAlertThread clears and saves it if the email fails. Trial
							// accounts never set it, so they re-enter this branch on every check
							// without sending anything.
							moPreferenceManager.setExpirationAlertSent(true);
						}

						isValidSubscription = true;
						moSharedPreferenceManager.setIsSubscribed(true);
					}					
					else if(noOfDaysToExpire <= 0)
					{
						String logMessage = "Expired Alert mbIsTrialPeriod: " + mbIsTrialPeriod;

						logMessage = "Expired Alert isExpirationNotificationSent: " + moPreferenceManager.isExpirationNotificationSent();

						// This block runs once per expiry because the flag is set and saved first.
						// mbIsExpired is set for trial accounts too, but only non-trial accounts
						// get the email and disableApplication.
						if(moPreferenceManager.isExpirationNotificationSent() == false)
						{
							moPreferenceManager.setExpirationNotificationSent(true);								

							moPreferenceManager.setLastCheckDate(deviceDateTime);
							moPreferenceManager.setNextCheckDate(null);
							moPreferenceManager.savePreference();

							((AppGlobalVariables)moContext.getApplicationContext()).mbIsExpired = true;

							if(mbIsTrialPeriod == false)
							{
								Thread expiredAccountThread = new ExpiredAccountThread(this);
								expiredAccountThread.start();
								
								AppManager.disableApplication(moContext);
							}
						}

						// Trial accounts stay valid and subscribed even after their days run out.
						if(mbIsTrialPeriod == true)
						{
							// a trial period stays valid after it expired
							isValidSubscription = true;
							moSharedPreferenceManager.setIsSubscribed(true);							
						}
						else
						{
							isValidSubscription = false;
							moSharedPreferenceManager.setIsSubscribed(false);
						}
					}
					else
					{
						// Reached with more than 5 days left, exactly 1 day left, or an alert
						// already sent; preferences are set up from the current device time and
						// the subscription stays valid.
						moPreferenceManager.setupPreferences(AppManager.getDeviceTime());
						
						isValidSubscription = true;
						moSharedPreferenceManager.setIsSubscribed(true);						
					}
					break;
				default:
					isValidSubscription = false;
					moSharedPreferenceManager.setIsSubscribed(false);					
			}

			return isValidSubscription;
		}

		/**
		 * Sends the device id and the stored subscription id with an empty package name. The
		 * response is parsed only when it contains the inStatus, inNoOfDaysToExpire and
		 * flgIsTrialPeriod elements; otherwise list stays empty and the offline rule decides.
		 */
		public void initialize()
		{			
			// Request the subscription status from the server
			String inDeviceId = Common.getDeviceUniqueId(moContext),
				   inSubscriptionId = moSharedPreferenceManager.getSubscriptionId(),
				   inPackageName = "";

			String logMessage = "Request Parameter DeviceId For CheckSubscription :" + inDeviceId;

			logMessage = "Request Parameter SubscriptionId For CheckSubscription :" + inSubscriptionId;

			InappSubscritpionManager inAppPurchaseManager = new InappSubscritpionManager(moContext);

			String tmpStr = inAppPurchaseManager.getCheckSubscritpionResponse(inDeviceId, inSubscriptionId, inPackageName);
			logMessage = "Check Subscription Response: " + tmpStr;

			Map<String, String> list = new HashMap<String, String>();

			if (tmpStr != null && !tmpStr.equals("")) 
			{
			     if(tmpStr.contains("<inStatus>") && 
			        tmpStr.contains("<inNoOfDaysToExpire>") && 
			        tmpStr.contains("<flgIsTrialPeriod>"))
			     {
                     // Parsing web service response
					 // if response contains above fields, we parse it.
					 list = inAppPurchaseManager.parseCheckSubscritpion(tmpStr);
			     }
			}

			if(list != null && list.size() > 0)
			{
                DateTime deviceDateTime = AppManager.getDeviceTime();
				purchaseStatus = Integer.parseInt(list.get(Constants.WebServiceResponse.CheckSubscription.IN_STATUS.toString()).toString());
				miNoOfDaysToExpire = Integer.parseInt(list.get(Constants.WebServiceResponse.CheckSubscription.IN_NO_OF_DAYS_TO_EXPIRE.toString()).toString());
				mbIsTrialPeriod = Boolean.parseBoolean(list.get(Constants.WebServiceResponse.CheckSubscription.FLAG_IS_TRIAL_PERIOD.toString()).toString());

				// The days and trial flag must be stored before isSubscriptionValid runs, because
				// it reads the days back from preferences.
				moSharedPreferenceManager.setNoOfDaysToExpire(miNoOfDaysToExpire);
				moSharedPreferenceManager.setIsTrialPeriod(mbIsTrialPeriod);				

				logMessage = "Webservice Response InAppPurchaseStatus : " + purchaseStatus;

				mbIsSubscriptionValid = isSubscriptionValid(deviceDateTime);
			}
			else
			{
				logMessage = "Check Subscription failed in schedual. Purchase State returned : " + purchaseStatus;
	
				mbIsSubscriptionValid = isSubscriptionValidOffline();
			}
		}
	}
	
	/**
	 * Runs on its own thread and shares moPreferenceManager with the checking code.
	 */
	class ExpirationAlertThread extends Thread
	{
		private String mstrDueDate = "";
		
		CheckSubscriptionState msCheckSubscriptionState;

		public ExpirationAlertThread(CheckSubscriptionState callingClass, 
									 String strDueDate)
		{
			msCheckSubscriptionState = callingClass;
			mstrDueDate = strDueDate;
		}

		public void run()
		{
			boolean isExpirationEmailSent = false;
			
			WebServiceCommunicator webServiceCommunicator = new WebServiceCommunicator(moContext);
			if(webServiceCommunicator != null)
			{
				isExpirationEmailSent = webServiceCommunicator.sendExpirationAlertEmail(mstrDueDate);
			}
		
			// Clearing and saving the flag lets the next check inside the alert window send the
			// alert again.
			if(!isExpirationEmailSent)
			{
				moPreferenceManager.setExpirationAlertSent(false);
				moPreferenceManager.savePreference();
			}
		}
	}

	class ExpiredAccountThread extends Thread
	{			
		CheckSubscriptionState msCheckSubscriptionState;		

		public ExpiredAccountThread(CheckSubscriptionState callingClass)
		{
			msCheckSubscriptionState = callingClass;			
		}

		public void run()
		{
			boolean isExpiredAccountEmailSent = false;
			
			WebServiceCommunicator webServiceCommunicator = new WebServiceCommunicator(moContext);
			if(webServiceCommunicator != null)
			{
				isExpiredAccountEmailSent = webServiceCommunicator.sendExpiredAccountEmail();
			}
		
			// The flag follows the email result and is saved. A failed send lets the next expired
			// check run the expiry block again, including disableApplication.
			if(isExpiredAccountEmailSent)
			{
				moPreferenceManager.setExpirationNotificationSent(true);
			}
			else
			{
				moPreferenceManager.setExpirationNotificationSent(false);		
			}							
			
			moPreferenceManager.savePreference();
		}
	}
	
}
