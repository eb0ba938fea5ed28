/**
 * A cell that free objects pass through. Entering it works every Gate of its subset: the regular
 * switch opens them, the mode switch changes them.
 */
public class Switch extends EnvObj {

	protected boolean mode = false;	// false is the regular switch, true the mode switch

	// Constructors
	Switch(Level l, Location gridLoc) {
		super(l, gridLoc);
	}

	// Methods
	public Switch setMode(boolean m) {
		mode = m;
		defineObjNum();
		return this;
	}

	protected void defineWallExists() {
		wallExists = false;
	}

	protected int defineObjNum() {
		return (objNum = mode ? SWITCH_MODE : SWITCH_REG);
	}

	protected String defineImageName() {
		return (imageNameBase = mode ? "SwitchMode" : "Switch");
	}

	/**
	 * Works the gates once per entry: a corner of o is inside the cell now and none was at o.prevLoc().
	 */
	public void enterFreeObj(FreeObj o) {
		Location p = o.prevLoc();
		if(o.inCellOf(this) == null || inRange(o.cornerTopLeft(p)) || inRange(o.cornerTopRight(p))
				|| inRange(o.cornerBottomLeft(p)) || inRange(o.cornerBottomRight(p))) return;
		for(int x=0; x<level.grid().length; x++) {
			for(int y=0; y<level.grid()[x].length; y++) {
				EnvObj e = level.grid()[x][y];
				if(e.objNum() == GATE && e.subset() == subset) {
					if(mode) ((Gate) e).change();
					else ((Gate) e).open();
				}
			}
		}
	}

	protected void collideTop(FreeObj o) {
	}

	protected void collideBottom(FreeObj o) {
	}

	protected void collideLeft(FreeObj o) {
	}

	protected void collideRight(FreeObj o) {
	}

	public String toString() {
		return "s";
	}

}
