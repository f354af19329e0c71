/**
 * The verify class of the platform launcher (resource linuxppk/Verify.class, in no package).
 * The launcher runs it with a candidate JVM: it prints the value of each system property named
 * by its arguments, one per line (an empty line for one that is not set), so the launcher can
 * check that the JVM starts and has the properties a JVM file asks for.
 */
public class Verify {

    public static void main(String[] args) {
        // One line is printed per argument, in order, with "" for an unset property, so the
        // launcher can pair each line with its name.
        for (int i = 0; i < args.length; i++)
            System.out.println(System.getProperty(args[i], ""));
    }
}
