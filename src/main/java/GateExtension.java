/**
 * One cell of a gate's chain. Its constructor keeps adding cells in the same direction until it
 * meets a cell whose objNum is not 0.
 */
public class GateExtension extends Wall{
	
	private GateExtension next;
	
	GateExtension(Level l, Location loc, int orientation){ 
		super(l, loc, orientation);
		
		if((next = addNextExtension(getNextLoc())) != null){
			 level.addToGrid(getNextLoc(), next);
		 }
	}

	protected GateExtension addNextExtension(Location loc){
		if(level.gridAtLoc(loc).objNum() == BLANK){
			return new GateExtension(level, loc, orientation);
		}
		return null;
	}

	@Override
	public int defineObjNum(){
		objNum = GATEEXTENSION;
		return objNum;
	}
	
	@Override
	protected String defineImageName(){
		imageNameBase = "GateExtension";
		return imageNameBase;
	}
	
	/**
	 * Clears the far end first, then replaces this cell with BlankSpace.
	 */
	public void open(){//replace this extension and the ones after it with blank space

		if(next != null)
			next.open();
		
		level.addToGrid(gridLoc, new BlankSpace(level, gridLoc, orientation));
	}
	
	/**
	 * 0 is south (+y), 1 west, 2 north, 3 east. Any other value prints a message and returns null.
	 */
	public static Location getNextLoc(Location gridLoc,  int orientation){
		
		switch(orientation){
		case ROT0://South
			return new Location(gridLoc.x(), gridLoc.y() + 1);
		case ROT90://West
			return new Location(gridLoc.x() - 1, gridLoc.y());
		case ROT180://North
			return new Location(gridLoc.x(), gridLoc.y() - 1);
		case ROT270://East
			return new Location(gridLoc.x() + 1, gridLoc.y());
		}
		
		System.out.println("ORIENTATION IS NOT 0 - 3");
		return null; //should never get here
		
	}
	
	protected Location getNextLoc(){
		return getNextLoc(gridLoc, orientation);
	}
	
	/**
	 * A chain cell is saved as a blank cell (99*16 does not fit one byte); its gate grows the chain
	 * again when the level starts.
	 */
	@Override
	public int convertToInt(){
		return BLANK;
	}
	
	@Override
	public String toString(){
		return "X";
	}
	
}
