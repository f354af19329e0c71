package com.ibm.wizard.platform.aix;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.Product;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.actions.UninstallerArchive;
import com.installshield.product.service.registry.PureJavaRegistryServiceImpl;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

public class AixRegistryServiceImpl extends PureJavaRegistryServiceImpl
{
  private static final String copyright = "(C) Copyright Example Corporation 2000.";
  private static boolean usingAixRegistry = false;
  private static boolean noAixRegistryReported = false;

  // dummy parent/req objects for those objects that are not in filesets
  private Hashtable dummyVPD = new Hashtable();

  // native calls that add/remove software objects in the AIX VPD.
  private native int nativeVPDAdd(String productInfo);
  private native int nativeVPDDelete(String productInfo);
  private native int initRegistryJNI();

  public AixRegistryServiceImpl() throws ServiceException {
  }

  /**
   * Returns 5 when AixPlatformTools reports compatibility, otherwise 0.
   */
  public int getSystemCompatibility()
  {
    int compatibility = 0;

    if (AixPlatformTools.isCompatible()) {
      compatibility = 5;
    }  else {
      compatibility = 0;
    }

    AixPlatformTools.aixDebugLog(128,"getSystemCompatibility in RegistryService returning: " + compatibility);

    return compatibility;
  }

  protected void initialized()
  {
    // rc starts at 0, so the AixJNILoaded test on line 65 is what keeps the AIX registry off when
    // the library did not load.
    int rc = 0;
    super.initialized();

    try {
      AixPlatformTools.loadJNILibrary(getServices());
      // The native init is only called after the library loaded. Calling a native method without
      // it would throw UnsatisfiedLinkError.
      if ( AixPlatformTools.AixJNILoaded ) {
        rc = initRegistryJNI();
      }
      if ( rc == 0 && AixPlatformTools.AixJNILoaded) {
        usingAixRegistry = true;
        AixPlatformTools.aixDebugLog(16," Looks like AIX registry is enabled.");
      } else {
        AixPlatformTools.aixDebugLog(1,"ERROR: unable to create vendor database.");
        log(this, "wrn", "AixRegistryServiceImpl: Unable to initialize AIX  registry. ");
      }
      // This is skipped when an exception is thrown, so AixPlatformTools keeps its previous
      // setting.
      AixPlatformTools.setUseAixRegistry(usingAixRegistry);
    } catch ( Exception e ) {
      AixPlatformTools.aixDebugLog(1,"initialized: failed to call loadJNILibrary()"+e);
    }
  }

  /**
   * A null parents array throws NullPointerException in the log call before any work. Dummy keys
   * are never written to the registry.
   */
  public void addParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parents) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " addParentSoftwareObjects("+convertKeyToString(key)+","+parents.length+") in RegistryServices.");

    // nice diagnostic step to see what we've been given.
    for  ( int i = 0 ; i < parents.length; i++ ) {
      AixPlatformTools.aixDebugLog(16," Parent["+i+"]: "+convertKeyToString(parents[i]));
    }

    // if the object we are being asked to add parents to is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.addParentSoftwareObjects(key,parents);
    }
    AixPlatformTools.aixDebugLog(16, " - finish addParentSoftwareObjects()");
  }

  /**
   * A null array or a null entry throws NullPointerException while logging. Dummy keys are
   * skipped.
   */
  public void addRequiredSoftwareObjects(SoftwareObjectKey key, SoftwareObjectReference[] required) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " addRequiredSoftwareObjects("+convertKeyToString(key)+","+required.length+") in RegistryServices.");

    // nice diagnostic step to see what we've been given.
    for  ( int i = 0 ; i < required.length; i++ ) {
      AixPlatformTools.aixDebugLog(16," Required["+i+"]: "+convertKeyToString(required[i].getKey()));
    }

    // if the object we are being asked to add required SOs to is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.addRequiredSoftwareObjects(key,required);
    }
    AixPlatformTools.aixDebugLog(16, " - finish addRequiredSoftwareObjects()");
  }

  public int getInstalledInstance(SoftwareObjectKey key, String purpose) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " getInstalledInstance("+convertKeyToString(key)+","+purpose+") in RegistryServices.");

    int instance = super.getInstalledInstance(key,purpose);

    AixPlatformTools.aixDebugLog(16, "  - found instance: "+instance);

    return instance;
  }

  /**
   * Lookup order is the pure Java registry first, then the in-memory dummy list, then a ckprereq
   * check. The ckprereq check is tried only for instance 0. A missing object at any other instance
   * returns null.
   */
  public SoftwareObject getSoftwareObject(SoftwareObjectKey key) throws ServiceException
  {
    SoftwareObject object = null;
    AixPlatformTools.aixDebugLog(144, " getSoftwareObject("+convertKeyToString(key)+") in RegistryServices.");

    object = super.getSoftwareObject(key);

    if ( object == null ) {
      AixPlatformTools.aixDebugLog(16, "  - object not found.");
      // A dummy created by an earlier call is returned from the cache, so ckprereq runs at most
      // once per key.
      if ( dummyVPD.containsKey(key) ) {
        AixPlatformTools.aixDebugLog(16,"  - Already on dummy list.  Return it again.");
        object = (SoftwareObject)dummyVPD.get(key);
      } else {
        if ( key.getInstance() == 0 ) {
          // we have a possible dummy object situation.  Our ckprereq check on
          // the 0 instance will determine the total system's requirements.
          if ( isObjectInstalledOrSuperceeded(key) ) {
            AixPlatformTools.aixDebugLog(16,"  ckprereq satisfied it.");
            // instance 999 of this thing gets "installed" so it signifies that this is
            // actually available on the system.
            object = createDummyObject(key);
          } else {
            AixPlatformTools.aixDebugLog(16,"  ckprereq couldn't satisfy it.");
          }
        }
      }
    } else {
      AixPlatformTools.aixDebugLog(16, "  - object found: "+convertKeyToString(object.getKey()));
    }

    return(object);
  }

  public void initializeRegistry() throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144," initializeRegistry() in RegistryServices.");
    super.initializeRegistry();
  }

  /**
   * The same dummy rule applies as for adding parents. parents must be non-null.
   */
  public void removeParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parents) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " removeParentSoftwareObjects("+convertKeyToString(key)+","+parents.length+") in RegistryServices.");

    // nice diagnostic step to see what we've been given.
    for  ( int i = 0 ; i < parents.length; i++ ) {
      AixPlatformTools.aixDebugLog(16," Parent["+i+"]: "+convertKeyToString(parents[i]));
    }

    // if the object we are being asked to remove parents from is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.removeParentSoftwareObjects(key,parents);
    }
    AixPlatformTools.aixDebugLog(16, " - finish removeParentSoftwareObjects()");
  }

  /**
   * The same rules apply as for adding required objects.
   */
  public void removeRequiredSoftwareObjects(SoftwareObjectKey key, SoftwareObjectReference[] required) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " removeRequiredSoftwareObjects("+convertKeyToString(key)+","+required.length+") in RegistryServices.");

    // nice diagnostic step to see what we've been given.
    for  ( int i = 0 ; i < required.length; i++ ) {
      AixPlatformTools.aixDebugLog(16," Required["+i+"]: "+convertKeyToString(required[i].getKey()));
    }

    // if the object we are being asked to remove required SOs from is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.removeRequiredSoftwareObjects(key,required);
    }
    AixPlatformTools.aixDebugLog(16, " - finish removeRequiredSoftwareObjects()");
  }

  public void removeSoftwareObject(SoftwareObjectKey key) throws ServiceException
  {
    AixPlatformTools.aixDebugLog(144, " removeSoftwareObject("+convertKeyToString(key)+") in RegistryServices.");

    // This branch only logs. Removal continues below.
    if ( dummyVPD.containsKey(key) ) {
      // we should not be removing one of these from our dummy vpd list
      AixPlatformTools.aixDebugLog(16, "  - no work needed on this dummy entry.");
    }

    // since the super.removeSoftwareObject gets rid of our version of this
    // software object a copy of the key is needed for the AIX VPD removal
    SoftwareObjectKey tmp_key = (SoftwareObjectKey)key.clone();

    super.removeSoftwareObject(key);

    try {

	    // The VPD delete uses the cloned key and runs for every removal, dummy or not, while the
	    // AIX registry is enabled. Failures are only logged.
	    if ( useAixRegistry() ) {
		    if ( !vpdDel(tmp_key) ) {
		      AixPlatformTools.aixDebugLog(1, " VPDDEL: unable to remove objects from AIX VPD.");
		    }
	    }

    } catch (Exception exzpt) {
      AixPlatformTools.aixDebugLog(1, " EXCEPTION: caught from vpdDel.");
    }

  }

  /**
   * Dummy keys are not written and return null. Otherwise the pure Java registry is always
   * updated, and only then is the AIX VPD added to.
   */
  public SoftwareObjectKey setSoftwareObject(SoftwareObject object) throws ServiceException
  {
    SoftwareObjectKey obj_key = null;

    AixPlatformTools.aixDebugLog(144, " setSoftwareObject("+convertKeyToString(object.getKey())+") in RegistryServices.");
    AixPlatformTools.aixDebugLog(16, " - name: "+object.getDisplayName()+" - location: "+object.getInstallLocation()+" - status: "+object.getInstallStatus());

    SoftwareObjectKey key = object.getKey();

    // if the object we are being asked to set is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {

	    if ( !useAixRegistry() ) {
        // use the parent class only to add the SO to the vpd
        obj_key = super.setSoftwareObject(object);
      } else {

        // use the parent class only to add the SO to the vpd
        obj_key = super.setSoftwareObject(object);

        // now we have few more step to follow
        // add entry to AIX VPD for complete products only.
        if ( object.getInstallStatus() == 3 ) {
          // Only objects with install status 3 reach the VPD. VPD failures are logged as warnings
          // and never thrown to the caller.
          try {

		        // The inventory update casts to ProductBean. A non-ProductBean object lands in the
		        // catch below and is reported as a VPD exception even though the native add
		        // returned 0.
		        if ( !vpdAdd(object) ) {
		          AixPlatformTools.aixDebugLog(1, "VPDADD: unable to add objects to AIX VPD.");
              log(this, "wrn", "AixRegistryServiceImpl: Error attempting to modify AIX VPD.");
            } else {
              // update our local inventory of all software we have put in the VPD
              AixPlatformTools.modifyInventoryOfVPD((ProductBean)object,true);
            }

          } catch (Exception exzpt) {
            AixPlatformTools.aixDebugLog(1, " EXCEPTION: caught from vpdAdd.");
            log(this, "wrn", "AixRegistryServiceImpl: Exception attempting to modify AIX VPD.");
          }
        }
      }

    }

    return obj_key;
  }

  /**
   * oldParent must be non-null because its UID is logged first. Dummy keys are skipped.
   */
  public void updateParentSoftwareObject(SoftwareObjectKey key, SoftwareObjectKey oldParent)
  {
    AixPlatformTools.aixDebugLog(144, " updateParentSoftwareObject("+convertKeyToString(key)+","+oldParent.getUID()+") in RegistryServices.");

    // if the object we are being asked to update is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.updateParentSoftwareObject(key,oldParent);
    }
    AixPlatformTools.aixDebugLog(16, " - finish updateParentSoftwareObjects()");
  }

  /**
   * oldReq must be non-null because its UID is logged first. Dummy keys are skipped.
   */
  public void updateRequiredSoftwareObject(SoftwareObjectKey key, SoftwareObjectKey oldReq)
  {
    AixPlatformTools.aixDebugLog(144, " updateRequiredSoftwareObject("+convertKeyToString(key)+","+oldReq.getUID()+") in RegistryServices.");

    // if the object we are being asked to update is a fake object then
    // we aren't going to write anything to the database.
    if ( dummyVPD.containsKey(key) ) {
      AixPlatformTools.aixDebugLog(16,"  - no work needed on this dummy entry.");
    } else {
      super.updateRequiredSoftwareObject(key,oldReq);
    }
    AixPlatformTools.aixDebugLog(16, " - finish updateRequiredSoftwareObjects()");
  }

  // location of the vpd file managed by this service.
  public String getVPDFileName()
  {
    AixPlatformTools.aixDebugLog(144, "getVPDFileName() in RegistryServices.");
    // The same fixed path is always returned.
    return new String("/usr/lib/objrepos/vpd.properties");
  }

  /**
   * nativeVPDAdd returning 0 counts as success. Any other code returns false.
   */
  private boolean vpdAdd(SoftwareObject p) throws ServiceException {
    AixPlatformTools.aixDebugLog(16, " - vpdAdd() in RegistryServices.");
    boolean rc = false;
    String ret_mesg = "";
    int ret_code = 0;

    ret_code = nativeVPDAdd(convertSOToString(p,"|"));
    if ( ret_code == 0 ) {
      AixPlatformTools.aixDebugLog(16," - nativeVPDAdd worked rc: "+ret_code);
      rc = true;
    } else {
      AixPlatformTools.aixDebugLog(16," - nativeVPDAdd failed rc: "+ret_code);
      rc = false;
    }

    return rc;
  }

  /**
   * The record passed to nativeVPDDelete is just uid|version|instance. 0 counts as success.
   */
  private boolean vpdDel(SoftwareObjectKey p) throws ServiceException {
    AixPlatformTools.aixDebugLog(16, " - vpdDel() in RegistryServices.");
    boolean rc = false;
    String ret_mesg = "";
    int ret_code = 0;

    ret_code = nativeVPDDelete(convertKeyToString(p,"|"));
    if ( ret_code == 0 ) {
      AixPlatformTools.aixDebugLog(16," - nativeVPDDelete worked rc: "+ret_code);
      rc = true;
    } else {
      AixPlatformTools.aixDebugLog(16," - nativeVPDDelete failed rc: "+ret_code);
      rc = false;
    }

    return rc;
  }

  ////////////////////////////////////////
  //************************************//
  // Utility Methods                    //
  //************************************//
  ////////////////////////////////////////

  private String convertVersionToString(SoftwareVersion sv)
  {
    String ret_str = "0.0.0.0";

    if ( sv != null ) {
      ret_str = "";
      for ( int i = 0 ; i < 4; i++ ) {
        String tmp = null;
        switch(i) {
          case 0:
            tmp = sv.getMajor();
            break;
          case 1:
            tmp = sv.getMinor();
            break;
          case 2:
            tmp = sv.getMaintenance();
            break;
          case 3:
            tmp = sv.getUpdate();
            break;
          default:
            break;
        }
        if ( tmp != null && tmp.trim().length() != 0 ) {
          ret_str = ret_str+tmp;
        } else {
          ret_str = ret_str+"0";
        }
        if ( i < 3 )
          ret_str = ret_str+".";
      }
    }

    // Returned version looks like: "1.3.0.0"
    return ret_str;
  }

  // $delim is added after every element in the Software Object so
  // you can use more than 1 character for this delimiter as long
  // as the calling and receiving both know what to use.
  // for example convertSOToString(p,"*@*") would give you SO info
  // of : field1 *@* field2 *@* field3
  private String convertSOToString(SoftwareObject s, String delim) {
    String ret_str = "";
    boolean is_np = false;
    String is_c = "";

    // Only the first matching instanceof sets the type letter. If none matches, the type field is
    // empty and the object is handled as a non-product, so its parent UID is read.
    if ( s instanceof ProductComponent ) {
      is_c = "c";
    } else if ( s instanceof ProductFeature ) {
      is_c = "f";
    } else if ( s instanceof Product ) {
      is_c = "p";
      is_np = true;
    }

    // added delim after every element in SO
    ret_str = ret_str+convertKeyToString(s.getKey(),delim)+delim; // name & version & instance
    ret_str = ret_str+is_c+delim; // is_c
    ret_str = ret_str+s.getInstallLocation()+delim; // location

    // get the install location of the uninstaller
    String uninst_loc = null;

    // log the uninstaller launcher location from the product tree, if there is one
    ProductTree p_tree = ((GenericSoftwareObject)s).getProductTree();
    ProductBean uninst = p_tree.getUninstallerLauncher();
    if ( uninst != null && uninst.isActive() ) {
      String str = p_tree.getInstallLocation(uninst);
      AixPlatformTools.aixDebugLog(16," uninstaller launcher location: "+str);
    }

    // if the uninstaller location did not get set, set it to the uninstaller archive location
    if ( uninst_loc == null || uninst_loc.trim().length() == 0 ) {
      // the uninstaller archive top level object doesn't have an install location
      // so get it from the uninstaller actual archive.
      UninstallerArchive uA = p_tree.getUninstallerArchive();
      if ( uA != null ) {
        uninst_loc = FileUtils.createFileName(p_tree.getInstallLocation(uA),uA.getArchiveName());
      }
      AixPlatformTools.aixDebugLog(16," uninstaller archive location: "+uninst_loc);
    }

    // if the uninstaller install location isn't absolute then prepend the
    // location with the products install location.
    if ( !uninst_loc.startsWith("/") && !uninst_loc.startsWith("\\") ) {
      SoftwareObject o = s;
      while ( !(o instanceof Product) ) {
        // get the parent until you are at the top level product
        o = ((GenericSoftwareObject)o).getParent();
      }
      uninst_loc = o.getInstallLocation()+File.separator+uninst_loc;
      AixPlatformTools.aixDebugLog(16," uninstaller loc phase(4): "+uninst_loc);
    }

    AixPlatformTools.aixDebugLog(16," Attempting to add uninstaller 2nd try: "+uninst_loc);

    ret_str = ret_str+uninst_loc+delim; // uninstaller

    // added delim after every element in SO
    ret_str = ret_str+delim; // product key
    ret_str = ret_str+delim; // parent key
    ret_str = ret_str+delim; // feature key

    // Products get an empty parent UID field. Any other object must have a parent here.
    if ( is_np == false ) {
      ret_str = ret_str+((GenericSoftwareObject)s).getParent().getKey().getUID();
    }
    ret_str = ret_str+delim;

    // description
    String desc = s.getDescription();
    if ( desc != null && desc.trim().length() > 0 ) {
      ret_str = ret_str+desc;
    } else {
      ret_str = ret_str+"ISMP installed entry";
    }
    ret_str = ret_str+delim;

    // adding requires
    SoftwareObjectReference[] r = s.getRequired();
    // The count comes before the entries so the receiver knows how many fields follow. No
    // requirements writes "0".
    if ( r != null && r.length > 0 ) {
      ret_str = ret_str + r.length + delim;
      for ( int i = 0 ; i < r.length ; i++ )
      {
        ret_str = ret_str+r[i].getKey().getUID()+" "+convertVersionToString(r[i].getKey().getVersion())+delim;
        AixPlatformTools.aixDebugLog(16," - added req: "+r[i].getKey().getUID());
      }
    } else {
      ret_str = ret_str+"0"+delim;
    }

    // no exclusives
    ret_str = ret_str+delim;

    return ret_str;
  }

  // use the $delim when building up the string.  This will make it so
  // that you can have more than 1 character as a delimiter as long as
  // the calling and receiving functions know that it is all the same
  // thing.
  // for name : ODStest ver : 1.0.0.0 and instance : 12 with delim "*#*"
  // there would be a return string
  // of : ODStest*#*1.0.0.0*#*12
  private String convertKeyToString(SoftwareObjectKey key, String delim) {
    String ret_str = "";
    ret_str = ret_str+key.getUID()+delim;
    ret_str = ret_str+convertVersionToString(key.getVersion())+delim;
    ret_str = ret_str+key.getInstance();
    return ret_str;
  }

  private String convertKeyToString(SoftwareObjectKey key) {
    String ret_str = "(";
    ret_str = ret_str+key.getUID()+",";
    ret_str = ret_str+convertVersionToString(key.getVersion())+",";
    ret_str = ret_str+key.getInstance();
    ret_str = ret_str+")";
    return ret_str;
  }

  // report to the log that no metadata is getting created.
  // only report on the first time.
  private boolean useAixRegistry() {
    // The warning is logged only once for the whole class because both flags are static.
    if ( !usingAixRegistry ) {
      if ( !noAixRegistryReported ) {
        log(this, "wrn", "AixRegistryServiceImpl: This level of AIX prevents ISMP installed products from being stored in the AIX VPD.");
        noAixRegistryReported = true;
      }
    }
    return( usingAixRegistry );
  }

  // creates a dummy S/O with instance 999 and registers it under both the
  // 999 and the 0 instance of the given key.
  private SoftwareObject createDummyObject(SoftwareObjectKey key)
  {
    // The same object is stored under both the 999 and the 0 instance keys, and its parent is its
    // own 999 key. Entries already present are kept. Lookups depend on SoftwareObjectKey equality
    // between clones.
    GenericSoftwareObject o = new GenericSoftwareObject();
    SoftwareObjectKey dummy1 = (SoftwareObjectKey) key.clone();
    dummy1.setInstance(999);
    SoftwareObjectKey dummy_0 = (SoftwareObjectKey) key.clone();
    dummy_0.setInstance(0);

    // need to put the dummy key as the object's parent.
    o.setParents(new SoftwareObjectKey[]{dummy1});

    o.setKey(dummy1);

    if ( !dummyVPD.containsKey(dummy1) ) {
      dummyVPD.put(dummy1,o);
    }

    // if there isn't one at 0 put one there too
    if ( !dummyVPD.containsKey(dummy_0) ) {
      dummyVPD.put(dummy_0,o);
    }

    return o;
  }

  // return true/false on whether a S/O is installed or if something that
  // superceeds it has been installed on the system.
  private boolean isObjectInstalledOrSuperceeded(SoftwareObjectKey key)
  {
    boolean installed = false;
    AixPlatformTools.aixDebugLog(16, "isObjectInstalledOrSuperceeded("+convertKeyToString(key)+")");

    // we want to run it so it will tell us that this version of this thing is installed.
    try {
      String name = FileUtils.createTempFile();
      FileWriter fw = new FileWriter(name);
      AixPlatformTools.aixDebugLog(16, "   - Creating tmp file: "+name);
      fw.write("*prereq "+key.getUID()+" "+convertVersionToString(key.getVersion()));
      fw.flush();
      fw.close();

      // ckprereq is run by absolute path, independent of PATH.
      String cmd[] = { "/usr/sbin/ckprereq", "-f", name };

      // call the ckprereq command to see if it is installed on the system.
      AixExecCmd c = new AixExecCmd(cmd);

      if ( c.getResult() == 0 ) {
        installed = true;
        AixPlatformTools.aixDebugLog(16, "  - requisite on so("+convertKeyToString(key)+") satisfied.  rc: "+c.getResult());
      } else {
        AixPlatformTools.aixDebugLog(16, "  - requisite on so("+convertKeyToString(key)+") not satisfied.  rc: "+c.getResult());
      }

      // clean up after the temp file
      FileUtils.clearTempFile(name);
      File f = new File(name);
      f.delete();

    } catch ( Exception e ) {
      AixPlatformTools.aixDebugLog(1, "Unable to use ckprereq to see if something is installed\n"+e);
    }

    return( installed );
  }

  public void cleanup() throws ServiceException {
    super.cleanup();
  }

}
