import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

import javax.swing.JOptionPane;

/**
 * This bean updates the Windows uninstall registry entries for the
 * TBSM Console Language Pack.
 * 
 */
public class Win32RegUpdate extends WizardAction {
   
  /**
   * Build process for this bean. A required service called win32RegistryService is 
   * registered.
   */
  public void build (WizardBuilderSupport builder) {
    builder.putRequiredService("win32RegistryService");
  }
  
  /**
   * Execution process for this bean. The bean creates the
   * TBSM Console Language Pack key, copies the UninstallString from the
   * key named after the product display name to it, and deletes that key
   * from the "SOFTWARE\Microsoft\Windows\CurrentVersion\Uninstall" path.
   */
  public void execute (WizardBeanEvent evt) {        
    // The product's own uninstall key, named after the resolved displayName property.
    String uninstallpath = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\"
                           + resolveString("$P(displayName)");
    String softwarecompname = resolveString("$P(displayName)");    
    // Fixed key that takes over the uninstall entry under a language-pack name.
    String LanguagePackRegKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\"
                                + "TBSM Console Language Pack";
    String win32UninstallPath = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
    
    try {      
      Win32RegistryService win32svc = (Win32RegistryService) getService("win32RegistryService");      
      
      // 4 selects the registry root that holds the Uninstall keys
      win32svc.createKey(4, win32UninstallPath, "TBSM Console Language Pack");
            
      win32svc.setStringValue(4, LanguagePackRegKey, 
         "DisplayName", false, "TBSM Console Language Pack");
                
      // The UninstallString is copied only when the product key exists, and that key is deleted
      // only after the copy is done.
      if( win32svc.keyExists(4,uninstallpath)!=false ) {                
        win32svc.setStringValue(4, LanguagePackRegKey, "UninstallString",
          false, win32svc.getStringValue(4, uninstallpath, "UninstallString", false));
        // Deleting before the copy would lose the UninstallString. The key name must equal the
        // last path part of uninstallpath.
        win32svc.deleteKey(4, win32UninstallPath, softwarecompname, false);
      }
      else        
        win32svc.setStringValue(4, LanguagePackRegKey, "UninstallString",
          false, win32svc.getStringValue(4, LanguagePackRegKey, 
            "UninstallString", false));       
    }
    catch (ServiceException e) {
      // Registry failures are shown to the user and not rethrown, so the wizard goes on.
      javax.swing.JOptionPane.showMessageDialog(null, e.toString());
    }   
  }
}
