/*
 * Creates a group and a user through the command object chosen for this distribution, checks each
 * with getent, then deletes both and checks they are gone; the second test checks that
 * doesUserExist matches whole user names only. Each test runs only as root with useradd and
 * groupadd on the path, otherwise Assume skips it. Cleanup runs only once setup has built glc.
 */
package com.ibm.wizard.platform.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.UserSpecification;

import java.io.File;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command facade's user and group paths (useradd, groupadd, userdel, groupdel as root).
 * The user and group are removed afterwards in any case.
 */
public class GenericLinuxCommandsTest {

    private static final String USER = "lwtestuser";
    private static final String GROUP = "lwtestgrp";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GenericLinuxCommands glc;

    /**
     * Runs the text through sh -c and reads all of standard output before waitFor, then trims it;
     * the exit code is ignored and standard error is not read, so a missing getent entry comes
     * back as "".
     */
    static String sh(String cmd) throws Exception {
        Process p = new ProcessBuilder("sh", "-c", cmd).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    @Before
    public void asRoot() throws Exception {
        // A failed Assume in @Before skips the test rather than failing it, and glc stays null so
        // removeUserAndGroup does nothing.
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        Assume.assumeTrue(sh("command -v useradd groupadd").length() > 0);
        glc = new GenericLinuxCommands().returnCorrectDistribution();
    }

    @After
    public void removeUserAndGroup() throws Exception {
        if (glc != null)
            sh("userdel " + USER + "; groupdel " + GROUP);
    }

    @Test
    public void aUserAndAGroupAreAddedAndRemoved() throws Exception {
        GroupSpecification g = new GroupSpecification();
        g.setGroupName(GROUP);
        glc.createGroup(g);
        assertTrue(sh("getent group " + GROUP).startsWith(GROUP + ":"));

        File home = new File(tmp.getRoot(), "home");
        UserSpecification u = new UserSpecification();
        u.setUserName(USER);
        u.setUserFullName("LW Test's User");
        u.setHomeDirectory(home.getPath());
        u.setPassword("s3cret");
        glc.createUser(u);
        // The passwd record splits on colons: index 4 is the full-name field and index 5 the home
        // directory.
        String[] pw = sh("getent passwd " + USER).split(":");
        assertEquals("LW Test's User", pw[4]);
        assertEquals(home.getPath(), pw[5]);
        assertTrue(new File(home, ".").isDirectory());
        String hash = sh("getent shadow " + USER).split(":")[1];
        // SHA-512 crypt, which reads its salt from the whole string
        assertTrue(hash.startsWith("$6$"));
        // The stored hash given as the salt gives back the same hash only for the right password.
        assertEquals(UnixCrypt.crypt(hash, "s3cret"), hash);
        assertTrue(glc.doesUserExist(USER).startsWith(USER + ":"));

        glc.deleteUser(USER);
        glc.deleteGroup(GROUP);
        assertEquals("", sh("getent passwd " + USER));
        assertEquals("", sh("getent group " + GROUP));
    }

    @Test
    public void aUserThatIsNotThereIsNotFound() throws Exception {
        UserSpecification u = new UserSpecification();
        u.setUserName(USER);
        u.setHomeDirectory(new File(tmp.getRoot(), "home").getPath());
        glc.createUser(u);
        // a name that only starts another user's record is not that user
        assertEquals("", glc.doesUserExist(USER.substring(0, USER.length() - 1)));
        glc.deleteUser(USER);
        assertEquals("", glc.doesUserExist(USER));
    }
}
