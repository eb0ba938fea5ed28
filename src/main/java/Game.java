/*
 * A Swing panel that runs the game loop and routes painting between the main menu, play and the
 * level editor by the shared static currentAction. A Timer calls actionPerformed every DELAY ms;
 * during play each tick counts down whichever entrance, exit, death or rotation animation is
 * running, and otherwise moves the player and the level. Levels load in order from numbered
 * resources, with nextLevel pointing past the one just loaded. The exit animation leads to the
 * next level, and the death animation reloads the current one. paintComponent reads the same
 * counters to pick the frame it draws.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class Game extends JPanel implements ActionListener {
	
	//CONSTANTS
	protected static final int DEFWINDOWSIZE = 768;
	/**
	 * Tick length in milliseconds, about 59 ticks per second; each unpaused tick without an
	 * animation adds 0.017 s to gameTimer.
	 */
	protected static final int DELAY = 17;
	protected static final int DEFGRIDSIZE = 16;
	/**
	 * The three modes stored in currentAction; setCurrentAction accepts only values from MAIN_MENU
	 * to LEVEL_ED.
	 */
	protected static final int MAIN_MENU = 1;
	protected static final int IN_GAME = 2;
	protected static final int LEVEL_ED = 3;
	/**
	 * Ticks for a quarter turn: paintComponent turns the snapshot by PI/2 when rotatingCount
	 * equals this.
	 */
	protected static final int NUM_ROT_FRAMES = 50;
	protected static final int NUM_LEVELS = 34;

	protected static final String LEVEL_RESOURCE = "resources/Levels/";
	protected static final String SOUND_PATH = "Sounds/";
	protected static final String ENTRANCE_SOUND = SOUND_PATH + "mechanical_1.wav";
	protected static final String EXIT_SOUND = SOUND_PATH + "exit2.wav";
	protected static final String DEATH_ANIMATION = "AshExplosion2.gif";
	protected static final String ROTATE_SOUND = SOUND_PATH + "whoosh01.wav";
	protected static final String GAME_MUSIC = SOUND_PATH + "Game_Music.wav";
	protected static final String MENU_MUSIC = SOUND_PATH + "Menu_Music.wav";
	protected static final String MENU_IMAGE = "MainMenu.gif";
	
	//INSTANCE VARIABLES 
	protected JFrame appFrame = new JFrame("Rotating Room");

	protected Image levelImage;
	
	protected SoundBoard music;
	protected Sprite startAnimation, exitAnimation, deathAnimation; 
	protected static Timer t;
	
	
	protected static int currentAction = MAIN_MENU; //Default Menu
	
	protected int rotatingCount = 0;
	/**
	 * Tick countdowns set from each sprite's frameCount; while one is above zero that animation
	 * plays and normal play is held.
	 */
	protected int startCount, exitCount, deathCount;
	/**
	 * After playNextLevel loads a level this is one past that level's number, so the next call
	 * loads the following level.
	 */
	protected int nextLevel;
	protected double gameTimer;
	
	protected Player player;
	protected static  Level currentLev;
	protected LevelEditor levEd;
	protected MainMenu mainMenu;
 
	protected boolean paused = false;
	
	protected Size gridSize;
	
	Game(){
		this(new Size(DEFWINDOWSIZE, DEFWINDOWSIZE));
	}
	
	Game(Size windowSize){
		this(windowSize, DEFGRIDSIZE);
	}
	
	Game(Size windowSize, int gridSize){
		initialize(windowSize, gridSize);
	}
	
	
	protected void initialize(Size windowSize, int gridSize){

		setFocusable(true);
		
		this.gridSize = new Size(gridSize, gridSize);
	    setPreferredSize(new Dimension(windowSize.width(), windowSize.height()));
	    // The menu must exist before the frame is shown, because the first paint draws it.
	    mainMenu = new MainMenu(this);
	    appFrame.setContentPane(this);
	    appFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    appFrame.pack();
	    appFrame.setVisible(true);
	    appFrame.setResizable(false);
	    
	    // With the defaults the second argument is 768/16 = 48.
	    currentLev = new Level(gridSize, windowSize.width()/gridSize);
	    player = new Player(this ,currentLev, currentLev.startLoc(), currentLev.spaceSize());
		levEd = new LevelEditor(this, currentLev);
		    
		music = SoundBoard.play(MENU_MUSIC);


		startAnimation = Sprite.getSprite("PlayerEnter.gif");
		exitAnimation = Sprite.getSprite("PlayerExit.gif");
		deathAnimation = Sprite.getSprite(DEATH_ANIMATION);

				
		 // Started last, so every field the tick handler reads has been set before the first tick.
		 t = new Timer(DELAY, this);
		 t.start();
		
	}

	public void actionPerformed(ActionEvent e){
		
		if(currentAction == IN_GAME){
			
			// The start, exit and death countdowns are checked in this order, and each returns
			// early, so only one advances per tick and the player and level do not act meanwhile.
			if(startCount > 0){
				startCount--;
				repaint();
				return;
			}
			
			if(exitCount > 0){
				exitCount--;
				// The next level loads only once the exit animation has run out and the player was
				// flagged finished by exitLev.
				if(exitCount <= 0 && player.isFinished())levFinished();
				repaint();
				return;
			}
			
			if(deathCount > 0){
				deathCount--;
				if(deathCount <=0) replayLevel();
				repaint();
				return;
			}
			
			if(!paused){
				gameTimer += 1.0*DELAY/1000;
				// The level ends only when the exit cell holds an Exit, the player is in range of
				// its pixel centre, is on the ground and the exit is unrotated (ROT0).
				if(currentLev.gridAtLoc(currentLev.exit()).isExit() && player.inRange(((Exit)currentLev.gridAtLoc(currentLev.exit())).exitPixCenter()) && !player.airborne() && currentLev.gridAtLoc(currentLev.exit()).orientation() == EnvObj.ROT0){
					exitLev();
					System.out.println(currentLev.gridAtLoc(currentLev.exit()).orientation());
				}
				
				if(!(rotatingCount > 0) && currentAction == IN_GAME){
					player.move();
					currentLev.act();
				}else{
					// Shrinks by sqrt(n+9)-3, cast back to int, so the turn slows as it ends: 50
					// becomes 45 (50-4.68), 7 becomes 6, and 1 becomes 0 (1-0.16). Any positive
					// count drops by at least one per tick, so it always reaches zero.
					rotatingCount -= (Math.sqrt(rotatingCount + 9) - 3.0);
					if(rotatingCount <= 0){
						rotatingCount = 0;
					}
				}
			}
		}
		
		repaint();
		
		
		// Restarts the mode's theme once the current track stops; during play this happens only
		// when the player allows music.
		if(!music.getIsPlaying() &&  (currentAction == IN_GAME && player.getPlayMusic() || currentAction != IN_GAME))
			music = SoundBoard.play(themeFileName());
	}


	public void LevelEditor(){
		LevelEditor(currentLev);
	}
	
	public void LevelEditor(Level l){
		currentAction = LEVEL_ED;
		levEd.newLevel(l);
	}
	
	public void MainMenu(){
		currentAction = MAIN_MENU;
	}
	
	public void newGame(){
		nextLevel = 1;
		currentAction = IN_GAME;
		gameTimer = 0.0;
		playNextLevel();
		music.stop();
		music  = SoundBoard.play(GAME_MUSIC);
	}
	
	private void playNextLevel(){

		// Past the last level, play ends: music stops and the menu returns.
		if(nextLevel > NUM_LEVELS){
			if(currentAction == IN_GAME){
				music.stop();
				currentAction = MAIN_MENU;
				MainMenu();
			}
			return;
		}

		URL url = null;
		String levelPath = null;

		// Missing level resources are skipped by raising nextLevel until one is found or the count
		// passes NUM_LEVELS.
		while(url == null){
			
			if(nextLevel > NUM_LEVELS){//you beat all the levels!
				music.stop();
				MainMenu();
				return;
			}
			
			String ref = LEVEL_RESOURCE + "Level" + nextLevel + ".lvl";
			url = getClass().getClassLoader().getResource(ref);
			
			if(url == null){
				System.out.println("Can't find ref: " + ref); nextLevel++;
			}
			else{

				levelPath = url.getFile();
			}
		}

		// The resource URL path becomes a file path before it is handed to the level loader.
		levelPath = fixFileString(levelPath);


		if(levelPath != null){
			
			System.out.println("Attempting to Load: " + levelPath);
			currentLev.setLevelNumber(nextLevel);
			playLevel(levelPath);
		}

		nextLevel++;
	}
	
	/**
	 * Turns a resource URL path into a file path. It drops the '/' before a Windows drive letter,
	 * decodes only %20 and lowercase %5c, and then uses the platform separator. Example on Windows:
	 * "/C:/My%20Games/L.lvl" becomes "C:\My Games\L.lvl"; "/home/L.lvl" keeps its leading '/'.
	 */
	public static String fixFileString(String s){
		
		
		if(s != null){
			s = s.replaceFirst("^/([A-Za-z]:)", "$1");
			s = s.replaceAll("%20", " ");
			s = s.replaceAll("%5c", "/");
			s = s.replaceAll("/", "\\"+File.separator);
		}
		
		return s;
	}
	
	public void levFinished(){
		

		if(levEd.testing()){
			levEd.endTest();
			return;
		}
		
		playNextLevel();
	}
	
	
	public void exitLev(){
		//use length of exit animation to set the exitcount
		
		exitCount = exitAnimation.frameCount();
		SoundBoard.play(EXIT_SOUND);
		
		//start sprite exit
		player.setFinished(true);
		
		System.out.println("Time so far: " + this.gameTimer +" seconds...");
	}
	
	public void playLevel(String pathName){

		
	    // Clears paused and forces IN_GAME, so loading a level from the menu or the editor starts
	    // play.
	    resumeGame();
		rotatingCount = 0;
		exitCount = 0; //flag for checking exit
		currentAction = IN_GAME; 
		
		currentLev.loadLevel(pathName);
		currentLev.setLevelNumber(currentLev.getLevelNumber());
		currentLev.startLevel();
		player.setLevel(currentLev);
		player.reset();
		// Play is held for one tick per entrance sprite frame.
		startCount = startAnimation.frameCount();
		SoundBoard.play(ENTRANCE_SOUND);
		
		exitCount = 0;
	}
	
	public void replayLevel(){
		// Reloads from the path the level stored on its last load, so a death restarts the same
		// level.
		playLevel(Level.prevPathName);
	}
	
	public void endGame(){
		// Pushing nextLevel past the last level makes playNextLevel take its end-of-game branch.
		nextLevel = NUM_LEVELS + 1;  //to end game
		playNextLevel();
	}

	public void pauseMenu(){
		pauseGame();
		currentAction = MAIN_MENU;
	}
	
	public void pauseGame(){
		System.out.println("Game Paused");
		paused = true;
	}

	public void resumeGame(){
		System.out.println("Game Unpaused");
		paused = false;
		currentAction = IN_GAME;
	}
	
	
	//STARTS THE ROTATION ANIMATION FROM A SNAPSHOT OF THE CURRENT LEVEL
	public void animateRotate(boolean half){
	
		SoundBoard.play(ROTATE_SOUND);
		
		if(!half){
			// A half turn of PI takes twice as many ticks as a quarter turn.
			rotatingCount = NUM_ROT_FRAMES;
			
		}else{
			rotatingCount = NUM_ROT_FRAMES * 2;
			
		}
		
		// Snapshot sized to the whole grid (columns times cell width by rows times cell height);
		// during the turn this image is rotated instead of repainting the level.
		levelImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().
				getDefaultConfiguration().createCompatibleImage(currentLev.grid().length*currentLev.spaceSize().x(),
														currentLev.grid()[0].length*currentLev.spaceSize().y(), Transparency.BITMASK);
	
		currentLev.paint(levelImage.getGraphics());
	}
	
	public void playerDied(){
		 deathCount = deathAnimation.frameCount();
	}	
	
	//ACCESSORS
	public int NUM_ROT_FRAMES(){
		return NUM_ROT_FRAMES;	
	}
	
	public boolean getPaused(){
		return paused;
	}
	
	public Size gridSize(){
		return gridSize;
	}
	
	public Size pixSize(){
		return new Size(this.getWidth(), this.getHeight());
	}
	
	public void setCurrentAction(int currentAction) {
		// Values outside 1 to 3 leave the mode unchanged; the value is printed either way.
		if(currentAction >= MAIN_MENU && currentAction <= LEVEL_ED)
		Game.currentAction = currentAction;
		System.out.println(currentAction);
	}
	
	public int getCurrentAction() {
		return currentAction;
	}
	
	public int getMAIN_MENU() {
		return MAIN_MENU;
	}
	
	public int getIN_GAME() {
		return IN_GAME;
	}
	
	public int getLEVEL_ED() {
		return LEVEL_ED;
	}
	
	public int getDelay(){
		return DELAY;
	}

	public int rotatingCount(){
		return rotatingCount;
	}
	
	public JFrame appFrame(){
		return appFrame;
	}
	
	public void reAddKeyListeners(){
		
	

	}
	
	private String themeFileName(){
		String name = null;
		switch(currentAction){
		case MAIN_MENU:
			name = MENU_MUSIC;
			break;
		case IN_GAME:
			name = GAME_MUSIC;
			break;
		default:
			name = null;
		}
		
		return name;
	}
	
	public boolean animating(){//returns true if there is an animation playing
		// True while any countdown is above zero.
		if(exitCount > 0 || startCount > 0 || deathCount > 0 || rotatingCount > 0) return true;
		return false;
	}
	
	
	public int getDirection(){
		int direction;
		// The sign that paintComponent applies to the rotation angle.
		if(currentLev.prevRotatedCW()){
		direction = -1;
		}else{
		direction = 1;
		}
		return direction;
	}


	@Override
	public void paintComponent(Graphics g){
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		
		switch (currentAction){
		case MAIN_MENU:
			mainMenu.paint(g);
			break;
		case IN_GAME:
			if(startCount > 0){
				currentLev.paint(g);
				// Frame index is frameCount minus the countdown: with 20 frames, startCount 20
				// draws frame 0 and startCount 1 draws frame 19.
				startAnimation.draw((Graphics2D)g, currentLev.startLoc().x()*currentLev.spaceSize().x(), currentLev.startLoc().y()*currentLev.spaceSize().y(), startAnimation.frameCount() - startCount);
			}else if(exitCount > 0){
				currentLev.paint(g);
				exitAnimation.draw((Graphics2D)g, currentLev.exit().x()*currentLev.spaceSize().x(), currentLev.exit().y()*currentLev.spaceSize().y(), exitAnimation.frameCount() - exitCount);	
			}else if(deathCount > 0){
				currentLev.paint(g);
				deathAnimation.draw((Graphics2D)g, player.pixLoc().x(), player.pixLoc().y(), deathAnimation.frameCount() - deathCount, player.getFacingRight());	
			}else if(rotatingCount > 0){

				int direction = getDirection();
				
				((Graphics2D)g).rotate(direction * (Math.PI * rotatingCount)/NUM_ROT_FRAMES /2,this.getWidth()/2, this.getHeight()/2);
				g.drawImage(levelImage, 0,0,null);

				player.paint(g);  //player always paints over the animated level
			}
			else{
				currentLev.paint(g);
				player.paint(g);
			}
			break;
		case LEVEL_ED:
			levEd.paint(g);
			break;

		}
	}
	
	
	public static void main(String[] args){
		
		Game game = new Game();
		
		if (currentAction == IN_GAME){
			game.newGame();		
		}
	}
}
