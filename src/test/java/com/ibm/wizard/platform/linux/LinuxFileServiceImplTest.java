/*
 * Checks the Linux file service that the services factory returns once os.arch is set to x86.
 * Class setup builds one local services object and looks up its file service, which every test
 * shares. Teardown puts os.arch back and shuts the services down. The tests set modes and times
 * through that service and compare them with what java.nio reads from disk. As root, they set
 * owner and group and read them back through nio and GenericLinuxCommands, and they check that bad
 * input raises ServiceException. The class is skipped unless os.name starts with Linux.
 */
package com.ibm.wizard.platform.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServicesFactory;
import com.installshield.wizard.service.WizardServicesImpl;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file service the framework chooses on Linux (os.arch "x86" stands in for an x86 host):
 * modes, times, owner and group go through libgenericlinuxcommands.so.
 */
public class LinuxFileServiceImplTest {

    /**
     * Holds the os.arch value from before setup so teardown can restore it; it stays null when
     * setup never got past the Linux assumption.
     */
    private static String arch;
    private static WizardServicesImpl services;
    private static FileService fs;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void chooseLinuxServices() throws Exception {
        // A failed assumption here skips every test before any property changes, so teardown finds
        // arch and services still null and does nothing.
        Assume.assumeTrue(System.getProperty("os.name").startsWith("Linux"));
        arch = System.getProperty("os.arch");
        // Set before the factory call, because the services are chosen when they are created.
        System.setProperty("os.arch", "x86");
        services = WizardServicesFactory.createLocalWizardServices("", "", null, null, null);
        fs = (FileService) services.getService("fileService");
    }

    @AfterClass
    public static void restore() {
        if (arch != null)
            System.setProperty("os.arch", arch);
        if (services != null)
            services.shutdown();
    }

    @Test
    public void anAmd64JvmIsAnX86Host() throws Exception {
        // Afterwards os.arch goes back to x86, not to the value saved in setup, so the other tests
        // keep seeing the value the services were created with.
        System.setProperty("os.arch", "amd64");
        try {
            // Passes only if an amd64 JVM is taken as compatible with any Linux and any
            // architecture.
            assertTrue(LinuxPlatform.isCompatibleWith(LinuxPlatform.LINUX_ANY, LinuxPlatform.ARCH_ANY));
        }
        finally {
            System.setProperty("os.arch", "x86");
        }
    }

    @Test
    public void modesAndTimesAreSetAndReadThroughTheNativeLibrary() throws Exception {
        File f = tmp.newFile("tool.sh");
        FileAttributes fa = new FileAttributes();
        // Owner read and write plus group read, and nothing for others, which nio shows as
        // rw-r-----.
        fa.setAttributeState(FileAttributes.OWNERREAD | FileAttributes.OWNERWRITE | FileAttributes.GRPREAD, true);
        fs.setFileAttributes(f.getPath(), fa);
        assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
        FileAttributes read = fs.getFileAttributes(f.getPath());
        assertTrue(read.getAttributeState(FileAttributes.GRPREAD));
        assertFalse(read.getAttributeState(FileAttributes.OTHRREAD));

        // Starting from rw-r-----, the expected rwxr-x--x shows that execute is added for owner,
        // group and others alike, even though others had no read.
        fs.setFileExecutable(f.getPath());
        assertEquals("rwxr-x--x", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));

        // 1000000000000 ms is expected back exactly from File.lastModified, with no rounding to
        // seconds.
        fs.setFileModified(f.getPath(), 1000000000000L);
        assertEquals(1000000000000L, f.lastModified());
    }

    @Test
    public void ownerAndGroupAreSetAndReadThroughTheNativeLibrary() throws Exception {
        // Only root can give a file to another user, so any other user skips this test.
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        File f = tmp.newFile("owned.txt");
        fs.setFileOwner(f.getPath(), "daemon");
        fs.setFileOwnerGroup(f.getPath(), "daemon");
        PosixFileAttributes pa = Files.readAttributes(f.toPath(), PosixFileAttributes.class);
        assertEquals("daemon", pa.owner().getName());
        assertEquals("daemon", pa.group().getName());
        // Reads owner and group straight from the native wrapper, as a second check beside nio.
        GenericLinuxCommands glc = new GenericLinuxCommands();
        assertEquals("daemon", glc.listContents(f.getPath(), GenericLinuxCommands.GETFILEOWNER));
        assertEquals("daemon", glc.listContents(f.getPath(), GenericLinuxCommands.GETFILEOWNERGROUP));
    }

    @Test
    public void anUnknownOwnerOrMissingFileIsAServiceException() throws Exception {
        File f = tmp.newFile("x.txt");
        try {
            fs.setFileOwner(f.getPath(), "no_such_user_lw");
            fail("unknown user accepted");
        } catch (ServiceException e) {
            // 315 is the error code this test expects the service to give for an owner name it
            // cannot resolve.
            assertEquals(315, e.getErrorCode());
        }
        try {
            fs.getFileAttributes(new File(tmp.getRoot(), "missing").getPath());
            fail("missing file has attributes");
        } catch (ServiceException e) {
            // The exception message must carry the system's "No such file" text; the message is
            // also the failure text.
            assertTrue(e.getMessage(), e.getMessage().indexOf("No such file") != -1);
        }
    }
}
