import java.util.Vector;

/** The maps of RainfallProbWindow, each station coloured by its mean wet-day amount. */
public class RainfallAmountWindow extends RainfallProbWindow {

	private static final long serialVersionUID = 1L;

	RainfallAmountWindow(StationInfo info, OutputData data, Vector shapes, Object so) {
		super(info, data, shapes, so, true);
	}
}
