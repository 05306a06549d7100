import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/** Coastline shapes from a file of "longitude latitude" lines; any other line ends a shape. Read once per file. */
public class CoastlineInfo {

	private static HashMap instances = new HashMap();

	/** Each shape is a Vector of {longitude, latitude} points. */
	Vector shapes = new Vector();
	boolean valid = false;

	private CoastlineInfo(String file) {
		try {
			Vector shape = null;
			Iterator iter = Files.readAllLines(Paths.get(file)).iterator();
			while(iter.hasNext()) {
				String line = ((String) iter.next()).trim();
				if(line.length() == 0 || line.startsWith(">")) {
					shape = null;
					continue;
				}
				String[] t = line.split("\\s+");
				if(shape == null) {
					shape = new Vector();
					shapes.add(shape);
				}
				shape.add(new double[] {Double.parseDouble(t[0]), Double.parseDouble(t[1])});
			}
			valid = true;
		} catch (Exception e) {
			System.out.println("Could not read the coastline " + file + ": " + e);
		}
	}

	public static synchronized CoastlineInfo getInstance(String file) {
		CoastlineInfo c = (CoastlineInfo) instances.get(file);
		if(c == null) {
			c = new CoastlineInfo(file);
			instances.put(file, c);
		}
		return c;
	}

	public boolean isValid() {
		return valid;
	}

	/** The shapes with a point inside the stations' box widened by 5 degrees. */
	public Vector getCoastlineShapesWithinRange(StationInfo info) {
		double[] r = info.getRange(5);
		Vector result = new Vector();
		Iterator iter = shapes.iterator();
		while(iter.hasNext()) {
			Vector shape = (Vector) iter.next();
			for(int i = 0; i < shape.size(); i++) {
				double[] p = (double[]) shape.get(i);
				if(p[0] >= r[0] && p[0] <= r[1] && p[1] >= r[2] && p[1] <= r[3]) {
					result.add(shape);
					break;
				}
			}
		}
		return result;
	}
}
