/*
 * Chooses a launch command by the os.name prefix (rundll32 on Windows, open on Mac, xdg-open
 * elsewhere) and starts it without waiting; failures are only printed.
 */
package guibasic;

/** Opens a URL in the system's browser. */
public class BrowserControl {

	public static void displayURL(String url) {
		String os = System.getProperty("os.name");
		String[] cmd;
		if(os.startsWith("Windows"))
			cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		else if(os.startsWith("Mac"))
			cmd = new String[] {"open", url};
		else
			cmd = new String[] {"xdg-open", url};
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (Exception e) {
			System.out.println("Could not open the browser for " + url + ": " + e);
		}
	}
}
