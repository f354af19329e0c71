/*
 * Feeds REGEDIT4 text to Win32RegistryProcessor and reads the results back through the
 * win32RegistryService that the local wizard services return. That service keeps its data in the
 * file named by FILE_PROPERTY. The property points under the temporary folder during each test and
 * is cleared afterwards, so each test uses its own file.
 */
package com.installshield.wizard.platform.win32;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.installshield.wizard.service.WizardServicesFactory;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * REGEDIT4 text applied through the win32RegistryService that the framework gives, here the
 * stand-in registry.
 */
public class Win32RegistryProcessorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Win32RegistryService reg;

    @Before
    public void standInRegistry() throws Exception {
        System.setProperty(StandInWin32RegistryServiceImpl.FILE_PROPERTY, new File(tmp.getRoot(), "registry").getPath());
        reg = (Win32RegistryService) WizardServicesFactory.createLocalWizardServices("", "", null, null, null)
            .getService("win32RegistryService");
    }

    @After
    public void restore() {
        System.clearProperty(StandInWin32RegistryServiceImpl.FILE_PROPERTY);
    }

    @Test
    public void keysAndValuesOfAllTypesAreApplied() throws Exception {
        String text = "REGEDIT4\n\n"
            + "[HKEY_LOCAL_MACHINE\\SOFTWARE\\LW\\App]\n"
            + "\"Name\"=\"LW \\\"quoted\\\" app\"\n"
            + "\"Dir\"=\"C:\\\\Program Files\\\\LW\\\\\"\n"
            + "\"Path\"=\"%ProgramFiles%\\\\LW\"\n"
            + "\"Count\"=dword:0000002a\n"
            + "\"Bytes\"=hex:01,02,ff,\\\n  10\n"
            + "\"Expand\"=hex(2):41,00,42,00,00,00\n"
            + "\"Multi\"=hex(7):41,00,42,43,00,00\n"
            + "\"@\"=\"default\"\n"
            + "\"Gone\"=\"x\"\n"
            + "-\"Gone\"\n"
            + "[HKEY_CURRENT_USER\\Software\\LW\\Old]\n"
            + "-[HKEY_CURRENT_USER\\Software\\LW\\Old]\n";
        // The text is encoded as ISO-8859-1, one byte per character, before the processor parses
        // it.
        new Win32RegistryProcessor(new ByteArrayInputStream(text.getBytes("ISO-8859-1")), reg).process();

        String k = "SOFTWARE\\LW\\App";
        assertEquals("LW \"quoted\" app", reg.getStringValue(4, k, "Name", false));
        assertEquals("C:\\Program Files\\LW\\", reg.getStringValue(4, k, "Dir", false));
        // A quoted string holding %...% is expected to be stored as REG_EXPAND_SZ, with its text
        // unchanged.
        assertEquals(Win32RegistryService.REG_EXPAND_SZ, reg.getValueType(4, k, "Path"));
        assertEquals("%ProgramFiles%\\LW", reg.getStringValue(4, k, "Path", false));
        assertEquals(42, reg.get32BitValue(4, k, "Count"));
        // The trailing backslash carries the hex list on to the next, indented line, so all four
        // bytes form one value.
        assertArrayEquals(new byte[] { 1, 2, -1, 16 }, reg.getBinaryValue(4, k, "Bytes"));
        assertEquals("AB", reg.getStringValue(4, k, "Expand", false));
        assertArrayEquals(new String[] { "A", "BC" }, reg.getMultiStringValue(4, k, "Multi"));
        // The value written under the name "@" is read back under the empty name.
        assertEquals("default", reg.getStringValue(4, k, "", false));
        // Nine values are written and -"Gone" deletes one, leaving eight.
        assertEquals(8, reg.countValuesInKey(4, k));
        assertTrue(reg.keyExists(3, "Software\\LW"));
        // The -[...] line deletes the key just created but leaves its parent Software\LW in place.
        assertFalse(reg.keyExists(3, "Software\\LW\\Old"));
    }

    @Test
    public void aMalformedLineIsReportedWithItsNumber() throws Exception {
        String[][] cases = {
            { "\"v\"=dword:zz", "Error on line 3: Bad format for dword value: zz" },
            { "\"v\"=dword:1ffffffff", "Error on line 3: dword value 1ffffffff must be <= 4294967295 and >= 0." },
            { "\"v\"=\"unterminated", "Error on line 3: Missing a closing quote for the registry value v in key SOFTWARE\\X." },
        };
        for (int i = 0; i < cases.length; i++) {
            try {
                // This constructor takes the text itself as a String instead of a stream.
                new Win32RegistryProcessor("REGEDIT4\n[HKEY_LOCAL_MACHINE\\SOFTWARE\\X]\n" + cases[i][0] + "\n", reg).process();
                fail("accepted " + cases[i][0]);
            } catch (Win32RegistryException e) {
                assertEquals(cases[i][1], e.getMessage());
            }
        }
    }
}
