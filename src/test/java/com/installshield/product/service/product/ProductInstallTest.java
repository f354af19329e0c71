package com.installshield.product.service.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The project's installer, built and run at the console: BasePathCheck finds the base product
 * in the software registry and offers its location as the destination; the chosen features
 * are installed there and registered, by their names as shown, in the user's vpd.properties.
 */
public class ProductInstallTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The registry entry of the base product BasePathCheck looks up, at the given location. */
    static String baseEntry(File location)
    {
        // The same text is written into vpd.properties before the run and must come back unchanged
        // on one line of the registry afterwards.
        return "e4b34904b4672bcfc7f9fb779d8dcbce|1|5| | | |1=tbsm|TBSM| | | | |" + location
            + "|0|0|0|0|false| |true|3|e4b34904b4672bcfc7f9fb779d8dcbce|1|5| | | |1";
    }

    @Test
    public void installsTheChosenFeaturesAtTheBaseProductsLocationAndRegistersThem() throws Exception
    {
        // base is not created here, so the run itself has to create the offered destination.
        File dir = tmp.newFolder(), home = tmp.newFolder(), base = new File(dir, "tbsm");
        String setup = new File(dir, "setup.jar").getPath();
        Installers.build(dir, "archive.name", setup);
        File vpd = new File(home, "vpd.properties");
        // Because the child runs with -Duser.home=home, this file is the registry it reads the
        // base product from and then writes to.
        Files.write(vpd.toPath(), (baseEntry(base) + "\n").getBytes());

        // the offered destination, create it, then untick all but Simplified Chinese, French
        // and Brazilian Portuguese
        Installers.Result r = Installers.java("\n\n1\n2\n4\n5\n6\n7\n0\n", "-Duser.home=" + home, "-jar", setup,
            "-console");
        assertTrue(r.toString(), r.out.contains("[" + base + "]"));
        assertTrue(r.toString(), r.out.contains("successfully installed"));

        // The two lists together hold the nine languages. The six numbers typed above untick
        // exactly the six in not.
        String[] installed = { "zh_CN", "fr", "pt_BR" }, not = { "ja", "ko", "zh_TW", "de", "es", "it" };
        for (int i = 0; i < installed.length; i++) {
            String name = "nls/" + installed[i] + "/tbsm_" + installed[i] + ".properties";
            // Each installed file must equal its source under installer/payload. The source path
            // is resolved from the project's root.
            assertEquals(name, new String(Files.readAllBytes(new File(Installers.ROOT, "installer/payload/"
                + installed[i] + "/tbsm_" + installed[i] + ".properties").toPath())),
                new String(Files.readAllBytes(new File(base, name).toPath())));
        }
        for (int i = 0; i < not.length; i++)
            assertFalse(not[i], new File(base, "nls/" + not[i]).exists());
        assertTrue(new File(base, "_uninst/uninstall.jar").isFile());

        // The registry is decoded as ISO-8859-1, the encoding of properties files. The leading
        // newline lets the first entry also be matched as "\n" + entry + "\n".
        String registry = "\n" + new String(Files.readAllBytes(vpd.toPath()), "8859_1");
        // Each component entry ends with the uninstaller's path and these flags.
        String uninstaller = "|" + new File(base, "_uninst/uninstall.jar") + "|true|3|";
        assertTrue(registry, registry.contains("\n" + baseEntry(base) + "\n"));
        assertTrue(registry, registry.contains("\ne1beda0b10f58bc6c03b1727c75da8eb|1|5| | | |1=langpack"
            + "|TBSM Java Console Language Pack 1.5| |IBM/Tivoli System Inc.| | |" + base + "|"));
        assertTrue(registry, registry.contains("\n32f40457ccb2bdcec768942733714254|1|5| | | |1=LANG_CHS"
            + "|Simplified Chinese Resources| | | | |" + base + "|0|0|1|e1beda0b10f58bc6c03b1727c75da8eb|1|5| | | |1|0"
            + "|false" + uninstaller));
        assertTrue(registry, registry.contains("\na56d51c743549704d8428b5d5538898e|1|5| | | |1=zh_CNFiles| | | | | |"
            + new File(base, "nls/zh_CN") + "|"));
        assertTrue(registry, registry.contains("=LANG_FRA|French Resources|"));
        assertTrue(registry, registry.contains("=LANG_PTB|Brazilian Portuguese Resources|"));
        assertFalse(registry, registry.contains("=LANG_JPN|"));
        // There is one line per entry, so any entry added or lost changes this count.
        assertEquals(registry, 8, registry.trim().split("\n").length);
    }
}
