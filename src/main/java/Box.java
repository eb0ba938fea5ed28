/*
 * A pushable crate, a free object half a grid cell wide and tall. Objects landing on it are put
 * back at their previous height, side hits exchange horizontal velocity by an elastic collision
 * weighted by pixel area, and its position packs into four bytes.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Box extends FreeObj {
	
	// Constants
	protected static final int BOX_LAUNCH_VEL = 15;
	
	// Constructors
	Box(Level l, Location pixLoc) {
		super(l, pixLoc);
	}	

	//Methods
	public Size defineSize() {
		return new Size(level.spaceSize().x()/2, level.spaceSize().y()/2);
	}

	public void collideTop(FreeObj o) {
		o.pixLoc.setY(o.prevLoc().y());
		o.v().setY(0);		
	}
	
	public void collideRight(FreeObj o) {
		int v1i = v.x();
		int v2i = o.v().x();
		// Integer elastic formula: with equal masses the speeds swap, so box 0 and other 4 become
		// 4 and 0; a player keeps its own velocity.
		v.setX(v1i*(mass()-o.mass())/(mass()+o.mass()) + 2*o.mass()*v2i/(mass()+o.mass()));
		if(!o.isPlayer()) {
			o.v().setX(v2i*(o.mass()-mass())/(mass()+o.mass()) + 2*mass()*v1i/(mass()+o.mass()));
		}
	}
	
	public void collideBottom(FreeObj o) {
		pixLoc.setY(o.cornerTopLeft().y() - pixSize.height());
		v.setY(0);
	}
	
	public void collideLeft(FreeObj o) {
		int v1i = v.x();
		int v2i = o.v().x();
		v.setX(v1i*(mass()-o.mass())/(mass()+o.mass()) + 2*o.mass()*v2i/(mass()+o.mass()));
		if(!o.isPlayer()) {
			o.v().setX(v2i*(o.mass()-mass())/(mass()+o.mass()) + 2*mass()*v1i/(mass()+o.mass()));
		}
	}

	public byte[] convertToByteArray(byte[] storeIn) {
		// Each coordinate is split into a high part and a remainder, so x 300 is stored as 1 and
		// 44, which FreeObj.convertToObj rebuilds as 1*256+44.
		storeIn[0] = (byte)(pixLoc.x()/256);
		storeIn[1] = (byte)(pixLoc.x()%256);
		storeIn[2] = (byte)(pixLoc.y()/256);
		storeIn[3] = (byte)(pixLoc.y()%256);
		return storeIn;
	}
	
	public void paint(Graphics g, int x, int y, int width, int height) {
		Sprite.getSprite("Box.gif").draw((Graphics2D) g, x + pixSize().x()/2 - 12, y + pixSize().y()/2 - 12, 0);
	}
	
	public String toString() {
		return "B";
	}

}
