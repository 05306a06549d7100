package guibasic;

import java.io.File;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs an external program and copies what it prints to System.out. */
public class LaunchExternalProgramUtil {

	/**
	 * Runs the command line dir + file.separator + cmd in the directory dir. Quoted pieces of the
	 * line (Windows) stay one argument. True only when the program exits with 0.
	 */
	public static boolean launchProgram(String dir, String cmd) {
		Vector args = new Vector();
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(dir + System.getProperty("file.separator") + cmd);
		while(m.find())
			args.add(m.group(1) != null ? m.group(1) : m.group(2));
		Process p;
		try {
			ProcessBuilder pb = new ProcessBuilder(args);
			pb.directory(new File(dir.replace("\"", "").trim()));
			pb.redirectErrorStream(true);
			p = pb.start();
		} catch (Exception e) {
			System.out.println("Could not run " + args + ": " + e.getMessage());
			return false;
		}
		final Process proc = p;
		Thread copier = new Thread() {
			public void run() {
				try {
					proc.getInputStream().transferTo(System.out);
				} catch (Exception e) {
					// the program ended or was stopped
				}
			}
		};
		copier.start();
		try {
			int rc = p.waitFor();
			copier.join();
			return rc == 0;
		} catch (InterruptedException e) {
			p.destroy();
			return false;
		}
	}
}
