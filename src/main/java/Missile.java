/**
 * Holds one status flag, set to true on construction.
 */
public class Missile {
boolean status;
	public Missile() {
		status=true;
	}

}
