/*
 * Looks up one registered software object, keyed by a fixed UID, instance 1 and version 1.5,
 * through the wizard's registry service, and keeps its install location for later reads. execute
 * must run before getInstallLoc can return anything but the empty default. A null lookup result or
 * any exception leaves the stored location unchanged.
 */
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class BasePathCheck
extends WizardAction
{
  private static final String uid = "e4b34904b4672bcfc7f9fb779d8dcbce";
  private static final String major = "1";
  private static final String minor = "5";
  /**
   * Starts empty, so getInstallLoc returns an empty string until execute finds the object or
   * setInstallLoc is called.
   */
  private String installLoc = "";

  public void execute (WizardBeanEvent evt) 
  {
    SoftwareObjectKey key = new SoftwareObjectKey ();
    SoftwareVersion version = new SoftwareVersion ();

    version.setMajor(major);
    version.setMinor(minor);

    key.setUID(uid);
    key.setInstance(1);
    key.setVersion(version);

    SoftwareObject softObj = null;

    try 
    {
      RegistryService registryService = 
        (RegistryService) getService("registryService");

      softObj = registryService.getSoftwareObject(key);

      if (softObj == null) 
      {
        System.out.println("WARNING: SoftwareObject is null");
      } else 
      {
        installLoc = softObj.getInstallLocation();
      }
    } catch (Exception e) 
    {
      // Exceptions, including a failed service cast, are printed here rather than passed back to
      // the wizard.
      System.out.println("Trouble with RegistryService...");
      e.printStackTrace();
    }
  }

  public String getInstallLoc() 
  {
    return installLoc;
  }

  public void setInstallLoc(String installLoc) 
  {
    this.installLoc = installLoc;
  }
}
