/*
 * Base for objects that move by pixels rather than sitting in a grid cell. Each tick, move saves
 * prevLoc, applies gravity and speed caps unless TOTALCONTROL is set, shifts pixLoc by the
 * velocity, lets the grid cells around the object resolve collisions through EnvObj.enterFreeObj
 * (gates also through checkGateCollision), then clamps to the level's pixel bounds. Corner
 * positions come from pixLoc and pixSize and drive every overlap test. Quarter turns of the level
 * remap position and velocity.
 */
import java.applet.Applet;
import java.awt.Graphics;

// Class for objects that are able to move freely about the level (i.e. not linked- in position to an EnvObj)

public abstract class FreeObj extends Applet {
	
	// Constants
	protected static final Location DEFLOC = new Location(200,200);
	protected static final double GRAV_SIZE_RATIO = 1.0/45;
	protected static final double MAXV_GRAV_RATIO = 5.5*2;
	protected static final double MAXV_X = 0.6;
	
	// Instance Variables
	protected Location pixLoc;
	/**
	 * Copy of pixLoc taken at the start of move, which EnvObj.enterFreeObj uses to see which side
	 * a corner came from.
	 */
	protected Location prevLoc;
	protected Size pixSize;
	protected Velocity v;
	/**
	 * Static, so all free objects share one level; each constructor and setLevel replace it.
	 */
	protected static Level level;
	protected boolean airborne = true;
	protected boolean TOTALCONTROL = false;
	protected boolean isPlayer = false;
	protected boolean dead = false;
	protected int grav;
	protected int maxVY;
	protected int maxVX;
	
	
	// Constructors
	FreeObj(Level l) {
		// level must be set before initialize, since defineSize and the gravity values read it.
		level = l;
		initialize();
	}
	
	FreeObj(Level l, Location pixloc) {
		// initialize has already placed the object at DEFLOC; the given location then replaces it.
		this(l);
		pixLoc = pixloc;
	}
	
	FreeObj(Level l, Location loc, Size pixSize) {
		this(l, loc);
		this.pixSize = pixSize;
	}
	
	protected abstract Size defineSize();
	
	// Methods
	private void initialize() {
		pixSize = defineSize();
		pixLoc = DEFLOC;		
		prevLoc = pixLoc;
		v = new Velocity(0,0);
		// With 45-pixel spaces: grav = 1 + 1 = 2, maxVY = 22, maxVX = (int)(22*0.6) = 13.
		grav = (int) (level.spaceSize().y()*GRAV_SIZE_RATIO) + 1;
		maxVY = (int) (grav*MAXV_GRAV_RATIO);
		maxVX = (int) (maxVY*MAXV_X);
	}
	
	public void move() {
		
		prevLoc = new Location(pixLoc.x(), pixLoc.y());
		// Reset every tick; it stays true unless the floor clamp below, land or setAirborne clears
		// it.
		airborne = true;	// Start assuming that FreeObj is airborne
		// Control Gravity and MaxSpeeds
		if(!TOTALCONTROL) {
			// Gravity is added and taken back when the returned speed exceeds maxVY, so falling
			// speed stops growing at the cap.
			if(v.addVY(grav) > maxVY) {
				v.addVY(-grav);
			}
		
			if(v.x() > maxVX) {
				v.setX(maxVX);
			} else if(v.x() < -maxVX) {
				v.setX(-maxVX);
			}
		}
		
		// Move FreeObj by its Velocity
		pixLoc.moveY(v.y()); 
		pixLoc.moveX(v.x()); 
		
		// Check collisions with each EnvObj
		for(int x=0; x<2; x++) {
			for(int y=0; y<2; y++) {
				// Visits the cell holding the top-left pixel plus its right, lower and diagonal
				// neighbours; with 40-pixel spaces, pixLoc (85,50) checks (2,1), (3,1), (2,2) and
				// (3,2). This reaches every corner only while the object is no larger than one
				// cell.
				EnvObj o = level.gridAtLoc(new Location(pixLoc.x()/level.spaceSize().x()+x,pixLoc.y()/level.spaceSize().y()+y));
				if(o!=null){
					o.enterFreeObj(this);
					if(o.objNum() == EnvObj.GATEEXTENSION || o.objNum() == EnvObj.GATE) {
						checkGateCollision(o);
					}
				}
			}
		}
		
		// Check remaining collision with Level's bounds of pixelLoc = (0,0)
		
		if(pixLoc.x() < 0) {
			setPixLocX(0); 
		}
		if(pixLoc.y() < 0) {
			setPixLocY(0);
		}
		// grid().length serves as the column count and grid()[0].length as the row count.
		if(pixLoc.x() + pixSize.width() > level.spaceSize().x()*level.grid().length) {
			setPixLocX(level.spaceSize().x()*level.grid().length - pixSize.width());
		}
		if(pixLoc.y() + pixSize.height() > level.spaceSize().y()*level.grid()[0].length) {
			pixLoc.setY((level.spaceSize().y()*level.grid()[0].length - pixSize.height()));
			airborne = false;
		}
	}
	
	public void land() {
		airborne = false;
	}
	
	public abstract void collideTop(FreeObj o);

	public abstract void collideRight(FreeObj o);
	
	public abstract void collideBottom(FreeObj o);

	public abstract void collideLeft(FreeObj o);

	
	/**
	 * Handles at most one side: the else-if chain tries bottom, top, then the two side hits, each
	 * only when the neighbouring cell on that side has no wall.
	 */
	public void checkGateCollision(EnvObj env) {
		int x = env.gridLoc.x();
		int y = env.gridLoc.y();
		
		// Bottom Collisions
		if(((env.inRange(cornerTopLeft()) || env.inRange(cornerTopRight())) && !level.gridAtLoc(new Location(x,y+1)).wallExists())) {
			env.collideBottom(this);
		}
		
		// Top Collisions
		else if(((env.inRange(cornerBottomLeft()) || env.inRange(cornerBottomRight())) && !level.gridAtLoc(new Location(x,y-1)).wallExists())) {
			env.collideTop(this);
		}
	
		// Left Collisions
		else if(((env.inRange(cornerTopLeft()) || env.inRange(cornerBottomLeft())) && !level.gridAtLoc(new Location(x+1,y)).wallExists())) {
			env.collideRight(this);
		}
		
		// Right Collisions 
		else if(((env.inRange(cornerTopRight()) || env.inRange(cornerBottomRight())) && !level.gridAtLoc(new Location(x-1,y)).wallExists())) {
			env.collideLeft(this);
		}
	}
	
	
	/**
	 * Treats this as the obstacle and o as the mover, acting on the first of o's corners found
	 * inside; e.g. o's top-left and bottom-left both inside means o touches this object's right
	 * side, so collideRight(o) runs.
	 */
	public void checkCollision(FreeObj o) {
		
		// cornerTopLeft
		if(inRange(o.cornerTopLeft())) {
			if(inRange(o.cornerBottomLeft()))
			{
				collideRight(o);
			}
			else if(o.cornerTopRight().y() <= cornerBottomRight().y() && o.prevLoc().x() < cornerBottomRight().x()) {
				collideBottom(o);
			}
		}
		
		// cornerTopRight
		else if(inRange(o.cornerTopRight())) {
			if(inRange(o.cornerBottomRight()))
			{
				collideLeft(o);
			}
			else if(o.cornerTopLeft().y() <= cornerBottomLeft().y() && o.prevLoc().x() + o.pixSize().x() > cornerBottomLeft().x()){
				collideBottom(o);
			}
		}
		
		// cornerBottomLeft
		else if(inRange(o.cornerBottomLeft())) {
			if(inRange(o.cornerTopLeft()))	{
				collideRight(o);
			}
			else if(o.cornerBottomRight().y() > cornerTopRight().y() && o.cornerBottomLeft().x() < cornerTopRight().x()) {
				collideTop(o);
			}
		}
		
		// cornerBottomRight
		else if(inRange(o.cornerBottomRight())) {
			if(inRange(o.cornerTopRight())) {
				collideLeft(o);
			}
			else if(o.cornerBottomLeft().y() > cornerTopLeft().y() && o.cornerBottomRight().x() > cornerTopLeft().x()) {
				collideTop(o);
			}
		}
	}
	
	/**
	 * Both edges are inclusive, since the right and bottom corners sit at x+width and y+height; a
	 * 20-pixel object at x 100 covers 100–120.
	 */
	public boolean inRange(Location loc) {
		if(cornerTopLeft().x() <= loc.x() && loc.x() <= cornerTopRight().x() && cornerTopLeft().y() <= loc.y() && loc.y() <= cornerBottomLeft().y()) return true;
		return false;
	}
	

	
	// Rotates FreeObject Clockwise
	public void RotateCW() {
		// Clockwise quarter turn of the level: with a 400-pixel wide level, size 20 and pixLoc
		// (100,50), the new location is (330,100); velocity (vx,vy) becomes (-vy,vx).
		pixLoc = new Location(level.spaceSize().x()*level.grid().length - pixLoc.y() - pixSize.x(), pixLoc.x());
		v = new Velocity(-v.y(), v.x());
		airborne = true;
	}

	// Rotates FreeObject Counterclockwise
	public void RotateCCW() {
		pixLoc = new Location(pixLoc.y(), level.spaceSize().y()*level.grid()[0].length - pixLoc.x() - pixSize.y());
		v = new Velocity(v.y(), -v.x());
		airborne = true;
	}
	
	public void Rotate180() {
		// Two quarter turns in the direction the level last rotated.
		if(level.prevRotatedCW()) {
			RotateCW();
			RotateCW();
		} else {
			RotateCCW();
			RotateCCW();
		}
	}
	
	public Location inCellOf(EnvObj o) {
		// Returns the first of corners 0–3 inside o's cell, or null when none is.
		for(int c=0; c<4; c++) {
			if(o.inRange(getCorner(c))) return getCorner(c);				
		}
		return null;
	}
		
	public abstract byte[] convertToByteArray(byte[] storeIn);
	
	public static FreeObj convertToObj(int[] info, Level l) {
		// Rebuilds coordinates from high and low parts, e.g. 1 and 44 give 300; the result is
		// always a Box.
		Location loc = new Location(info[0]*256 + info[1], info[2]*256 + info[3]);
		return new Box(l, loc);
	}
	
	public FreeObj setLevel(Level l) {
		level = l;
		return this;
	}
	
	public Location pixLoc() {
		return pixLoc;
	}
	
	/**
	 * Updates the existing Location in place, so references obtained from pixLoc() see the change.
	 */
	public FreeObj setPixLoc(Location loc) {
		pixLoc.setX(loc.x());
		pixLoc.setY(loc.y());
		return this;
	}
	
	public FreeObj setPixLocX(int x) {
		pixLoc.setX(x);
		return this;
	}
	
	public FreeObj setPixLocY(int y) {
		pixLoc.setY(y);
		return this;
	}

	public Location prevLoc() {
		return prevLoc;
	}

	public Size pixSize() {
		return pixSize;
	}
	
	public boolean airborne() {
		return airborne;
	}
	
	public FreeObj setAirborne(boolean a) {
		airborne = a;
		return this;
	}
	
	public void setV(Velocity v) {
		this.v = v;
	}
	
	public Velocity v() {
		return v;
	}
	
	public boolean isPlayer() {
		return isPlayer;
	}
	
	/**
	 * Pixel area serves as mass, e.g. 20 by 20 gives 400; Box uses it in its elastic collision.
	 */
	public int mass() {
		return pixSize.x()*pixSize.y();
	}
	
	public boolean getDead() {
		return dead;
	}
	
	public Location getCorner(int c) {
		switch(c) {
			case 0:
				return cornerTopLeft();
			case 1:
				return cornerTopRight();
			case 2:
				return cornerBottomLeft();
			case 3:
				return cornerBottomRight();
			default:
				return cornerTopLeft();
		}
	}
	
	public Location cornerTopLeft() {
		return cornerTopLeft(pixLoc);
	}
	
	public Location cornerTopRight() {
		return cornerTopRight(pixLoc);
	}
	
	public Location cornerBottomLeft() {
		return cornerBottomLeft(pixLoc);
	}
	
	public Location cornerBottomRight() {
		return cornerBottomRight(pixLoc);
	}
	public Location cornerTopLeft(Location pixLoc) {
		return pixLoc;
	}
	
	public Location cornerTopRight(Location pixLoc) {
		return new Location(pixLoc.x() + pixSize.x(), pixLoc.y());
	}
	
	public Location cornerBottomLeft(Location pixLoc) {
		return new Location(pixLoc.x(), pixLoc.y() + pixSize.y());
	}
	
	public Location cornerBottomRight(Location pixLoc) {
		return new Location(pixLoc.x() + pixSize.x(), pixLoc.y() + pixSize.y());
	}
	
	public void paint(Graphics g) {
		paint(g, 1.0);
	}	
	
	/**
	 * Scales position and size by fraction with truncation; at 0.5, pixLoc (85,50) paints at
	 * (42,25).
	 */
	public void paint(Graphics g, double fraction) {		
		paint(g, (int)(pixLoc.x()*fraction), (int)(fraction*pixLoc.y()),(int)(fraction*pixSize.x()), (int)(fraction*pixSize.y()));
	}
	
	public abstract void paint(Graphics g, int x, int y, int width, int height);
	
	
}
