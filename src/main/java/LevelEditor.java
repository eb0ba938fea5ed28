import java.applet.Applet;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

/**
 * The editor registers on the Game's listeners, and every handler acts only while the current
 * action matches the editor state. The screen is split into the scaled level grid at the top left,
 * the object menu to its right, and the operation menu under the grid.
 */
public class LevelEditor extends Applet implements MouseListener, MouseMotionListener, KeyListener {
    //Menu labels
    protected static final int OBJ_MENU_G_WIDTH =2;  //Gridwidth
    protected static final int OBJ_MENU_G_HEIGHT =6; //Gridheight
    protected static final int SAVE_LEVEL = 0;
    protected static final int LOAD_LEVEL = 1;
    protected static final int TEST_LEVEL = 2;
    protected static final int EXIT_TO_MAIN = 3;
    
    protected static final String DEF_PATHNAME = "C:" + File.separator + "Levels" 
                                                 + File.separator + "newestLevel.lvl";
    //Size of the level relative to the EditorPanel
    private static double LEVEL_SIZE = 0.8; //portion of the screen taken by the level
    
    private int realCellSize;// Size of level cells
    private int tempCellSize;//Size of level - level already resized and cellSize is the original size.
    private int ObjNum; //Current selected EnvObj (label - number)
    private Location objMenuStart; //Top Left corner of the Object Menu
    private Location opMenuStart; //Top Left corner of the Operation Menu
    private Location objSubsetStart; //Top left corner of the object subset
    private Location mouseLoc = new Location(0, 0);  // most recent location of the mouse or current location picked
    private Size objMenuSize; //Object menu size (including menu and subsets).
    private Size opMenuSize; //Operations menu size
    private Size objSubsetSize; //Size of the object's subset
    private EnvObj holding; //The object currently selected in the objMenu section
    private FreeObj box;
    private int[][] objMenu; //Grid of objects to select from
    private int[][] objSubset; //Grid of the selected objects subset
    private int[] opMenu;
    private Level l; //Level to be edited
    private Game game; //Game the level is a working part of
    
    private boolean exit; //Used to flag the editor exit
    private boolean testing; //Used to flag whether the level is being tested for Live Play
    private boolean boxSelected; //Used to flag whether a free Box is being selected
    
    // Constructor - creates new level
    // Method: creates a blank level and then invokes the initialize method
    LevelEditor(Game game) {
        initialize(game, new Level(game));
    }
    // Constructor - uses current level
    // Method: Invokes the initialize method
    LevelEditor(Game game, Level l) {
        initialize(game, l);
    }
    //Method: 
    // 1. sets the game and the level equal to the passed in values
    // 2. sets the realCellSize and the tempCellSize
    // 3. adds the level editor as a mouse and key listener of the game
    private void initialize(Game game, Level lev) {
        this.game=game;
        l=lev;
        // The level is drawn at LEVEL_SIZE of its real cell size. For example, a space size of 50
        // gives a tempCellSize of (int)(50*0.8) = 40.
        realCellSize = l.spaceSize().x(); //Initializes the realCellSize using the initial l.cellsize.x()
         //Initial tempCellSize is a scaled down size of realCellSize defined by LEVEL_SIZE
        tempCellSize = (int)(l.spaceSize().x()*LEVEL_SIZE);
        System.out.println(this.game.getWidth());
        
        ObjNum = 0;
        holding = objNum();// Holding is now set to the EnvObj whose label is ObjNum
         //A box is also constructed for the box preview
        box = new Box(l, new Location(0, 0));
        defineObjMenu(); // Sets the ObjMenu variables: objMenuStart, objMenuSize, objMenu, objSubset, 
                        // objSubsetStart, objSubsetSize
        defineOpMenu();// Sets the OpMenu variables: opMenuStart, opMenuSize, opMenu
        
        game.addMouseListener(this);
        game.addMouseMotionListener(this);
        game.addKeyListener(this);
    }
   // Method: creates a new level based on the passed in level object
    public void newLevel(Level l) {
        this.l = new Level(l);
    }
    //Defines the grid starting point, and then the grid size and the grid - uses default shape
    private void defineObjMenu() {
        // The object menu begins right after the last scaled grid column.
        objMenuStart = new Location(tempCellSize*l.grid().length, 0);//Upper left corner - grid * cellSize
    
        objMenuSize = new Size(game.getWidth()-objMenuStart.x(), game.getHeight());
        //objMenuSize is set to the panel width minus the grid width
        
        objMenu = new int[OBJ_MENU_G_WIDTH][OBJ_MENU_G_HEIGHT];
        // Removes one of the six row heights from the menu height. For example, 600 becomes 500,
        // and the freed 100 pixels form the subset bar below the object grid.
        objMenuSize.setY(objMenuSize.y()-objMenuSize.y()/objMenu[0].length);
        // Re-adjusts the objMenuSize.y() to the height minus the height of one row
        for(int x=0; x<objMenu.length; x++) {
            for(int y=0; y<objMenu[x].length; y++) {
                // Labels run row by row, so row 0 holds 0 and 1, row 1 holds 2 and 3, up to 11.
                // The level must supply objects for labels 0 to 11, and paintObjMenu draws with
                // the same formula.
                objMenu[x][y] = x+OBJ_MENU_G_WIDTH*y;
            }
        }
        
        objSubset = new int[2][2];
        for(int x=0; x<objSubset.length; x++) {
            for(int y=0; y<objSubset[x].length; y++) {
                objSubset[x][y] = x+2*y;
            }
        }
        // The subset grid takes the right half of the bottom bar, leaving the left half for the
        // box icon.
        objSubsetStart = new Location(objMenuStart.x()+objMenuSize.x()/2, 
                                     objMenuStart.y()+objMenuSize.y());//Start = Upper Mid. point
        objSubsetSize = new Size(objMenuSize.x()/2, game.getHeight()-objMenuSize.y());// width = tempSize/2
    }
    //Defines the operations menu below the level grid
    private void defineOpMenu() {
        opMenuStart = new Location(0,tempCellSize*l.grid().length);
        opMenuSize = new Size(tempCellSize*l.grid().length, game.getHeight()-opMenuStart.y());
        System.out.println(opMenuSize);
        // Each index equals a SAVE_LEVEL to EXIT_TO_MAIN constant, so the button order follows
        // those values.
        opMenu = new int[4];// for save, load, test, exit
        for(int i=0; i<opMenu.length; i++) {
            opMenu[i] = i; 
        }
    }
    //Event handler - user input in the Panel
    public void mouseClicked(MouseEvent e) {
        //If the level editor was the current action
        if(game.getCurrentAction()==game.getLEVEL_ED()) {
            int x = e.getX();
            int y = e.getY();
            
            // Anything right of the grid goes to the object menu at any height, so this test must
            // come before the operation-menu bounds check.
            if(x>=objMenuStart.x()) { //If input is from the object menu side
                clickObjMenu(e);
            }
            else if(opMenuStart.x()<=x && x<= opMenuStart.x()+opMenuSize.x()
                   && opMenuStart.y()<=y && y<= opMenuStart.y()+opMenuSize.y()) {
                clickOpMenu(e);
            }
        }
    }
    
    //Method: 
    // 1.checks if the click is above the subset bar, if yes then:
    // 1.1. the x and y indexes of the clicked cell of the objMenu are computed
    // 1.2. then gets and sets the item located there on the
    //      objMenu as the ObjNum to be selected, sets the holding to a new
    //      object with the ObjNum as its label, and then displays the
    //      holding object
    // 2. otherwise it selects the box or sets a subset for the holding object
    private void clickObjMenu(MouseEvent e) {
        //If the click was located above the subset bar.
        if(e.getY()<objMenuStart.y()+objMenuSize.y()) {
            // Column index uses integer division by the cell width. For example, a menu width of
            // 200 gives cells 100 wide, so a click 150 pixels in selects column 1.
            int x = (e.getX()-objMenuStart.x())/(objMenuSize.x()/objMenu.length);
            // Row height comes from the reduced menu height split into six rows.
            int y = (e.getY()-objMenuStart.y())/(objMenuSize.y()/objMenu[x].length);
            boxSelected=false;
            ObjNum = objMenu[x][y];
            //ObjNum becomes
            //The number gotten from the part of the objectMenu with an index that
            //corresponds to the clicked location
            
            holding = objNum();
            //a new object with label that equals to the value of ObjNum
            //is then set to the holding field 
            
            System.out.println(ObjNum + " " + new Location(x, y));
            //prints the number and the location on the objMenu
        }
        //If the click was located on the subset bar or lower
        else {
            // The left half of the bottom bar is the box button, and the right half is the subset
            // grid.
            if(e.getX() < objSubsetStart.x())
                boxSelected= true;
            else{
                int x = (e.getX()-objSubsetStart.x())/(objSubsetSize.x()/objSubset.length);
                int y = (e.getY()-objSubsetStart.y())/(objSubsetSize.y()/objSubset[x].length);
    
                holding.setSubset(objSubset[x][y]);
                //Sets the subset of the holding object as the number stored in
                //objSubset corresponding to the click location
    
                System.out.println(holding.getSubsetMeaning());
                //Prints out a String equivalent of the subset of the holding object
            }
        }
    }
    
    //Method: sets the action based on which of the buttons of the opMenu were clicked
    private void clickOpMenu(MouseEvent e) {
        //Checks which of the opMenu options were picked
        int x = (e.getX()-opMenuStart.x())/(opMenuSize.x()/opMenu.length);
        System.out.println(x);
        //uses that number on the indexes of the opMenu to set the action
        switch(opMenu[x]) {
            case SAVE_LEVEL: saveLevel(); //calls saveLevel() to save the current level
            break;
            case LOAD_LEVEL: loadLevel(); //calls loadLevel() to load a selected level
            break;
            
            case TEST_LEVEL: test();
            break;
            
            case EXIT_TO_MAIN: game.MainMenu(); //returns to the main menu
            break;
        }
    }
    
    public void mouseEntered(MouseEvent e) {}//Need to be here for implements
    
    public void mouseExited(MouseEvent e) {}//Need to be here for implements
    
    //Method: 
    // 1.converts the pixel location of the event to a location on the grid
    // 2.if a box is selected, adds it as a free object when it lies completely on blank spaces
    // 3.otherwise adds the holding object to the grid if the location is on the grid
    public void mousePressed(MouseEvent e) {
        if(game.getLEVEL_ED()==game.getCurrentAction())
        {
            // Converts pixels to cells using the scaled cell size. For example, a tempCellSize of
            // 40 and a click at 130 gives cell 3.
            int x = e.getX()/tempCellSize;
            int y = e.getY()/tempCellSize;
            Location gridLoc = new Location (x, y);
            // Maps the screen pixel back to unscaled level pixels. For example, with a space size
            // of 50 and a tempCellSize of 40, a click at 130 gives 130*50/40 = 162.
            Location boxPixLoc = new Location((e.getX()*l.spaceSize().x())/tempCellSize,
                                              (e.getY()*l.spaceSize().y())/tempCellSize);
            Box b = new Box(l, boxPixLoc);
            EnvObj o = l.gridAtLoc(gridLoc);//o is now the EnvObj at the grid location
            // A box is placed only when the clicked cell is label 0. It then scans the 2x2 block
            // of cells from (x, y) to (x+1, y+1), and any non-zero cell that holds one of the
            // box's four corners aborts the placement, so nothing is added.
            if(boxSelected && o.objNum()==EnvObj.BLANK) {
                for(int i=0; i<2; i++) {
                    for(int j=0; j<2; j++) {
                        for(int c=0; c<4; c++) {
                            EnvObj env = l.gridAtLoc(new Location(x+i,y+j));
                            if(env.objNum()!=EnvObj.BLANK && env.inRange(b.getCorner(c)))
                            {
                                System.out.println("Box is not completely on a BlankSpace");
                                return;
                            }
                        }
                    }
                }
                l.addFreeObj(b);
            }
            else if(!boxSelected){
                if(x>=0 && x<l.grid().length && gridLoc.y()>= 0 && 
                   gridLoc.y() <l.grid()[0].length)
                    //if the x and y values both exist on the grid
                {
                    // Stores the level's own object matching holding, not holding itself.
                    l.addToGrid(gridLoc, objNum(holding));
                    //adds the current holding object to the grid location
                }
            }
        }
    }
    
    public void mouseReleased(MouseEvent e) {}//Need to be here for implements
    
    public void mouseDragged(MouseEvent e) {
        mouseLoc = new Location(e.getX(), e.getY());
        // Dragging reuses the press logic so cells are painted continuously.
        mousePressed(e);
    }
    
    public void mouseMoved(MouseEvent e) {
        mouseLoc = new Location(e.getX(), e.getY());
        game.repaint();
    }
    
    public void keyPressed(KeyEvent e) {
        // Rotation keys work only in LEVEL_ED. S applies two clockwise turns, which is a half
        // turn.
        if(game.getCurrentAction()==game.getLEVEL_ED()) {
            if(e.getKeyCode() == KeyEvent.VK_A) {
                holding.RotateCCW();
                System.out.println("Holding Orientation = "+ holding.orientation());
            }
            if(e.getKeyCode() == KeyEvent.VK_S) {
                holding.RotateCW();
                holding.RotateCW();
            }
            if(e.getKeyCode() == KeyEvent.VK_D) {
                holding.RotateCW();
                System.out.println("Holding Orientation = "+ holding.orientation());
            }
        }
        // Escape is checked in any action but only ends a test while testing is set.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE && testing)
            endTest();
    }
    
    public void keyReleased(KeyEvent e) {}//Need to be here for implements
    
    public void keyTyped(KeyEvent e) {}//Need to be here for implements
    
    //Accessor method- Returns EnvObj at the index of ObjNum in level loaded objects
    private EnvObj objNum() {
        return l.objNum(ObjNum);
    }
    //Accessor method- Returns the level's EnvObj matching the passed in object
    private EnvObj objNum(EnvObj o) {
        return l.objNum(o);
    }
    //Method: 
    // 1.saves the level
    // 2.sets the testing flag if it was saved; if the dialog was cancelled, stops here
    // 3.sets the action to level test
    // 4.plays the saved level
    public void test() {
        // playLevel reads from Level.prevPathName, so the save has to happen first.
        testing = saveLevel();
        if(!testing) return; // the save dialog was cancelled
        // IN_GAME is the same action MainMenu sets before starting a game.
        game.setCurrentAction(game.getIN_GAME());
        game.playLevel(Level.prevPathName);
    }
    //Method:
    // 1.sets the testing flag as false;
    // 2.sets the action to level editor
    // 3.loads the level loaded previously when saved
    public void endTest() {
        testing = false;
        game.setCurrentAction(game.getLEVEL_ED());
        // Reloads the saved file into the edited level, so changes made in play are not carried
        // back.
        loadLevel(Level.prevPathName);
    }
    
    
    
    //Method:
    // Creates a FileDialog for the Save Level option and assigns that 
    // value to fd; returns false if it was cancelled
    private boolean saveLevel() {
        FileDialog fd = new FileDialog(game.appFrame(),"Save Level",FileDialog.SAVE);
        // Pre-fills the last path used, otherwise a *.lvl pattern.
        if(Level.prevPathName!=null)
            fd.setFile(Level.prevPathName);
        else
            fd.setFile("*.lvl");
        fd.setLocation(10,10);
        // FileDialog is modal, so setVisible(true) blocks until the user closes it, and the next
        // line reads the choice.
        fd.setVisible(true);
        if(fd.getFile() == null)
            return false;
        //uses fd.getDirectory() and fd.getFile() to get and return a string 
        //listing the path and file selected by the user
        saveLevel(fd.getDirectory()+fd.getFile());
        return true;
    }
    //passes the location selected to the Level to be saved to it
    private void saveLevel(String pathName) {
        l.saveLevel(pathName);
    }
    // Method:
    // 1.creates a FileDialog for the Load Level option and assigns that value to fd
    // 2.sets the file to "*.lvl"
    // 3.sets the location of the FileDialog on the screen
    // 4.The FileDialog is set to visible
    // 5.loadLevel() is executed using a string built from the path and file names
    public void loadLevel(){
        FileDialog fd = new FileDialog(game.appFrame(),"Load Level",FileDialog.LOAD);
        fd.setFile("*.lvl");
        fd.setLocation(10,10);
        // Blocks until the dialog is closed, just as in saveLevel.
        fd.setVisible(true);
        loadLevel(fd.getDirectory()+fd.getFile());
    }
    //passes the location selected to the Level to be loaded from it
    private void loadLevel(String pathName){
        l.loadLevel(pathName);
    }
    
    public void paint(Graphics g) {
        if(game.getCurrentAction()==game.getLEVEL_ED())
        {
            paintObjMenu(g);
            paintOpMenu(g);
            paintLevel(g);
            // The held object is centred on the cursor, while the box is drawn from its top left
            // at LEVEL_SIZE scale.
            if(!boxSelected)
                holding.paint(g, mouseLoc.x()-tempCellSize/2,mouseLoc.y()-tempCellSize/2,
                              tempCellSize,tempCellSize);
            else {
                box.paint(g, mouseLoc.x(), mouseLoc.y(),
                          (int)(box.pixSize().x()*LEVEL_SIZE), (int)(box.pixSize().y()*LEVEL_SIZE));
            }
        }
    }
    
    private void paintLevel(Graphics g) {
        // Scale is tempCellSize/realCellSize, for example 40/50 = 0.8. The 1.0 forces
        // floating-point division.
        l.paintAll(g, (1.0*tempCellSize)/realCellSize);
        g.setColor(Color.RED);
        // Using <= draws one more line than there are cells so the outer border closes.
        for(int x=0; x<=l.grid().length; x++) {
            g.drawLine((int)(l.spaceSize().x()*LEVEL_SIZE)*x, 0, 
                         (int)(l.spaceSize().x()*LEVEL_SIZE)*x, (l.grid()[0].length*(int)(l.spaceSize().y()*LEVEL_SIZE)));
        }
        for(int y=0; y<=l.grid()[0].length; y++) {
            g.drawLine(0, y*(int)(l.spaceSize().y()*LEVEL_SIZE), 
                       l.grid().length*(int)(l.spaceSize().x()*LEVEL_SIZE), (int)(l.spaceSize().y()*LEVEL_SIZE)*y);
        }
    }
    
    private void paintObjMenu(Graphics g) {
        g.setColor(Color.CYAN);
        g.fillRect(objMenuStart.x(),objMenuStart.y(),objMenuSize.width(),objMenuSize.height());
        //Creates a cyan rectangle that has plenty of space for the objMenu
        
        int width = objMenuSize.x()/objMenu.length;
        int height = objMenuSize.y()/objMenu[0].length;
        //Holds the width and height of the boxes of the objMenu.
            for(int x=0; x<objMenu.length; x++) {
                for(int y=0; y<objMenu[x].length; y++) {
                    int xPos = objMenuStart.x()+(objMenuSize.x()*x)/objMenu.length;
                    int yPos = objMenuStart.y()+(y*objMenuSize.y()/objMenu[x].length);
                    // Uses the same label formula as objMenu, so each icon matches what a click
                    // there selects.
                    l.objNum(x+OBJ_MENU_G_WIDTH*y).paint(g,xPos,
                                                                 yPos,width,height);
                }
            }
        
        g.setColor(Color.GREEN);
        
        g.fillRect(objSubsetStart.x(), objSubsetStart.y(), objSubsetSize.x(), objSubsetSize.y());
            
        g.setColor(Color.BLACK);
        for(int x=0; x<objSubset.length; x++) {
            g.drawLine(objSubsetStart.x()+(objSubsetSize.x()*x)/objSubset.length, objSubsetStart.y(),
                       objSubsetStart.x()+(objSubsetSize.x()*x)/objSubset.length, 
                       objSubsetStart.y()+objSubsetSize.y());
        }
        for(int y=0; y<objSubset[0].length; y++) {
            g.drawLine(objSubsetStart.x(), objSubsetStart.y()+(objSubsetSize.y()*y)/objSubset[0].length,
                       objSubsetStart.x()+objSubsetSize.x(), 
                       objSubsetStart.y()+(objSubsetSize.y()*y)/objSubset[0].length);
        }
        
        //Paints the box icon beside the subset grid, between the grid side and the subset side
        int boxX = (objMenuStart.x()+(objSubsetStart.x()-objMenuStart.x())/2),
            boxY = objSubsetStart.y();
        Box B = new Box(l, new Location(0,0));
        // The icon side is half the gap between the menu start and boxX.
        B.paint(g, boxX,boxY, (boxX-objMenuStart.x())/2, (boxX-objMenuStart.x())/2);
    } 
    
    private void paintOpMenu(Graphics g) {
        g.setColor(Color.CYAN);
        g.fillRect(opMenuStart.x(),opMenuStart.y(),opMenuSize.width(),opMenuSize.height());
        g.setColor(Color.ORANGE);
        for(int i=0; i<opMenu.length; i++) {
            // Ovals share the click slice width, so oval i triggers opMenu[i].
            g.fillOval(opMenuStart.x()+(opMenuSize.x()*i)/opMenu.length,opMenuStart.y(),
                       opMenuSize.width()/opMenu.length, opMenuSize.height());
        }
    }
    
    public boolean exit() {
        return exit;
    }
    
    public boolean testing() {
        return testing;
    }
}
