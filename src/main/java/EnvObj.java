/*
 * Base for the fixed tiles of the level grid, each covering one cell of level.spaceSize() pixels
 * at gridLoc. Construction asks the subclass for its wall flag, type number and image name, then
 * applies the requested quarter turns. A moving FreeObj calls enterFreeObj on nearby cells, where
 * corner tests pick the side that was crossed and dispatch to the subclass's collide handlers. The
 * level field is static, so all tiles share whichever level the latest constructor received.
 * convertToInt and convertToObj pack and unpack type, subset and orientation in one int.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Graphics2D;

// Notes on sizes:
// All EnvObjs are the same size

public abstract class EnvObj extends Applet {
	
	// Constants
	protected static final int BLANK = 0;
	/**
	 * Type codes returned by objNum(); convertToInt places them above the low four bits, so EXIT
	 * contributes 32.
	 */
	protected static final int STARTLOC = 1;
	protected static final int EXIT = 2;
	protected static final int WALL = 3;	
	
	protected static final int SPIKES1 = 4;
	protected static final int SPIKES2ADJ = 5;
	protected static final int SPIKES2OP = 6;
	protected static final int SPIKES3 = 7;
	protected static final int SPIKES4 = 8;
	
	protected static final int SWITCH_REG = 9;
	protected static final int SWITCH_MODE = 10;
	
	protected static final int GATE = 11;
	
	protected static final int GATEEXTENSION = 99;
	
	// Rotation constants
	protected static final int ROT0 = 0;
	protected static final int ROT90 = 1;
	protected static final int ROT180 = 2;
	protected static final int ROT270 = 3;
	
	// Instance Variables
	protected static Level level;	// level at which object is located
	protected Location gridLoc;	// level grid of object
	protected boolean wallExists;		// marks if any wall exists on grid space
	protected boolean isStart;	// marks whether location is automated start position
	protected boolean isExit;	// marks whether location is automated exit position	
	protected boolean animate = false;
	protected int orientation = ROT0;	// rotation of object
	protected int objNum;	// defines type of object
	/**
	 * Kept to 0–3 by setSubset because it gets two bits in convertToInt.
	 */
	protected int subset = 0;	// refines type of object for objNum with multiple objects
	/**
	 * Animation frame; paint advances it once per call and wraps at the sprite's frame count.
	 */
	protected int frame = 0;
	protected String imageNameBase;
	
	//Constructors
	EnvObj(Level l, Location gridLoc) {
		initialize(l, gridLoc, ROT0);
	}	
	
	EnvObj(Level l, Location gridLoc, int orientation) {
		initialize(l, gridLoc, orientation);
	}	
	private void initialize(Level l, Location gridLoc, int orientation) {
		level = l;
		this.gridLoc = gridLoc;
		// These subclass hooks run before any subclass constructor body, so they may only set
		// EnvObj fields; Exit sets isExit after this returns.
		defineWallExists();
		defineObjNum();
		defineImageName();
		isStart = false;
		isExit = false;
		// Turns one step at a time, e.g. orientation 3 gives three RotateCW calls ending at
		// ROT270.
		for(int i=0; i<orientation; i++) {
			RotateCW();
		}
	}
	
	// Methods
	protected abstract int defineObjNum();
	
	protected abstract String defineImageName();
	
	/**
	 * Compares each of o's corners now and at prevLoc: a corner inside this cell whose previous
	 * position lay past one edge means o crossed that edge. Several handlers may run in one call
	 * when several corners are inside.
	 */
	public void enterFreeObj(FreeObj o) {
		Location TL = o.cornerTopLeft();
		Location TR = o.cornerTopRight();
		Location BL = o.cornerBottomLeft();
		Location BR = o.cornerBottomRight();
		Location prevLocTL = o.cornerTopLeft(o.prevLoc());
		Location prevLocTR = o.cornerTopRight(o.prevLoc());
		Location prevLocBL = o.cornerBottomLeft(o.prevLoc());
		Location prevLocBR = o.cornerBottomRight(o.prevLoc());
		
		// First check if cornerTopLeft is inRange
		if(inRange(TL)) {
			// A bottom hit is handled only when the cell below reports no wall.
			if(isRight(prevLocTL)) collideRight(o);
			else if(isBelow(prevLocTL) && !wallDown()) collideBottom(o);
		}
		
		// Then check if cornerTopRight is inRange
		if(inRange(TR)) {
			if(isLeft(prevLocTR)) collideLeft(o);
			else if(isBelow(prevLocTR) && !wallDown()) collideBottom(o);
		}
		
		// Then check if cornerBottomLeft is inRange
		if(inRange(BL)) {
			if(isAbove(prevLocBL)) collideTop(o);
			else if(isRight(prevLocBL)) collideRight(o);
		}
		
		// Then check if cornerBottomRight is inRange
		if(inRange(BR)) {
			if(isAbove(prevLocBR)) collideTop(o);
			else if(isLeft(prevLocBR)) collideLeft(o);
		}
	}
		
	protected abstract void collideTop(FreeObj o);
	
	protected abstract void collideBottom(FreeObj o);

	protected abstract void collideLeft(FreeObj o);

	protected abstract void collideRight(FreeObj o);
	
	public boolean inRange(Location loc) {
		// The cell spans gridLoc*size through (gridLoc+1)*size-1 inclusive; with 40-pixel spaces,
		// cell (2,1) covers x 80–119 and y 40–79.
		if(gridLoc.x()*level.spaceSize().x() <= loc.x() && loc.x() <= (gridLoc.x()+1)*level.spaceSize().x()-1 && gridLoc.y()*level.spaceSize().y() <= loc.y() && loc.y() <= (gridLoc.y()+1)*level.spaceSize().y()-1) return true;
		return false;
	}

	protected boolean isBelow(Location loc) {
		if(loc.y() >= (gridLoc.y()+1)*level.spaceSize().y()-1) return true;
		return false;
	}
	
	protected boolean isAbove(Location loc) {
		if(loc.y() <= (gridLoc.y())*level.spaceSize().y()) return true;
		return false;
	}

	protected boolean isRight(Location loc) {
		if(loc.x() >= (gridLoc.x()+1)*level.spaceSize().x()-1) return true;
		return false;
	}
	
	protected boolean isLeft(Location loc) {
		if(loc.x() <= (gridLoc.x())*level.spaceSize().x()) return true;
		return false;
	}
	
	public boolean wallRight() {
		return level.gridAtLoc(new Location(gridLoc.x()+1, gridLoc.y())).wallExists();
	}
	
	public boolean wallLeft() {
		return level.gridAtLoc(new Location(gridLoc.x()-1, gridLoc.y())).wallExists();
	}
	
	public boolean wallUp() {
		return level.gridAtLoc(new Location(gridLoc.x(), gridLoc.y()-1)).wallExists();
	}
	
	public boolean wallDown() {
		return level.gridAtLoc(new Location(gridLoc.x(), gridLoc.y()+1)).wallExists();
	}
	
	public int orientation() {
		return orientation;
	}
	
	public EnvObj setOrientation(int o) {
		// Values outside ROT0–ROT270 are ignored; otherwise it steps by RotateCW or RotateCCW
		// until orientation matches.
		if(o<ROT0 || o>ROT270) {
			return this;
		}
		while(orientation < o) {
			RotateCW();
		}
		while(orientation > o) {
			RotateCCW();
		}
		return this;
	}
	
	public int subset() {
		return subset;
	}
	
	public EnvObj setSubset(int sub) {
		// An out-of-range value leaves subset unchanged and only prints a message; this is still
		// returned so chained calls go on.
		if(sub>=0 && sub<=3) subset = sub;
		else System.out.println("ERROR: Subset must be between 0 and 3.");
		return this;
	}
	
	public String getSubsetMeaning(int subset) {
		return Integer.toString(subset);
	}
	
	public String getSubsetMeaning() {
		return getSubsetMeaning(subset);
	}
	
	public int objNum() {
		return objNum;
	}
			
	public Size Size() {
		return level.spaceSize();
	}
	
	Location getLoc() {
		return gridLoc;
	}
	
	Location pixLoc() {
		return new Location(gridLoc.x()*level.spaceSize().x(), gridLoc.y()*level.spaceSize().y());
	}
	
	// Rotates EnvObject Clockwise
	public void RotateCW() {
		orientation++;
		orientation %= 4;
	    if (orientation < 0) {
	        orientation += 4;
	    }
	}

	// Rotates EnvObject Counterclockwise
	public void RotateCCW() {
		// Java's remainder keeps the sign, so 0 becomes -1, -1 % 4 stays -1, and adding 4 gives 3.
		orientation--;
		orientation %= 4;
	    if (orientation < 0) {
	        orientation += 4;
	    }   
	}
	

	public void newGridLoc(Location gridLoc) {
		this.gridLoc = gridLoc;
	}
	
	protected abstract void defineWallExists();
	
	public boolean isStart() {
		return isStart;
	}

	public boolean isExit() {
		return isExit;
	}
	
	public boolean wallExists() {
		return wallExists;
	}
	
	public int convertToInt() {
		// GATE 11 with subset 2 and ROT90 packs as 11*16 + 2*4 + 1 = 185.
		return objNum*16 + subset*4 + orientation;
	}
	
	public EnvObj convertToObj(int info) {
		// Reverses convertToInt: 185 >> 4 is 11, (185 >> 2) % 4 is 2 and 185 % 4 is 1; the level
		// supplies the object for the type number and the chained setters finish it.
		return level.objNum(info >> 4).setSubset((info >> 2)%4).setOrientation(info%4);
	}

	public void startAnimation() {
	}
	
	public boolean getAnimate() {
		return animate;
	}
	
	public void paint(Graphics g) {
		paint(g, gridLoc.x() * level.spaceSize().width(), gridLoc.y() * level.spaceSize().height(), level.spaceSize().width(), level.spaceSize().height());
	}
	
	public void paint(Graphics g, int x, int y, int width, int height) {
		// The file name joins base name and orientation, e.g. Exit with 2 gives Exit2.gif; since
		// the frame advances once per paint, animation speed follows the repaint rate.
		Sprite s = Sprite.getSprite(defineImageName() + orientation + ".gif");
		frame++;
		if(frame >= s.frameCount()) frame = 0;
		s.draw((Graphics2D) g, x, y, frame);
	}

	public abstract String toString();
	

}
