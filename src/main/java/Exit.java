// Notes on sizes:
// All EnvObjs are the same size

public class Exit extends EnvObj {

	// Constructors
	Exit(Level l, Location levLoc) {
		super(l,levLoc);
		// Runs after super because EnvObj's initialize sets isExit back to false, which would undo
		// an earlier assignment.
		initializeExit();
	}

	Exit(Level l, Location levLoc, int orientation) {
		super(l,levLoc, orientation);
		initializeExit();
	}

	// Methods
	private void initializeExit() {
		isExit = true;
	}
	
	protected void defineWallExists() {
		wallExists = false;
	}
	
	protected String defineImageName() {
		return imageNameBase = "Exit";		
	}
	
	protected int defineObjNum() {
		return objNum = EXIT;
	}
	
	// Marks a Player as finished
	private void finished(FreeObj o) {
		// Only players are marked; other free objects are ignored.
		if(o.isPlayer()) ((Player) o).setFinished(true);
	}
	
	public Location exitPixCenter() {
		// Cell centre in pixels: grid (3,2) with 40-pixel spaces gives (140,100).
		return new Location((int) ((gridLoc.x() + 0.5)*level.spaceSize().x()), (int) ((gridLoc.y() + 0.5)*level.spaceSize().y()));
	}

	/**
	 * All four handlers are empty, so objects pass through the exit cell.
	 */
	protected void collideTop(FreeObj o) {
	}

	protected void collideBottom(FreeObj o) {
	}

	protected void collideLeft(FreeObj o) {
	}

	protected void collideRight(FreeObj o) {
	}
	
	public void startAnimation() {
		animate = true;
	}
	
	public String toString() {
		return "E";
	}
}
