package app.DALVELIA.managers;

import android.content.Context;
import android.content.SharedPreferences;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.interfaces.Constants;
import app.DALVELIA.util.DataObfuscator;

import com.android.vending.licensing.AESObfuscator;


public class SharedPreferenceManager 
{		
	private static final String TAG = SharedPreferenceManager.class.getSimpleName();
	private static final String OBFUSCATE_PREF_LAST_GPS_STATUS = "lastGpsStatus";
	
	/**
	 * Either the application-wide instance from AppGlobalVariables or one built in the
	 * constructor; every encoded value written by this manager goes through whichever instance it
	 * holds.
	 */
	DataObfuscator moDataObfuscator;
	Context moContext = null;
	SharedPreferences moSharedPreferences = null;	
		
	public SharedPreferenceManager(Context context)
	{		
		moContext = context;
		// Always the application's default preferences file, whichever context is passed in, so
		// every instance reads and writes the same keys.
		moSharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(moContext.getApplicationContext());
		
		moDataObfuscator = AppGlobalVariables.moDataObfuscator;
		if(moDataObfuscator == null)
		{
			moDataObfuscator = new DataObfuscator(new AESObfuscator(Constants.SALT, 
																	moContext.getPackageName(), 
																	AppManager.getDeviceId(moContext)));
		}
	}

	public boolean getIsSubscribed()
	{
		return moSharedPreferences != null ? moSharedPreferences.getBoolean("is_subscribed", false) : false;		
	}

	public boolean getIsTrialPeriod()
	{
		return moSharedPreferences != null ? moSharedPreferences.getBoolean(Constants.WebServiceResponse.CheckSubscription.FLAG_IS_TRIAL_PERIOD.toString(), false) : false;		
	}

	public int getNoOfDaysToExpire()
	{
		// -1 means the key was never written or the manager was released; SubscriptionManager
		// treats any value not above zero as not valid offline.
		return moSharedPreferences != null ? moSharedPreferences.getInt(Constants.WebServiceResponse.CheckSubscription.IN_NO_OF_DAYS_TO_EXPIRE.toString(), -1) : -1;		
	}
	
	/**
	 * Call this last, because the manager cannot be reused afterwards.
	 */
	public void commit()
	{
		moContext = null;
		moSharedPreferences = null;		
		moDataObfuscator = null;
	}

	public void setIsSubscribed(boolean isSubscribed)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putBoolean("is_subscribed", isSubscribed);
			// SharedPreferences.Editor.commit writes synchronously and returns whether it
			// succeeded; that result is ignored here and in every other setter.
			editor.commit();
		}
	}

	public void setIsTrialPeriod(boolean isTrialPeriod)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putBoolean(Constants.WebServiceResponse.CheckSubscription.FLAG_IS_TRIAL_PERIOD.toString(), isTrialPeriod);
			editor.commit();
		}
	}

	public void setNoOfDaysToExpire(int noOfDaysToExpire)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putInt(Constants.WebServiceResponse.CheckSubscription.IN_NO_OF_DAYS_TO_EXPIRE.toString(), noOfDaysToExpire);
			editor.commit();
		}		
	}

	public void remove(String key)
	{
		// Unlike the other methods this has no null guard, so it must not be called after
		// commit().
		moSharedPreferences.edit().remove(key).commit();
	}

	public void setIsPurchased(boolean isPurchased)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putBoolean("is_purchased", isPurchased);
			editor.commit();
		}		
	}
	
	/**
	 * Returns a boxed Boolean that is null after commit(), so a caller that unboxes it directly
	 * would throw a NullPointerException.
	 */
	public Boolean getIsPurchased()
	{
		return moSharedPreferences != null ? moSharedPreferences.getBoolean("is_purchased", false) : null;		
	}
	
	public void setDeviceToken(String deviceToken)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putString(Constants.GCM.KEY_GCM_DEVICE_TOKEN, deviceToken);
			editor.commit();
		}				
	}

	public String getDeviceToken()
	{
		// An empty string when no token was stored; null only after commit().
		return moSharedPreferences != null ? moSharedPreferences.getString(Constants.GCM.KEY_GCM_DEVICE_TOKEN, "") : null;		
	}

	public void setSubscriptionId(String subscriptionId)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putString("subscription_id", subscriptionId);
			editor.commit();
		}		
	}

	public String getSubscriptionId()
	{
		return moSharedPreferences != null ? moSharedPreferences.getString("subscription_id", "") : null;		
	}

	public void setPurchaseToken(String purchaseToken)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putString("purchase_token", purchaseToken);
			editor.commit();
		}		
	}

	public String getPurchaseToken()
	{
		return moSharedPreferences != null ? moSharedPreferences.getString("purchase_token", "") : null;		
	}

	public void setIsCustomerRegisteredForSubscription(boolean isCustomerRegistered)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putBoolean("is_registered_for_subscription", isCustomerRegistered);
			editor.commit();
		}		
	}

	public Boolean getIsCustomerRegisteredForSubscription()
	{
		return moSharedPreferences != null ? moSharedPreferences.getBoolean("is_registered_for_subscription", false) : null;
	}

	public int getPurchaseState()
	{
		// -1 when no purchase state has been stored.
		return moSharedPreferences != null ? moSharedPreferences.getInt("purchase_state", -1) : -1;
	}

	public void setPurchaseState(int purchaseState)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putInt("purchase_state", purchaseState);
			editor.commit();
		}		
	}

	public void setLastGpsStatus(String status)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putString(OBFUSCATE_PREF_LAST_GPS_STATUS,
							 moDataObfuscator.obfuscateData(status));
			editor.commit();
		}		
	}

	public String getLastGpsStatus()
	{
		 return moSharedPreferences != null ? moDataObfuscator.unobfuscateData(moSharedPreferences.getString(OBFUSCATE_PREF_LAST_GPS_STATUS, null), null)
											: null;		
	}

	public Double getLastLatitude()
	{
		return moSharedPreferences != null ? Double.parseDouble(moDataObfuscator.unobfuscateData(moSharedPreferences.getString("lastLatitude", "0.0"), "0.0")) 
											  : null;
	}

	public Double getLastLongitude()
	{
		return moSharedPreferences != null ? Double.parseDouble(moDataObfuscator.unobfuscateData(moSharedPreferences.getString("lastLongitude", "0.0"), "0.0")) 
											  : null;
	}

	public void setLastLatitude(Double lastLatitude)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			// Stored as Double.toString text before encoding (for example 12.5 becomes "12.5"),
			// which is the form the getter parses back.
			editor.putString("lastLatitude", moDataObfuscator.obfuscateData(Double.toString(lastLatitude)));
			editor.commit();
		}		
	}

	public void setLastLongitude(Double lastLongitude)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			editor.putString("lastLongitude", moDataObfuscator.obfuscateData(Double.toString(lastLongitude)));
			editor.commit();
		}		
	}

	public Long getNextViolationLogSendingTime()
	{
		 Long result = null;
		 
		 String logTimeInMilliSeconds = null;
		 if(moSharedPreferences != null)
		 {
			 logTimeInMilliSeconds = moDataObfuscator.unobfuscateData(moSharedPreferences.getString("nextViolationLogSendingTime", null), null);
		 }
		
		 // Null when the key was never set; otherwise the decoded text must be a decimal long
		 // count of milliseconds, such as "1700000000000", or Long.parseLong throws.
		 if(logTimeInMilliSeconds != null)
		 {
	        result = Long.parseLong(logTimeInMilliSeconds);
		 }
		 
		 return result;
	}

	public void setNextViolationLogSendingTime(Long nextViolationLogSendingTime)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();						        
			// String.valueOf produces the decimal text that the matching getter parses with
			// Long.parseLong.
			editor.putString("nextViolationLogSendingTime", 
					         moDataObfuscator.obfuscateData(String.valueOf(nextViolationLogSendingTime)));
			editor.commit();
		}
	}

	public Long getLastViolationLogSentForDate()
	{
		 Long result = null;
		 
		 String logTimeInMilliSeconds = null;
		 if(moSharedPreferences != null)
		 {			 
			 logTimeInMilliSeconds = moDataObfuscator.unobfuscateData(moSharedPreferences.getString("lastViolationLogSentForDate", null), null);
		 }
		
		 if(logTimeInMilliSeconds != null)
		 {
	        result = Long.parseLong(logTimeInMilliSeconds);
		 }
		 
		 return result;
	}

	public void setLastViolationLogSentForDate(Long lastViolationLogSentForDate)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();	
			editor.putString("lastViolationLogSentForDate", moDataObfuscator.obfuscateData(String.valueOf(lastViolationLogSentForDate)));
			editor.commit();
		}
	}

	public AppAudioManager getAppAudioSettings()
	{
		// AppAudioManager.parse receives moContext and the decoded string, which is null when
		// nothing was stored.
		return moSharedPreferences != null ? AppAudioManager.parse(moContext, moDataObfuscator.unobfuscateData(moSharedPreferences.getString("AppAudioSettings", null), null)) : null;		
	}

	public void setAppAudioSettings(AppAudioManager appAudioManager)
	{
		if(moSharedPreferences != null)
		{
			SharedPreferences.Editor editor = moSharedPreferences.edit();
			// The stored text is appAudioManager's toString output, so that format must stay
			// readable by AppAudioManager.parse.
			editor.putString("AppAudioSettings", moDataObfuscator.obfuscateData(String.valueOf(appAudioManager)));
			editor.commit();
		}		
	}
}
