/*
 * Represents an empty grid cell: it has no wall, ignores every collision with a free object,
 * paints nothing, and prints as an underscore when the level is written out as text.
 */
import java.awt.Graphics;

public class BlankSpace extends EnvObj {

	// Constructors
	BlankSpace(Level l, Location levLoc) {
		super(l, levLoc);
	}

	BlankSpace(Level l, Location levLoc, int orientation) {
		super(l, levLoc, orientation);
	}

	// Methods
	protected void defineWallExists() {
		wallExists = false;
	}

	protected int defineObjNum() {
		return (objNum = BLANK);
	}

	protected String defineImageName() {
		return (imageNameBase = "Blank");
	}

	protected void collideTop(FreeObj o) {
	}

	protected void collideBottom(FreeObj o) {
	}

	protected void collideLeft(FreeObj o) {
	}

	protected void collideRight(FreeObj o) {
	}

	public void paint(Graphics g, int x, int y, int width, int height) {

	}

	public String toString() {
		return "_";
	}

}
