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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

public class ConfigurationManager {

    private static final String TAG = "ConfigurationManager";

    /**
     * Opened in loadApplicationSettings and saveAplicationSettings respectively and kept as fields
     * between those steps.
     */
    FileInputStream moFisConfiguration;
    FileOutputStream moFosConfiguration;
    private boolean mbIsGPSDataCheckOn;
    private boolean mbIsCarModeEnabled;
    private boolean mbIsOutgoingCallsBlocked;
    private boolean mbIsTextingLimitEnabled;
    /**
     * Taken from the CONFIGURATION_FILE string resource, so load and save always use the same
     * file.
     */
    String msConfigurationFileName;
    private String msBlockApps;
    private String msChildName;
    private String msParentEmailAddress;
    private String msParentNumber1;
    private String msParentNumber2;

    private String msParentNumber3;
    private double mdCarModeSpeedLimit;
    private double mdOtherSpeed;
    private double mdTextingSpeedLimit;

    private int miMessageDelay;
    public ConfigurationManager(Context loContext)
    {
        moContext = loContext;
        msConfigurationFileName = moContext.getResources().getString(R.string.CONFIGURATION_FILE);
        moDataObfuscator = AppGlobalVariables.moDataObfuscator;
        if (moDataObfuscator == null){
            moDataObfuscator = new DataObfuscator(new AESObfuscator(Constants.SALT, moContext.getPackageName(), AppManager.getDeviceId(moContext)));
        }
    }

    /**
     * Writes nothing, despite its name. It only drops references, and the numeric and boolean
     * fields keep their values. A later load or save would dereference the null context.
     */
    public void commit()
    {
        moContext = null;
        moDataObfuscator = null;
        moFosConfiguration = null;
        moFisConfiguration = null;
        msChildName = null;
        msConfigurationFileName = null;
        msParentNumber3 = null;
        msParentNumber2 = null;
        msParentNumber1 = null;
        msBlockApps = null;
    }

    public String getBlockApps()
    {
        return msBlockApps;
    }

    public double getCarModeSpeedLimit()
    {
        return mdCarModeSpeedLimit;
    }

    public String getChildName()
    {
        return msChildName;
    }

    public int getMessageDelay()
    {
        return miMessageDelay;
    }

    public double getOtherSpeed()
    {
        return mdOtherSpeed;
    }

    public String getParentEmailAddress()
    {
        return msParentEmailAddress;
    }

    public String getParentNumber1()
    {
        return msParentNumber1;
    }

    public String getParentNumber2()
    {
        return msParentNumber2;
    }

    public String getParentNumber3()
    {
        return msParentNumber3;
    }

    public double getTextingSpeedLimit()
    {
        return mdTextingSpeedLimit;
    }

    public boolean isCarModeEnabled()
    {
        return mbIsCarModeEnabled;
    }

    public boolean isGPSDataCheckOn()
    {
        return mbIsGPSDataCheckOn;
    }

    public boolean isOutgoingCallsBlocked()
    {
        return mbIsOutgoingCallsBlocked;
    }

    public boolean isTextingLimitEnabled()
    {
        return mbIsTextingLimitEnabled;
    }

    /**
     * Only FileNotFoundException is caught: a missing file leaves the fields and globals
     * unchanged, while other exceptions such as a NumberFormatException from a bad number
     * propagate to the caller.
     */
    public void loadApplicationSettings()
    {
        try {
            Document xmlDoc;
            String lsCurrentSetting;

            double ldValue;
            ldValue = 0.0;

                moFisConfiguration = moContext.openFileInput(this.msConfigurationFileName);
                xmlDoc = XMLParser.XMLfromString(XMLParser.getXML(moFisConfiguration));

                // Reads from the first Settings element, which is the root that
                // saveAplicationSettings writes.
                Element loConfigNode = (Element) xmlDoc.getElementsByTagName("Settings").item(0);

                this.msChildName = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "ChildName"), "");
                setOutgoingCallsBlocked(Boolean.parseBoolean(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "IsOutgoingCallsBlocked"), "false")));
                setGPSDataCheckOn(Boolean.parseBoolean(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "IsGPSDataCheckOn"), "false")));
                setCarModeEnabled(Boolean.parseBoolean(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "IsCarModeEnabled"), "true")));

                lsCurrentSetting = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "CarModeSpeedLimit"), "0.0");

                // saveAplicationSettings writes a zero limit as empty text, and empty maps back to
                // 0.0 here. For example, 0.0 saves as "" and loads as 0.0, while 25.5 round-trips
                // through Double.toString and parseDouble.
                if (lsCurrentSetting.equals("")) {
                    ldValue = 0.0;
                } else {
                    ldValue = Double.parseDouble(lsCurrentSetting);
                }

                setCarModeSpeedLimit(ldValue);

                lsCurrentSetting = moDataObfuscator.unobfuscateData(
                        XMLParser.getValue(loConfigNode, "OtherSpeed"), "");

                if (lsCurrentSetting.equals("")) {
                    ldValue = 0.0;
                } else {
                    ldValue = Double.parseDouble(lsCurrentSetting);
                }

                setOtherSpeed(ldValue);


                setTextingLimitEnabled(Boolean.parseBoolean(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "IsTextingLimitEnabled"), "false")));

                lsCurrentSetting = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "TextingSpeedLimit"), "0.0");

                if (lsCurrentSetting.equals("")) {
                    ldValue = 0.0;
                } else {
                    ldValue = Double.parseDouble(lsCurrentSetting);
                }

                setTextingSpeedLimit(ldValue);

                // Parsed as an int, so a decimal or non-numeric value throws
                // NumberFormatException.
                setMessageDelay(Integer.parseInt(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "MessageDelay"), "0")));

                this.msParentEmailAddress = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "ParentEmailAddress"), "");
                this.msParentNumber1 = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "ParentNumber1"), "");
                this.msParentNumber2 = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "ParentNumber2"), "");
                this.msParentNumber3 = moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "ParentNumber3"), "");
                setBlockApps(moDataObfuscator.unobfuscateData(XMLParser.getValue(loConfigNode, "BlockApps"), ""));

                try {
                    moFisConfiguration.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // Reached only when the file opened and every value parsed, so the globals never
            // reflect a failed load.
            updateGloableVariables();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Element names and the Settings root must match those read in loadApplicationSettings, or a
     * value would not load back.
     */
    public void saveAplicationSettings()
    {
        try {
            // MODE_PRIVATE replaces any earlier file, so every field is written on each save.
            moFosConfiguration = moContext.openFileOutput(this.msConfigurationFileName, Context.MODE_PRIVATE);

            try {
                XmlSerializer serializer = Xml.newSerializer();

                serializer.setOutput(moFosConfiguration, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "Settings");

                serializer.startTag("", "ChildName");
                serializer.text(moDataObfuscator.obfuscateData(msChildName));
                serializer.endTag("", "ChildName");

                serializer.startTag("", "IsOutgoingCallsBlocked");
                serializer.text(moDataObfuscator.obfuscateData(Boolean.toString(mbIsOutgoingCallsBlocked)));
                serializer.endTag("", "IsOutgoingCallsBlocked");

                serializer.startTag("", "IsGPSDataCheckOn");
                serializer.text(moDataObfuscator.obfuscateData(Boolean.toString(mbIsGPSDataCheckOn)));
                serializer.endTag("", "IsGPSDataCheckOn");

                serializer.startTag("", "IsCarModeEnabled");
                serializer.text(moDataObfuscator.obfuscateData(Boolean.toString(mbIsCarModeEnabled)));
                serializer.endTag("", "IsCarModeEnabled");

                serializer.startTag("", "CarModeSpeedLimit");
                serializer.text(moDataObfuscator.obfuscateData((mdCarModeSpeedLimit == 0) ? "" : Double.toString(mdCarModeSpeedLimit)));
                serializer.endTag("", "CarModeSpeedLimit");

                serializer.startTag("", "OtherSpeed");
                serializer.text((mdOtherSpeed == 0) ? "" : moDataObfuscator.obfuscateData(Double.toString(mdOtherSpeed)));
                serializer.endTag("", "OtherSpeed");

                serializer.startTag("", "IsTextingLimitEnabled");
                serializer.text(moDataObfuscator.obfuscateData(Boolean.toString(mbIsTextingLimitEnabled)));
                serializer.endTag("", "IsTextingLimitEnabled");

                serializer.startTag("", "TextingSpeedLimit");
                serializer.text((mdTextingSpeedLimit == 0) ? "" : moDataObfuscator.obfuscateData(Double.toString(mdTextingSpeedLimit)));
                serializer.endTag("", "TextingSpeedLimit");

                serializer.startTag("", "MessageDelay");
                serializer.text(moDataObfuscator.obfuscateData(Integer.toString(miMessageDelay)));
                serializer.endTag("", "MessageDelay");

                serializer.startTag("", "ParentEmailAddress");
                serializer.text(moDataObfuscator.obfuscateData(msParentEmailAddress));
                serializer.endTag("", "ParentEmailAddress");

                serializer.startTag("", "ParentNumber1");
                serializer.text(moDataObfuscator.obfuscateData(msParentNumber1));
                serializer.endTag("", "ParentNumber1");

                serializer.startTag("", "ParentNumber2");
                serializer.text(moDataObfuscator.obfuscateData(msParentNumber2));
                serializer.endTag("", "ParentNumber2");

                serializer.startTag("", "ParentNumber3");
                serializer.text(moDataObfuscator.obfuscateData(msParentNumber3));
                serializer.endTag("", "ParentNumber3");

                serializer.startTag("", "BlockApps");
                serializer.text(moDataObfuscator.obfuscateData((msBlockApps == null) ? "" : msBlockApps));
                serializer.endTag("", "BlockApps");

                serializer.endTag("", "Settings");
                serializer.endDocument();
                // The flush pushes the serializer's buffered output into the stream before it is
                // closed.
                serializer.flush();

                moFosConfiguration.close();

                // The globals are updated only after every element was written and the file
                // closed. Any of the caught exceptions skips the update.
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

    public void setBlockApps(String fsBlockApps)
    {
        msBlockApps = fsBlockApps;
    }

    public void setCarModeEnabled(boolean fbIsCarModeEnabled)
    {
        mbIsCarModeEnabled = fbIsCarModeEnabled;
    }

    public void setCarModeSpeedLimit(double fdCarModeSpeedLimit)
    {
        mdCarModeSpeedLimit = fdCarModeSpeedLimit;
    }

    public void setChildName(String fsChildName)
    {
        msChildName = fsChildName;
    }

    public void setGPSDataCheckOn(boolean fbIsGpsDataCheckOn)
    {
        mbIsGPSDataCheckOn = fbIsGpsDataCheckOn;
    }

    public void setMessageDelay(int fiMessageDelay)
    {
        miMessageDelay = fiMessageDelay;
    }

    public void setOtherSpeed(double fdOtherSpeed)
    {
        mdOtherSpeed = fdOtherSpeed;
    }

    public void setOutgoingCallsBlocked(boolean fbIsOutgoingCallsBlocked)
    {
        mbIsOutgoingCallsBlocked = fbIsOutgoingCallsBlocked;
    }

    public void setParentEmailAddress(String fsParentEmialAddress)
    {
        msParentEmailAddress = fsParentEmialAddress;
    }

    public void setParentNumber1(String fsParentNumber1)
    {
        msParentNumber1 = fsParentNumber1;
    }

    public void setParentNumber2(String fsParentNumber2)
    {
        msParentNumber2 = fsParentNumber2;
    }

    public void setParentNumber3(String fsParentNumber3)
    {
        msParentNumber3 = fsParentNumber3;
    }

    public void setTextingLimitEnabled(boolean fbIsTextingLimitEnabled)
    {
        mbIsTextingLimitEnabled = fbIsTextingLimitEnabled;
    }

    public void setTextingSpeedLimit(double fdTextingSpeedLimit)
    {
        this.mdTextingSpeedLimit = fdTextingSpeedLimit;
    }

    /**
     * Requires the application context to be an AppGlobalVariables, or the cast throws. It copies
     * all fields, including values that were never loaded or set.
     */
    public void updateGloableVariables()
    {
        AppGlobalVariables loGlobals = (AppGlobalVariables)this.moContext.getApplicationContext();
        loGlobals.mbIsConfigAvailable = true;
        loGlobals.setChildName(this.msChildName);
        loGlobals.setOutgoingCallsBlocked(this.mbIsOutgoingCallsBlocked);
        loGlobals.setGPSDataCheckOn(this.mbIsGPSDataCheckOn);
        loGlobals.setCarModeEnabled(this.mbIsCarModeEnabled);
        loGlobals.setCarModeSpeedLimit(this.mdCarModeSpeedLimit);
        loGlobals.setOtherSpeed(this.mdOtherSpeed);
        loGlobals.setTextingLimitEnabled(this.mbIsTextingLimitEnabled);
        loGlobals.setTextingSpeedLimit(this.mdTextingSpeedLimit);
        loGlobals.setMessageDelay(this.miMessageDelay);
        loGlobals.setParentEmailAddress(this.msParentEmailAddress);
        loGlobals.setParentNumber1(this.msParentNumber1);
        loGlobals.setParentNumber2(this.msParentNumber2);
        loGlobals.setParentNumber3(this.msParentNumber3);
        loGlobals.setBlockApps(this.msBlockApps);
    }

    Context moContext;
    DataObfuscator moDataObfuscator;
}
