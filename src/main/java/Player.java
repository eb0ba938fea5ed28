/*
 * Keyboard-driven player character that moves through the level's grid of cells. keyPressed and
 * keyReleased only set flag fields, and move() reads those flags on each tick to set velocity, add
 * extra lift while jump is held, steer in the air, and check collisions against the level's free
 * objects. Speeds and size are all derived from the level's cell size in initiate(). paint picks a
 * sprite from currentAction and counter-rotates the drawing while the game's rotation animation
 * runs.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class Player extends FreeObj implements KeyListener
{
	//Constants
	private static final double WALKSPEED_RATIO =  0.15;
	/**
	 * Negative because up is negative y (move() treats a growing y as FALLING); for a 64-pixel
	 * cell, (int)(64*-0.13) = (int)(-8.32) = -8.
	 */
	private static final double JUMPSPEED_RATIO = -0.13;	//Multiplied by spaceSize().y()
	private static final double AIR_XACCEL_RATIO = 0.3;
	private static final double PUSH_RATIO = 1.5;
	/**
	 * For a 64-pixel cell the player becomes (int)(64*0.75) = 48 pixels on each side.
	 */
	private static final double SIZE_TO_CELL_RATIO = 0.75;
	private static final double WIDTH_RATIO = 0.3;
	private static final double FRACTION_SIDE_EMPTY = 0.35;
	private static final Size DEFSIZE = new Size(48, 48);
	
	/**
	 * setCurrentAction accepts only these seven codes.
	 */
	public static final int STANDING = 0,
							RUNNING  = 1,
							JUMPING  = 3,
							FALLING  = 4,
							DYING    = 5,
							ENTERING = 6,
							EXITING  = 7;
	
	/**
	 * Number of ticks during which a held jump key keeps adding lift in move().
	 */
	public static final int JUMPCOUNT = 11;
	private static final String JUMP_SOUND = Game.SOUND_PATH + "jump.wav";
	private static final String DIE_SOUND = Game.SOUND_PATH + "doublezap.wav";
	
	//Instance variables
	private Game game;
	
	protected Sprite   laserDeath,
					   enter,
					   exit;
	
	/**
	 * Static, so one value is shared by every Player instance and read by paint.
	 */
	protected static int currentAction;
	private int   jumpSpeed,
				  walkSpeed,
				  airXAccel;
	
	private int frame = 0;
	private int jumpframe = 0;
			
	private int jumpCount;
	private double frameRatio = 1,
				   tempFrameRatio;
	/**
	 * Each key flag is set in keyPressed and cleared in keyReleased; A, S, D, K, M, PAUSE and
	 * spacebar also keep key auto-repeat from triggering their action again.
	 */
	private boolean spacebar,	//Control variables
					A,
					S,
					D,
					LEFT,
					RIGHT,
					UP,	//Only used if TOTALCONTROL
					DOWN, //Only used if TOTALCONTROL
					M,		//The switch for muting the music
					K,
					playMusic = true,
					PAUSE,	//if the player has pressed the pause button that hasn't been released.
					finished = false,
					facingRight,
					prev_airborne = false;
	
	Player(Game g, Level l)
	{
		super(l);
		game = g;
		initiate();
	}
	
	/**
	 * Grid coordinates become pixels by multiplying by the cell size; grid (2,3) with 64-pixel
	 * cells starts at (128,192).
	 */
	Player(Game g, Level l, Location startGridLoc)
	{
		super(l, new Location(startGridLoc.x()*l.spaceSize().width(), startGridLoc.y()*l.spaceSize().height()));
		game = g;
		initiate();
	}
	
	Player(Game g, Level l, Location startGridLoc, Size pixSize)
	{
		super(l, new Location(startGridLoc.x()*l.spaceSize().width(), startGridLoc.y()*l.spaceSize().height()), pixSize);
		game = g;
		initiate();
	}
	
	protected Size defineSize()	//Can be overridden if player's size is non-default
	{
				return DEFSIZE;
	}
	
	private void initiate()		//initiate vars.  This is abstracted so all constructors can use it.
	{
		jumpSpeed = (int)(level.spaceSize().y()*JUMPSPEED_RATIO);
		walkSpeed = (int)(level.spaceSize().x()*WALKSPEED_RATIO);
		airXAccel = (int)(walkSpeed*AIR_XACCEL_RATIO);
		// Replaces any pixSize given to a constructor with the size derived from the cell.
		pixSize = new Size((int)(level.spaceSize().x()*SIZE_TO_CELL_RATIO),
							(int)(level.spaceSize().y()*SIZE_TO_CELL_RATIO));
		// Example: a 64-pixel cell gives walkSpeed (int)9.6 = 9 and airXAccel (int)2.7 = 2.
		frameRatio = 0.8999999999999999;
		tempFrameRatio = frameRatio;
			
		// Every Player constructed adds its own listener to the game.
		game.addKeyListener(this);
		isPlayer = true;
		// Must run after pixSize is set, because reset uses pixSize.height().
		reset();
	}
	
	public void move()
	{
		prev_airborne = airborne;
		dead = false;
		// Lift fades as jumpCount counts down; with jumpSpeed -8: at 11 it is (int)(-6.4) = -6, at
		// 5 it is (int)(-2.9) = -2, and at 0 it is 0.
		int tallJump = (int)(jumpSpeed*0.8*jumpCount/JUMPCOUNT);
		// Releasing the jump key stops the lift for good, since jumpCount is only refilled when a
		// jump starts in keyPressed.
		if(spacebar && airborne && jumpCount >= 0)
		{	v.addVY(tallJump); jumpCount--;	}
		super.move();
		// The loop walks free objects until getFreeObj returns null; collisions are checked here
		// and again after the velocity changes below.
		for(int i = 0; level.getFreeObj(i) != null; i++)
		{ this.checkCollision(level.getFreeObj(i)); }
		// A finished player that has landed skips steering and the second collision pass.
		if(finished && !airborne)
		{	return;	}
		if(airborne)
		{
			// On the first airborne tick horizontal speed is cleared, so air movement comes only
			// from airXAccel.
			if(!prev_airborne)
			{	v.setX(0);	}
			// The cap is checked before adding, so speed can overshoot it by one step: walkSpeed 9
			// gives cap -10, and -10 plus -2 becomes -12.
			if(LEFT && !RIGHT)	//Make the player flexible in direction while it's in the air.
			{	if(v.x() >= (int)(-walkSpeed*1.2))
				{	v.addVX(-airXAccel);	}	}
			else if(!LEFT && RIGHT)
			{	if(v.x() <= (int)(walkSpeed*1.2))
				{	v.addVX(airXAccel);	}	}
			// If y did not change, the action from the previous tick is kept.
			if(pixLoc.y() > prevLoc.y())
			{	currentAction = FALLING;	}
			else if(pixLoc.y() < prevLoc.y())
			{	currentAction = JUMPING;	}
		}
		else
		{
			if(RIGHT && !LEFT)
			{
				v.setX(walkSpeed);
				currentAction = RUNNING;
				facingRight = true;
			}
			else if(LEFT && !RIGHT)
			{
				v.setX(-walkSpeed);
				currentAction = RUNNING;
				facingRight = false;
			}
			else
			{
				v.setX(0);
				currentAction = STANDING;
			}	
		}
		if(TOTALCONTROL)
		{
			// Under TOTALCONTROL, vertical speed is cleared unless up or down is held.
			if(!UP && !DOWN)
			{	v.setY(0);	}
		}
		for(int i = 0; level.getFreeObj(i) != null; i++)
		{	this.checkCollision(level.getFreeObj(i));	}
	}
	
	public void reset()	//Reset Player to Start location
	{
		// Example: start (2,5), 64-pixel cell, 48-pixel height gives x = (int)(2.35*64) - 6 = 144
		// and y = 6*64 - 48 - 2 = 334, a little above the bottom of the start cell.
		setLoc(new Location((int)((level.startLoc().x() + FRACTION_SIDE_EMPTY) * level.spaceSize().x()) - 6,
							(level.startLoc().y()+1) * level.spaceSize().y() - pixSize.height() - 2));
		v.setX(0); v.setY(0);
		System.out.println("Player is reset to: " + pixLoc +
							"; Start Location is at " + 
							new Location(level.startLoc().x()*level.spaceSize().x(),
										 level.startLoc().y()*level.spaceSize().y()));
		finished = false;
	}
	
	public void playerEnter()
	{
		// ENTERING and frame 0 are set between pause and resume, but the method returns with the
		// player STANDING.
		game.pauseGame();
		currentAction = ENTERING;
		frame = 0;
		System.out.println("I got out of the loop.");
		game.resumeGame();
		currentAction = STANDING;
	}
	
	public void playerExit()
	{
		// Unlike playerEnter, the EXITING action is left in place.
		game.pauseGame();
		currentAction = EXITING;
		frame = 0;
		game.resumeGame();
	}
	
	public void die()
	{
		dieToLaser();
	}
	
	public void dieToLaser()
	{	dead = true;
		SoundBoard.play(DIE_SOUND); frame = 0; currentAction = DYING; game.playerDied();	}
	
	public void land()
	{
		super.land();
		jumpframe = 3;
	}
	
	public void setFinished(boolean f)
	{	finished = f;	}
	
	public boolean isFinished()
	{	return finished;	}
	
	public void checkGateCollision()
	{
		// Scans every grid cell and runs the overloaded gate check on each GATE or GATEEXTENSION
		// cell.
		for(int x = 0; x < level.grid().length; x++)
			for(int y = 0; y < level.grid()[0].length; y++)
			{
				EnvObj env = level.gridAtLoc(new Location(x, y));
				if(env.objNum() == EnvObj.GATEEXTENSION || env.objNum() == EnvObj.GATE)
					checkGateCollision(env);
			}
	}
	
	
	
	//Getters and Setters
	public boolean getPlayMusic()
	{	return playMusic;	}
	
	public boolean getFacingRight()
	{	return facingRight;		}
	
	
	
	//Collision handlers
	public void collideTop(FreeObj o)	//Just move the box out of the way.  Player stops moving.
	{
		// Puts the object directly on top of the player and stops its vertical motion.
		o.setPixLocY(pixLoc.y() - o.pixSize().height());
		o.v().setY(0);
	}
	
	public void collideRight(FreeObj o)
	{
		// Pushes at 1.5 times the player's speed: 9 becomes (int)13.5 = 13.
		o.v().setX((int)(v.x()*PUSH_RATIO));
	}
	
	public void collideBottom(FreeObj o)
	{
		// Snaps the player 1 pixel above the object; horizontal speed is kept only while an arrow
		// key is held.
		pixLoc.setY(o.pixLoc().y() - pixSize.height() - 1);
		v.setY(0);
		if(!LEFT && !RIGHT)	
		{	v.setX(0); }	//Stop horizontal movement when player stops pressing keys.
		airborne = false;
	}
	
	public void collideLeft(FreeObj o)
	{
		o.v().setX((int)(v.x()*PUSH_RATIO));
	}
	
	
	//WHEN KEYS ARE PRESSED
	public void keyPressed		(KeyEvent e)
	{
		if(Game.currentAction == Game.MAIN_MENU && e.getKeyCode() == KeyEvent.VK_L)
		{   game.LevelEditor();   }
		// The PAUSE flag keeps a held P or Escape from resuming and then pausing again before the
		// key is released.
		if(game.getPaused() && (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_P) && !PAUSE)
		{	game.resumeGame(); PAUSE = true; }
		else if(!game.getPaused())
		{			
			// Game keys work only while in game and while the level is not finished.
			if(!finished && game.getCurrentAction() == game.getIN_GAME())
			{				
				if(e.getKeyCode() == KeyEvent.VK_R)
				{	game.replayLevel(); }
				if(!game.animating())
				{
					if(e.getKeyCode() == KeyEvent.VK_LEFT)
					{
						LEFT = true;
						// On the ground an arrow sets walking speed at once; in the air it only
						// clamps speed to walkSpeed.
						if(!airborne)
						{	v.setX(-walkSpeed);	}
						if(v.x() < -walkSpeed)
						{	v.setX(-walkSpeed);	}
					}
					if(e.getKeyCode() == KeyEvent.VK_RIGHT)
					{
						RIGHT = true;
						if(!airborne)
						{	v.setX(walkSpeed);	}
						if(v.x() > walkSpeed)
						{	v.setX(walkSpeed);	}
					}
					if((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_SPACE) && !spacebar)	//Jump
					{
						// A jump starts only from the ground, and refills jumpCount so move() adds
						// lift while the key is held.
						if(!airborne)
						{	v.setY(jumpSpeed); airborne = true; jumpCount = JUMPCOUNT;	}
						spacebar = true;
					}
					if(TOTALCONTROL)	//If turning on "Total Control", the player can move up and down.
					{
						if(e.getKeyCode() == KeyEvent.VK_UP)
						{	UP = true;	}
						if(e.getKeyCode() == KeyEvent.VK_DOWN)
						{	DOWN = true;	}	}
				}
				
				// Rotation keys also work while a rotation is already running (rotatingCount > 0);
				// both the level and the player rotate, and the true argument marks the 180-degree
				// turn.
				if(!game.animating() || game.rotatingCount > 0)
				{
					if(e.getKeyCode() == KeyEvent.VK_A && !A)
					{	level.RotateCCW(); RotateCCW();
						game.animateRotate(false); A = true;
					}
					if(e.getKeyCode() == KeyEvent.VK_S && !S)
					{	level.Rotate180(); Rotate180();
						game.animateRotate(true); S = true;
					}
					if(e.getKeyCode() == KeyEvent.VK_D && !D)
					{	level.RotateCW(); RotateCW();
						game.animateRotate(false); D = true;
					}
				}
				
				if(e.getKeyCode() == KeyEvent.VK_P && !PAUSE)
				{	if(!game.getPaused())
					{game.pauseGame();}
				    PAUSE = true;	}
				if(e.getKeyCode() == KeyEvent.VK_ESCAPE && Game.currentAction == Game.IN_GAME
				   && !game.levEd.testing())
				{
					game.endGame();
				}
				if(e.getKeyCode() == KeyEvent.VK_K && !K)	//K completes the level at any time.
				{
					game.levFinished(); K = true;
				}
				if(e.getKeyCode() == KeyEvent.VK_M)
				{
					if(!M)
					{
						// When no music is playing, only playMusic is set; this method does not
						// start the music.
						if(game.music.getIsPlaying())
						{	game.music.stop();
							playMusic = false;		}
						else if(!game.music.getIsPlaying())
						{	
							playMusic = true;		
						}
					}
					M = true;		
				}
			}
		}
	}
	
	public void keyReleased	(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_LEFT)
		{	LEFT = false;	}
		if(e.getKeyCode() == KeyEvent.VK_RIGHT)
		{	RIGHT = false;  }
		if(TOTALCONTROL)	//If turning on "Total Control", the player can move up and down.
		{	
			if(e.getKeyCode() == KeyEvent.VK_UP)
			{	UP = false;	}
			if(e.getKeyCode() == KeyEvent.VK_DOWN)
			{	DOWN = false;	}	}
		if(e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_UP)
		{	spacebar = false;	}
		if(e.getKeyCode() == KeyEvent.VK_A)
		{	A = false;	}
		if(e.getKeyCode() == KeyEvent.VK_S)
		{	S = false;	}
		if(e.getKeyCode() == KeyEvent.VK_D)
		{	D = false;	}
		if(e.getKeyCode() == KeyEvent.VK_K)
		{	K = false;	}
		if(e.getKeyCode() == KeyEvent.VK_M)
		{	M = false;	}
		
		// Cleared on the release of any key, not only P or Escape.
		PAUSE = false;
	}

	public void keyTyped(KeyEvent e)
	{}
	
	public void setLoc(Location pixLoc)
	{
		// Copies the coordinates, so later changes to the caller's Location do not move the
		// player.
		this.pixLoc = new Location(pixLoc.x(), pixLoc.y());
	}
	
	public void setCurrentAction(int newAction)
	{
		if(newAction == STANDING || newAction == RUNNING ||
		   newAction == JUMPING || newAction == FALLING ||
		   newAction == DYING || newAction == ENTERING ||
		   newAction == EXITING)
		{
			currentAction = newAction;
		}
		else
		{
			System.out.println("newAction is not valid.");
		}
	}
	
	//WHEN THE PLAYER "PAINTS" ITSELF
	public void paint(Graphics g, int x, int y, int width, int height)
	{
		int direction = game.getDirection();
		
		Sprite s;
		if(finished)
		{	s = Sprite.getSprite("Blank.gif");	}	
		else
			switch(currentAction)
			{
				case STANDING:s = Sprite.getSprite("PlayerStand.gif");		break;	
				case RUNNING: s = Sprite.getSprite("PlayerRunning.gif");	break;
				case JUMPING:
				case FALLING: s = Sprite.getSprite("PlayerJumpFall.gif");	break;
				default:	  s = Sprite.getSprite("Blank.gif"); break;
			}
		((Graphics2D)g).rotate(-direction * Math.PI * game.rotatingCount() / Game.NUM_ROT_FRAMES / 2.0, x+width/2, y+height/2);
		tempFrameRatio = frameRatio;
		if(game.rotatingCount() <= 0)
		{
			// The animation frame does not advance while the level is rotating.
			frame++;
		}
		switch(currentAction)
		{
		// Jumping and falling show fixed frames 1 and 2 of the shared jump/fall sprite.
		case JUMPING: frame = 1;
					  tempFrameRatio = 1;
					  break;
		case FALLING: frame = 2;
					  tempFrameRatio = 1;
		default: break;
		}
				  
		// Wraps the frame to 0, and also covers a fixed frame beyond a sprite's frame count.
		if(frame >= s.frameCount())
		{	frame = 0;	}
		// Drawn up and left by a quarter of the player's size, and mirrored when facingRight is
		// true.
		s.draw((Graphics2D)g, (int)(x - pixSize.x()*0.25), (int)(y - pixSize.y()*0.25 + 2), frame, facingRight);
		
		((Graphics2D)g).rotate(direction * Math.PI * game.rotatingCount() / Game.NUM_ROT_FRAMES / 2.0, x+width/2, y+height/2);
	}
	
	public byte[] convertToByteArray(byte[] storeIn)
	{
		// Returns the given array unchanged.
		return storeIn;
	}
}
