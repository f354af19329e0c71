/*
 * Checks the services the framework picks on AIX by setting os.name to AIX around each test and
 * building local wizard services. One test joins a system util front to a file service that
 * redirects /etc/environment to a temporary file, then checks how variables are set, replaced and
 * deleted there. Another checks that the initialize service refuses a product install by a user
 * other than root but lets an uninstall go on. The last sets file modes through the file service
 * and compares them with what the file system reports, and it changes owner and group only when
 * run as root.
 */
package com.ibm.wizard.platform.aix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceDef;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.WizardServicesFactory;
import com.installshield.wizard.service.WizardServicesImpl;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;
import com.installshield.wizard.service.initialize.WizardInitializeService;
import com.installshield.wizard.service.system.GenericSystemUtilService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The AIX services as the framework chooses them when os.name is AIX.
 */
public class AixServicesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Saved in onAix and put back in restore, since the tests change both properties.
     */
    private String osName;
    private String userName;

    /** A front that offers the environment operations of the system util implementor. */
    public static class EnvironmentFront extends GenericSystemUtilService {
        /**
         * invokeImpl forwards the call, by name and parameter types, to the implementor behind
         * this front; Void.class marks that no value comes back.
         */
        public void setEnvironmentVariable(String name, String value) throws ServiceException {
            invokeImpl("setEnvironmentVariable", new Class[] { String.class, String.class },
                new Object[] { name, value }, Void.class);
        }

        public void deleteEnvironmentVariable(String name) throws ServiceException {
            invokeImpl("deleteEnvironmentVariable", new Class[] { String.class },
                new Object[] { name }, Void.class);
        }
    }

    /** The file service of the test: /etc/environment is a file of the test. */
    public static class TestRootFileService extends PureJavaFileServiceImpl {
        /**
         * Static because the framework creates this implementor from its class name, so the test
         * sets the file before building services.
         */
        static File environment;

        private static String map(String path) {
            // Only the exact path /etc/environment is redirected; every other path goes to the
            // real file system.
            return "/etc/environment".equals(path) ? environment.getPath() : path;
        }

        public boolean fileExists(String path) throws ServiceException {
            return super.fileExists(map(path));
        }

        public String[] readAsciiFile(String path) throws ServiceException {
            return super.readAsciiFile(map(path));
        }

        public void createAsciiFile(String path, String[] lines) throws ServiceException {
            super.createAsciiFile(map(path), lines);
        }
    }

    @Before
    public void onAix() {
        osName = System.getProperty("os.name");
        userName = System.getProperty("user.name");
        // Set before services are built, so the framework chooses AIX implementations.
        System.setProperty("os.name", "AIX");
    }

    @After
    public void restore() {
        System.setProperty("os.name", osName);
        System.setProperty("user.name", userName);
    }

    private static WizardServicesImpl services(ServicesDefinition def) {
        return WizardServicesFactory.createLocalWizardServices("", "", def, null, null);
    }

    @Test
    public void setsReplacesAndDeletesVariablesInEtcEnvironment() throws Exception {
        File env = tmp.newFile("environment");
        Files.write(env.toPath(), Arrays.asList("# set at boot", "PATH=/usr/bin:/etc",
            "NLSPATH=/usr/lib/nls/msg/%L/%N", "LANG=C"), StandardCharsets.UTF_8);
        TestRootFileService.environment = env;
        ServicesDefinition def = new ServicesDefinition();
        // The front has no implementor names of its own, so the implementor comes from the
        // platform choice.
        def.putService(new ServiceDef("systemUtilService", EnvironmentFront.class.getName(), new String[0]));
        // No front class, only the test's implementor, so file calls made for the system util pass
        // through the redirection.
        def.putService(new ServiceDef("fileService", null, new String[] { TestRootFileService.class.getName() }));

        EnvironmentFront su = (EnvironmentFront) services(def).getService("systemUtilService");
        su.setEnvironmentVariable("TEST_HOME", "/opt/test");
        su.setEnvironmentVariable("PATH", "/usr/bin:/opt/test/bin");
        su.deleteEnvironmentVariable("LANG");
        su.deleteEnvironmentVariable("NOT_SET");

        // Expected: the comment kept, PATH replaced where it stood, LANG removed, TEST_HOME
        // appended at the end, and the delete of NOT_SET changing nothing.
        assertEquals(Arrays.asList("# set at boot", "PATH=/usr/bin:/opt/test/bin",
            "NLSPATH=/usr/lib/nls/msg/%L/%N", "TEST_HOME=/opt/test"),
            Files.readAllLines(env.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesAProductInstallToUsersOtherThanRoot() throws Exception {
        WizardServicesImpl services = services(null);
        WizardInitializeService init = (WizardInitializeService) services.getService("wizardInitializeService");
        // Changed after the services exist, so the check reads user.name when wizardInitializing
        // runs.
        System.setProperty("user.name", "nobody");
        services.setValue("wizard.purpose", "product.install");
        try {
            // With purpose product.install this call must throw; reaching fail means the check let
            // the install through.
            init.wizardInitializing();
            fail("a product install by nobody went on");
        } catch (ServiceException e) {
            assertEquals(399, e.getErrorCode());
            assertEquals(3, e.getSeverity());
        }
        // The same user with purpose uninstall must not be refused, so this call must return
        // normally.
        services.setValue("wizard.purpose", "uninstall");
        init.wizardInitializing();
    }

    @Test
    public void readsAndSetsModeOwnerAndGroupThroughCommands() throws Exception {
        FileService fs = (FileService) services(null).getService("fileService");
        File f = tmp.newFile("file");
        FileAttributes attrs = new FileAttributes();
        // Owner rwx, group r-x and other --x, which is mode 751.
        attrs.setAttributeState(FileAttributes.OWNERREAD | FileAttributes.OWNERWRITE | FileAttributes.OWNEREXEC
            | FileAttributes.GRPREAD | FileAttributes.GRPEXEC | FileAttributes.OTHREXEC, true);
        fs.setFileAttributes(f.getPath(), attrs);
        assertEquals("rwxr-x--x", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
        // Read back through the file service, the mode's text form carries a leading '-'.
        assertEquals("-rwxr-x--x", fs.getFileAttributes(f.getPath()).toString());

        // set-group-id and sticky bits still show group and other execute
        assertEquals(0, new ProcessBuilder("chmod", "2751", f.getPath()).start().waitFor());
        assertEquals("-rwxr-x--x", fs.getFileAttributes(f.getPath()).toString());
        File dir = tmp.newFolder("shared");
        assertEquals(0, new ProcessBuilder("chmod", "1777", dir.getPath()).start().waitFor());
        // Mode 1777 on a directory reads back as full rights for all, and its text still starts
        // with '-'.
        assertEquals("-rwxrwxrwx", fs.getFileAttributes(dir.getPath()).toString());

        // Changing owner and group needs root, so the rest is skipped for any other user; userName
        // is the name saved before the test.
        Assume.assumeTrue("root".equals(userName));
        fs.setFileOwner(f.getPath(), "daemon");
        fs.setFileOwnerGroup(f.getPath(), "daemon");
        // Read through NIO so the change is checked apart from the file service that made it.
        PosixFileAttributes pa = Files.readAttributes(f.toPath(), PosixFileAttributes.class);
        assertEquals("daemon", pa.owner().getName());
        assertEquals("daemon", pa.group().getName());
    }
}
