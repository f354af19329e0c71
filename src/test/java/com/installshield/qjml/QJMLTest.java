/*
 * Checks that QJML writes an object to XML and reads it back with the same values, and that bad
 * input is refused with a numbered error. The write happens in a child JVM, through the same entry
 * point a user would call. The factory class gives that child a product tree to write. The read
 * and the second write happen in this JVM, so the test compares two independent passes over one
 * document.
 */
package com.installshield.qjml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.installshield.product.Product;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.Installers;
import com.installshield.wizard.WizardTree;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * QJML: an object written by QJML.main (a child JVM) reads back with the same property values;
 * documents that do not parse or do not fit the schema, and classes with no schema, give their
 * error codes.
 */
public class QJMLTest
{
    /** The factory class given to QJML.main: a small product tree. */
    public static class ProductFactory extends ProductTree
    {
        /**
         * Builds the tree that QJML.main writes. It is reached only through its class name, which
         * the test passes to the child JVM.
         */
        public ProductFactory()
        {
            Product product = new Product();
            product.setBeanId("product");
            // The display name mixes characters that XML must escape (&, <, quotes) with non-ASCII
            // characters, so the round trip checks both escaping and UTF-8 encoding.
            product.setDisplayName("D\u00e9mo & <\"tools\"> \u4e2d\u6587");
            product.setSources(new String[] { "a.txt", "b/c.txt" });
            product.setDateBuilt(new Date(1000000000000L));
            SoftwareObjectKey key = new SoftwareObjectKey();
            key.setUID("0123456789abcdef");
            SoftwareVersion version = new SoftwareVersion();
            version.setMajor("1");
            version.setMinor("5");
            key.setVersion(version);
            product.setKey(key);
            Properties linux = new Properties();
            linux.put("icon", "demo.png");
            product.getExtendedProperties().put("linux", linux);
            ProductComponent files = new ProductComponent();
            files.setBeanId("files");
            files.setInstallLocation("lib");
            setBeans(new ProductBean[] { product, files });
            // The structure string is stored exactly as given, and after the read it is compared
            // only against this same text.
            setStructure("-1,0");
        }
    }

    /**
     * Not static, so each test gets its own folder, deleted after that test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAnObjectThatReadsBack() throws Exception
    {
        File out = new File(tmp.getRoot(), "product.xml");
        // The child JVM gets the factory class, the declared type and the output path; no console
        // input is given.
        Installers.Result r = Installers.java(null, "-cp", Installers.classPath(), "com.installshield.qjml.QJML",
                ProductFactory.class.getName(), ProductTree.class.getName(), out.getPath());
        assertTrue(r.toString(), out.isFile());
        // read as a plain product tree, so that every value comes from the document
        String xml = new String(Files.readAllBytes(out.toPath()), "UTF-8")
                .replace(" class=\"" + ProductFactory.class.getName() + "\"", "");
        // Because the class attribute is removed, QJML has to create the declared type,
        // ProductTree. If it were left in, the read would create the factory, whose constructor
        // sets every value itself.
        ProductTree tree = (ProductTree) QJML.read(new ByteArrayInputStream(xml.getBytes("UTF-8")), ProductTree.class);

        assertEquals(ProductTree.class, tree.getClass());
        assertEquals("-1,0", tree.getStructure());
        Product product = (Product) tree.getRoot();
        assertEquals("D\u00e9mo & <\"tools\"> \u4e2d\u6587", product.getDisplayName());
        assertArrayEquals(new String[] { "a.txt", "b/c.txt" }, product.getSources());
        assertEquals(new Date(1000000000000L), product.getDateBuilt());
        assertEquals("0123456789abcdef", product.getKey().getUID());
        assertEquals("5", product.getKey().getVersion().getMinor());
        assertEquals("demo.png", ((Properties) product.getExtendedProperties().get("linux")).getProperty("icon"));
        assertEquals("lib", ((ProductComponent) tree.getBean("files")).getInstallLocation());
        // and every other value: the object read writes the same document
        assertEquals(xml, QJML.express(tree, ProductTree.class));
    }

    @Test
    public void errorCodes() throws Exception
    {
        assertCode(3000, "<productTree><beans>", ProductTree.class);
        assertCode(3000, "not XML", ProductTree.class);
        assertCode(3002, "<wizardTree/>", ProductTree.class);
        assertCode(3002, "<productTree><nosuch>1</nosuch></productTree>", ProductTree.class);
        assertCode(3002, "<wizardTree><root><active>maybe</active></root></wizardTree>", WizardTree.class);
        assertCode(3002, "<wizardTree><root class=\"com.example.NoSuchBean\"/></wizardTree>", WizardTree.class);
        // QJMLTest has no QJML schema of its own, which gives the "no schema" code rather than a
        // parse or schema error.
        assertCode(1002, "<qJMLTest/>", QJMLTest.class);
    }

    /**
     * If the read succeeds, fail throws an AssertionError; this is not a QJMLException, so it
     * escapes the catch and the test fails. The message only has to start with the code's prefix.
     */
    private static void assertCode(int code, String xml, Class type) throws Exception
    {
        try {
            QJML.read(new ByteArrayInputStream(xml.getBytes("UTF-8")), type);
            fail("read " + xml);
        }
        catch (QJMLException e) {
            assertTrue(xml + ": " + e.getMessage(), e.getMessage().startsWith("QJML error " + code + ": "));
        }
    }
}
