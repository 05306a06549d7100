/*
 * Loads station coordinates once in the constructor and answers position and bounding-box queries
 * by index. Lines with fewer than two fields are skipped, and any read or parse failure empties
 * the list, leaving zero stations instead of a partial set.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Vector;

/** Station positions from stationsInfo.txt: a line per station, "longitude latitude [name]". */
public class StationInfo {

	Vector stations = new Vector();

	StationInfo(String file) {
		try {
			Iterator iter = Files.readAllLines(Paths.get(file)).iterator();
			while(iter.hasNext()) {
				String[] t = ((String) iter.next()).trim().split("\\s+");
				if(t.length >= 2)
					stations.add(new double[] {Double.parseDouble(t[0]), Double.parseDouble(t[1])});
			}
		} catch (Exception e) {
			System.out.println("Could not read station information " + file + ": " + e);
			stations.clear();
		}
	}

	public int getNumStations() {
		return stations.size();
	}

	public double getLongitude(int i) {
		return ((double[]) stations.get(i))[0];
	}

	public double getLatitude(int i) {
		return ((double[]) stations.get(i))[1];
	}

	/** {min longitude, max longitude, min latitude, max latitude} of the stations, widened by margin degrees. */
	public double[] getRange(double margin) {
		// Starts inverted so the first station sets every bound; with no stations it is returned
		// still inverted. Example: longitudes 10 and 12 with margin 5 give r[0] = 5 and r[1] = 17.
		double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
		for(int i = 0; i < getNumStations(); i++) {
			r[0] = Math.min(r[0], getLongitude(i) - margin);
			r[1] = Math.max(r[1], getLongitude(i) + margin);
			r[2] = Math.min(r[2], getLatitude(i) - margin);
			r[3] = Math.max(r[3], getLatitude(i) + margin);
		}
		return r;
	}
}
