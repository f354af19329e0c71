/**
 * The small program that the test installer of src/test/resources/jvm installs and starts
 * through a launcher: prints the home of the JVM it runs with and its arguments.
 */
public class LaunchedProgram
{
    public static void main(String[] args)
    {
        // This shows which JVM the launcher chose. Each argument on its own line makes spaces
        // inside one visible.
        System.out.println("java.home=" + System.getProperty("java.home"));
        for (int i = 0; i < args.length; i++)
            System.out.println("arg=" + args[i]);
    }
}
