/**
 * A wall cell whose solidity follows wallExists: each collide method defers to Wall only while the
 * gate is closed. Closing sets wallExists and places a GateExtension in the neighbouring cell in
 * the orientation's direction, and that extension keeps adding further extensions while the cells
 * ahead are blank. Opening clears wallExists and has the chain replace itself with blank spaces.
 * The image name ends in 1 when closed and 0 when open.
 */
public class Gate extends Wall{

	private static final String CLOSE_SOUND = Game.SOUND_PATH + "closedoor.wav";
	private static final String OPEN_SOUND = Game.SOUND_PATH + "gateRetract2.wav";
	/**
	 * Head of the extension chain; null while open or when the next cell was not blank on closing.
	 */
	GateExtension next;
	
	Gate(Level l, Location gridLoc){
		super(l, gridLoc);
	}
	
	Gate(Level l, Location levLoc, int orientation){
		super(l, levLoc, orientation);
	}
	

	@Override
	protected int defineObjNum(){
		objNum = GATE;
		return GATE;
	}
	
	@Override
	public String defineImageName(){
		imageNameBase = "Gate"+subset; 
		if(wallExists)imageNameBase += "1";
		else imageNameBase += "0";	
		return imageNameBase;
	}
	 
	
	protected void initializeGate(){
		
	}
	
	/**
	 * Extends only into a cell whose objNum is 0. Otherwise the gate closes with no chain.
	 */
	protected void extendGate(){//close the gate
		Location nextLoc = GateExtension.getNextLoc(gridLoc, orientation);

		if(level.gridAtLoc(nextLoc).objNum() == BLANK){
			level.addToGrid(nextLoc, next = new GateExtension(level, nextLoc, orientation));
		}
	}
	
	public void openWithoutSound(){ 
		wallExists = false;
		
		if(next != null)
			next.open();
		// Dropped after opening so a later open does not touch cells that are already blank.
		next = null;
	}
	
	public void open(){ 
		openWithoutSound();
		SoundBoard.play(OPEN_SOUND);
		
	}
	
	public void closeWithoutSound(){//increase the size of the gate
		wallExists = true;
		extendGate();

	}

	public void close(){//increase the size of the gate

		SoundBoard.play(CLOSE_SOUND);
		closeWithoutSound();
	}
	
	/**
	 * Toggles between the closed and open states, each playing its sound.
	 */
	public void change(){
		if(wallExists) open();
		else close();
	}
	
	
	@Override
	public void collideBottom(FreeObj o){

		if(wallExists)
			super.collideBottom(o);

	}
	
	@Override
	public void collideTop(FreeObj o){

		if(wallExists)
			super.collideTop(o);

	}
	
	@Override
	public void collideRight(FreeObj o){

		if(wallExists)
			super.collideRight(o);

	}
	
	@Override
	public void collideLeft(FreeObj o){

		if(wallExists)
			super.collideLeft(o);

	}
	
	
	
}
