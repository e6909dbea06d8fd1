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
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class CredentialManager {

    private static final String TAG = "CredentialManager";    
    FileInputStream moFisCreadential;
    FileOutputStream moFosCreadential;
    Context moContext;
    DataObfuscator moDataObfuscator;
    private String    msPassword;
    String            msCreadentialFileName;

    public CredentialManager (Context context){
        moContext = context;
        msCreadentialFileName = moContext.getResources().getString(R.string.CREADENTIAL_FILE);
        moDataObfuscator = AppGlobalVariables.moDataObfuscator;
        if (moDataObfuscator == null) {
            moDataObfuscator = new DataObfuscator(new AESObfuscator(Constants.SALT, moContext.getPackageName(), AppManager.getDeviceId(moContext)));
        }
    }

    /**
     * Clears every field, so after this loadPassword and savePassword throw on the null context
     * and getPassword returns null.
     */
    public void commit () {
        moContext = null;
        moDataObfuscator = null;
        moFosCreadential = null;
        moFisCreadential = null;
        msCreadentialFileName = null;
        msPassword = null;
    }

    public String getPassword () {
        return msPassword;
    }

    /**
     * A missing file is only logged, and the password and global state stay as they were. Only the
     * first "Creadential" element is read.
     */
    public void loadPassword () {
        try {
            moFisCreadential = moContext.openFileInput(msCreadentialFileName);
            Document objDoc = XMLParser.XMLfromString(XMLParser.getXML(moFisCreadential));
            NodeList listLogin = objDoc.getElementsByTagName("Creadential");
            Element  objLogin = (Element)listLogin.item(0);
            setPassword(moDataObfuscator.unobfuscateData(XMLParser.getValue(objLogin, "Password"), ""));
            try {
                moFisCreadential.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when the file was opened and parsed, so the globals never change on a
            // missing file.
            updateGloableVariables();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void savePassword () {
        try {
            // MODE_PRIVATE replaces the whole file on each save.
            moFosCreadential = moContext.openFileOutput(msCreadentialFileName, Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(moFosCreadential, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "Creadential");
                    serializer.startTag("", "Password");
                        String sPassword = "";
                        if (msPassword != null) {
                            sPassword = msPassword;
                        }
                        serializer.text(moDataObfuscator.obfuscateData(sPassword));
                    serializer.endTag("", "Password");
                serializer.endTag("", "Creadential");
                serializer.endDocument();
                serializer.flush();
                moFosCreadential.close();
                // Skipped when any write step throws, so the globals change only after a complete
                // write.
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

    public void setPassword (String password) {
        msPassword = password;
    }

    public void setupPassword (String password) {
        setPassword(password);
        savePassword();
        commit();
    }

    public void updateGloableVariables() {
        AppGlobalVariables objAppGlobalVariables = (AppGlobalVariables) moContext.getApplicationContext();
        // Set to true whatever msPassword holds, including null.
        objAppGlobalVariables.mbIsCredentialsAvailable = true;
        objAppGlobalVariables.setPassword(msPassword);
    }
}
