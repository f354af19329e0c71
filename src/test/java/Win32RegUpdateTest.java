/*
 * Checks what the Win32RegUpdate bean does to uninstall entries in the registry. Before each test,
 * a system property points the file-backed registry implementation at a file in the temporary
 * folder, and a product.xml giving the product's display name is written. A Wizard with that
 * folder as its home then supplies the registry service. runRegUpdate executes the bean once
 * against that wizard. Each test seeds keys, runs the bean and reads the keys back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardEvent;
import com.installshield.wizard.platform.win32.StandInWin32RegistryServiceImpl;
import com.installshield.wizard.platform.win32.Win32RegistryService;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Win32RegUpdate run by a wizard whose services reach the stand-in Windows registry, with
 * $P(displayName) answered from the wizard's product definition.
 */
public class Win32RegUpdateTest {

    private static final String UNINSTALL = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
    /**
     * The product key's name matches the displayName written to product.xml.
     */
    private static final String PRODUCT = UNINSTALL + "\\Sample Console";
    private static final String LANGPACK = UNINSTALL + "\\TBSM Console Language Pack";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Wizard wizard;
    private Win32RegistryService registry;

    @Before
    public void wizardWithStandInRegistry() throws Exception {
        // Set before the Wizard is made, so its registry service reads and writes this file, which
        // is new for each test.
        System.setProperty(StandInWin32RegistryServiceImpl.FILE_PROPERTY, new File(tmp.getRoot(), "registry").getPath());
        FileWriter w = new FileWriter(tmp.newFile("product.xml"));
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<productTree><beans>"
            + "<item class=\"com.installshield.product.Product\"><beanId>product</beanId>"
            + "<displayName>Sample Console</displayName></item></beans><structure>-1</structure></productTree>\n");
        w.close();
        wizard = new Wizard();
        wizard.setHome(tmp.getRoot().getPath());
        registry = (Win32RegistryService) wizard.getServices().getService("win32RegistryService");
    }

    @After
    public void restore() {
        // Cleared so later tests in the same JVM do not reach this temporary file.
        System.clearProperty(StandInWin32RegistryServiceImpl.FILE_PROPERTY);
    }

    private void runRegUpdate() {
        Win32RegUpdate bean = new Win32RegUpdate();
        bean.setWizard(wizard);
        // The event carries the wizard, which the bean uses for its services and product
        // definition.
        bean.execute(new WizardBeanEvent(new WizardEvent(wizard), null));
    }

    @Test
    public void theLanguagePackTakesOverTheProductsUninstallEntry() throws Exception {
        // Only the product key exists and it has an uninstall string; after the run, that string
        // must sit under the language pack key, which also gets its display name, and the product
        // key must be gone.
        registry.createKey(4, UNINSTALL, "Sample Console");
        registry.setStringValue(4, PRODUCT, "UninstallString", false, "C:\\sample\\_uninst\\uninstaller.exe");
        runRegUpdate();
        assertEquals("C:\\sample\\_uninst\\uninstaller.exe", registry.getStringValue(4, LANGPACK, "UninstallString", false));
        assertEquals("TBSM Console Language Pack", registry.getStringValue(4, LANGPACK, "DisplayName", false));
        assertFalse(registry.keyExists(4, PRODUCT));
    }

    @Test
    public void withoutTheProductsKeyTheLanguagePackKeepsItsOwn() throws Exception {
        // Only the language pack key exists; the run keeps its uninstall string and still sets its
        // display name.
        registry.createKey(4, UNINSTALL, "TBSM Console Language Pack");
        registry.setStringValue(4, LANGPACK, "UninstallString", false, "C:\\langpack\\uninst.exe");
        runRegUpdate();
        assertEquals("C:\\langpack\\uninst.exe", registry.getStringValue(4, LANGPACK, "UninstallString", false));
        assertEquals("TBSM Console Language Pack", registry.getStringValue(4, LANGPACK, "DisplayName", false));
    }
}
