/**
 * Solid cell. A free object that runs into it is set just outside the side it hit and stops on
 * that axis; Spikes, Gate and GateExtension fall back on these hooks.
 */
public class Wall extends EnvObj {

	// Constructors
	Wall(Level l, Location gridLoc) {
		super(l, gridLoc);
	}

	Wall(Level l, Location gridLoc, int orientation) {
		super(l, gridLoc, orientation);
	}

	// Methods
	protected void defineWallExists() {
		wallExists = true;
	}

	protected int defineObjNum() {
		return (objNum = WALL);
	}

	protected String defineImageName() {
		return (imageNameBase = "Wall");
	}

	// Corners lie at pixLoc plus size and inRange is inclusive, so the object is left 1 pixel clear
	// of the top and left sides.
	protected void collideTop(FreeObj o) {
		o.setPixLocY(pixLoc().y() - o.pixSize().height() - 1);
		o.v().setY(0);
		o.land();
	}

	protected void collideBottom(FreeObj o) {
		o.setPixLocY(pixLoc().y() + level.spaceSize().y());
		o.v().setY(0);
	}

	protected void collideLeft(FreeObj o) {
		o.setPixLocX(pixLoc().x() - o.pixSize().width() - 1);
		o.v().setX(0);
	}

	protected void collideRight(FreeObj o) {
		o.setPixLocX(pixLoc().x() + level.spaceSize().x());
		o.v().setX(0);
	}

	public String toString() {
		return "#";
	}

}
