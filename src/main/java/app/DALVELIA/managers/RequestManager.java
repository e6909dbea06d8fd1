package app.DALVELIA.managers;

import android.content.Context;
import android.util.Xml;

import app.DALVELIA.AppGlobalVariables;
import app.DALVELIA.R;
import app.DALVELIA.interfaces.Constants;
import app.DALVELIA.util.DataObfuscator;
import app.DALVELIA.util.XMLParser;

import com.android.vending.licensing.AESObfuscator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class RequestManager {

	private static final String TAG = "RequestManager";

	Context moContext;
	FileInputStream moFisRequest;
	FileOutputStream moFosRequest;
	String msRequestFileName;
	DataObfuscator moDataObfuscator;

	private int miHours;
	private int miMinutes;
	private String msReasonToDisable;
	private String msDeactivationCode;
	private boolean mbIsResponseReceived;
	private boolean mbIsCodeValid;
	private DateTime moReactivationDateTime;
	private DateTime moDeviceRequestDateTime;
	/**
	 * Written with Long.toString and read with Long.parseLong, so text such as "5400000"
	 * round-trips exactly.
	 */
	private long mlMillisRemainToReEnable;


	public RequestManager(Context context) {
		moContext = context;
		msRequestFileName = moContext.getResources().getString(
				R.string.REQUEST_FILE);
		moDataObfuscator = new DataObfuscator(new AESObfuscator(
				Constants.SALT, moContext.getPackageName(),
				AppManager.getDeviceId(moContext)));

		// Hours, minutes and the millisecond count start at 0, and the reason, code and request
		// time start as null.
		mbIsResponseReceived = false;
		mbIsCodeValid = false;
		moReactivationDateTime = null;
	}

	/**
	 * Releases the context, decoder, streams, file name, strings and dates; the counts and both
	 * flags keep their values. No load, save or updateGloableVariables may follow, since each
	 * needs the context.
	 */
	public void commit() {
		moContext = null;
		moDataObfuscator = null;
		moFosRequest = null;
		moFisRequest = null;
		msRequestFileName = null;
		msDeactivationCode = null;
		msReasonToDisable = null;
		moDeviceRequestDateTime = null;
		moReactivationDateTime = null;

	}

	public String getDeactivationCode() {
		return msDeactivationCode;
	}

	public int getHours() {
		return miHours;
	}

	public long getMillisRemainToReEnable() {
		return mlMillisRemainToReEnable;
	}
	
	public int getMinutes() {
		return miMinutes;
	}



	public DateTime getReactivationDateTime() {
		return moReactivationDateTime;
	}

	public String getReasonToDisable() {
		return msReasonToDisable;
	}

	public DateTime getRequestDateTime() {
		return moDeviceRequestDateTime;
	}



	public boolean isCodeValid() {
		return mbIsCodeValid;
	}

	public boolean isResponseReceived() {
		return mbIsResponseReceived;
	}

	/**
	 * A missing or unreadable file, or numbers that cannot be read back, leave fields as they were,
	 * and the application object is not updated.
	 */
	public void loadDisableRequest() {
		// Fields are assigned as each value is read, so a failure part-way through (for example
		// unparsable Minutes text) keeps the Hours just read, while the later fields and the
		// global copy stay as they were.
		try {
			moFisRequest = moContext.openFileInput(msRequestFileName);
			String sXMLContent = XMLParser.getXML(moFisRequest);
			Document doc = XMLParser.XMLfromString(sXMLContent);
			NodeList nodes = doc.getElementsByTagName("DisableRequest");
			Element eleDisReqs = (Element) nodes.item(0);

			String hours = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "Hours"), "");
			// Hours, Minutes and MillisRemainToReEnable have no empty-text branch: empty text
			// makes the parse throw NumberFormatException, which is caught below.
			setHours(Integer.parseInt(hours));

			String minutes = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "Minutes"), "");
			setMinutes(Integer.parseInt(minutes));

			String reasonToDiable = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "ReasonToDisable"), "");
			// Empty text is kept as "", not turned into null the way the date fields are.
			setReasonToDisable(reasonToDiable);

			String deactivationCode = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "DeactivationCode"), "");
			setDeactivationCode(deactivationCode);

			String isResponseReceived = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "IsResponseReceived"), "");
			setResponseReceived(Boolean.parseBoolean(isResponseReceived));

			String isCodeValid = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "IsCodeValid"), "");
			setCodeValid(Boolean.parseBoolean(isCodeValid));

			String resactivationDateTime = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "ReactivationDateTime"), "");
			// Empty text means no reactivation time and clears the field to null.
			if (resactivationDateTime.equals("")) {
				setReactivationDateTime(null);
			} else {
				setReactivationDateTime(DateTime.parse(resactivationDateTime));
			}

			String deviceRequestDateTime = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "RequestDateTime"), "");
			if (deviceRequestDateTime.equals("")) {
				setRequestDateTime(null);
			} else {
				setRequestDateTime(DateTime.parse(deviceRequestDateTime));
			}
			
			String millisRemainString = moDataObfuscator.unobfuscateData(
					XMLParser.getValue(eleDisReqs, "MillisRemainToReEnable"), "");
			long lMillisRemain = Long.parseLong(millisRemainString);
			setMillisRemainToReEnable(lMillisRemain);
			
			// An IOException from close skips the global update, even though every field has
			// already been read.
			moFisRequest.close();
			updateGloableVariables();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// A number this device cannot read back, e.g. after the device id changed.
			e.printStackTrace();
		}

	}

	public void saveDisableRequest() {
		// MODE_PRIVATE replaces any earlier file, so only the latest request is kept.
		try {
			moFosRequest = moContext.openFileOutput(msRequestFileName,
					Context.MODE_PRIVATE);
			try {
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(moFosRequest, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag("", "DisableRequest");
				serializer.startTag("", "Hours");
				serializer.text(moDataObfuscator.obfuscateData(Integer
						.toString(miHours)));
				serializer.endTag("", "Hours");
				serializer.startTag("", "Minutes");
				serializer.text(moDataObfuscator.obfuscateData(Integer
						.toString(miMinutes)));
				serializer.endTag("", "Minutes");
				serializer.startTag("", "ReasonToDisable");
				serializer.text(moDataObfuscator.obfuscateData(msReasonToDisable));
				serializer.endTag("", "ReasonToDisable");
				serializer.startTag("", "DeactivationCode");
				serializer.text(moDataObfuscator.obfuscateData(msDeactivationCode));
				serializer.endTag("", "DeactivationCode");
				serializer.startTag("", "IsResponseReceived");
				serializer.text(moDataObfuscator.obfuscateData(Boolean
						.toString(mbIsResponseReceived)));
				serializer.endTag("", "IsResponseReceived");
				serializer.startTag("", "IsCodeValid");
				serializer.text(moDataObfuscator.obfuscateData(Boolean
						.toString(mbIsCodeValid)));
				serializer.endTag("", "IsCodeValid");
				serializer.startTag("", "ReactivationDateTime");
				String sReActivationDate = "";
				if (moReactivationDateTime != null) {
					sReActivationDate = moReactivationDateTime.toString();
				}

				serializer.text(moDataObfuscator.obfuscateData(sReActivationDate));
				serializer.endTag("", "ReactivationDateTime");
				
				serializer.startTag("", "RequestDateTime");
				String sRequestDateTime = "";
				if (moDeviceRequestDateTime != null) {
					sRequestDateTime = moDeviceRequestDateTime.toString();
				}

				serializer.text(moDataObfuscator.obfuscateData(sRequestDateTime));
				serializer.endTag("", "RequestDateTime");
				
				serializer.startTag("", "MillisRemainToReEnable");
				String sMillisRemainToReEnable = Long.toString(mlMillisRemainToReEnable);
				serializer.text(moDataObfuscator.obfuscateData(sMillisRemainToReEnable));
				serializer.endTag("", "MillisRemainToReEnable");
				
				serializer.endTag("", "DisableRequest");
				serializer.endDocument();
				serializer.flush();
				moFosRequest.close();	
				// The application object is updated only after a complete write and close; any
				// caught exception skips it.
				updateGloableVariables();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setCodeValid(boolean bIsCodeValid) {
		mbIsCodeValid = bIsCodeValid;
	}

	public void setDeactivationCode(String sDeactivationCode) {
		msDeactivationCode = sDeactivationCode;
	}

	public void setHours(int iHours) {
		miHours = iHours;

	}

	public void setMillisRemainToReEnable(long lMillisRemainToReEnable) {
		mlMillisRemainToReEnable = lMillisRemainToReEnable;
	}

	public void setMinutes(int iMinutes) {
		miMinutes = iMinutes;
	}

	public void setReactivationDateTime(DateTime dtReactivationDateTime) {
		moReactivationDateTime = dtReactivationDateTime;
	}

	public void setReasonToDisable(String sReasonToDisable) {
		msReasonToDisable = sReasonToDisable;
	}

	public void setRequestDateTime(DateTime dtRequestDateTime) {
		moDeviceRequestDateTime = dtRequestDateTime;
	}

	public void setResponseReceived(boolean bIsResponseReceived) {
		mbIsResponseReceived = bIsResponseReceived;
	}

	public void updateGloableVariables() {
		// The application object must be an AppGlobalVariables, or this cast throws
		// ClassCastException.
		AppGlobalVariables applicationContext = (AppGlobalVariables) moContext
				.getApplicationContext();
		// The request is marked available whatever the field values are, including the zero and
		// null defaults.
		applicationContext.mbIsRequestAvailable = true;
		applicationContext.setHours(miHours);
		applicationContext.setMinutes(miMinutes);
		applicationContext.setReasonToDisable(msReasonToDisable);
		applicationContext.setDeactivationCode(msDeactivationCode);
		applicationContext.setResponseReceived(mbIsResponseReceived);
		applicationContext.setCodeValid(mbIsCodeValid);
		applicationContext.setReactivationDateTime(moReactivationDateTime);
		applicationContext.setRequestDateTime(moDeviceRequestDateTime);
		applicationContext.setMillisRemainToReEnable(mlMillisRemainToReEnable);

	}
}
