import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * class Level
 * This holds all the information that constitutes one game.
 */
public class Level extends Applet
{
    //====================================================================================\\
    //                                          VARS                                      \\
    //====================================================================================\\
    
    //[CLASS VARS]//
    protected static final int DEFSPACESIZE = 40;
    protected static final int DEFGRIDSIZE = 16;
    protected static final int DEFORIG_R_COUNT = 20;
    
    protected static final int OPEN_SWITCH_SUBSET = 3;
    
    protected static final Location DEFSTARTLOC = new Location(1,1);//default start location for this class
    protected static final String BG_PATH = "resources/";
    protected static final String DEFAULT_BACKGROUND = BG_PATH+"Level0_BG";
    protected static final String FONT_NAME = "Impact";
    
    
    //[OBJ VARS]//
    protected Image backgroundImage;
    protected Font f;                 //font to output the number of the level
   
    protected EnvObj[][] grid;      //The two dimensional grid of environmental objects.
    protected Location startLoc;    //where the ball starts in this level
    protected Location exit;        //the location of the exit in this level
    protected int pixSize;          //the pixel size of the spaces
    protected int orientation = 0; // Keeps track of how the board was rotated. 0 is normal.
    protected int levNumber = 0;
    
    protected boolean prevRotatedCW = true;
    protected boolean rotating = false;
    
    protected ArrayList freeObjects = new ArrayList();
    
    protected static String prevPathName;
    
    //====================================================================================\\
    //                                        CONSTR                                      \\
    //====================================================================================\\
    
    //[NO ARGS]//
    Level()
    {
        this(DEFGRIDSIZE);
    }
    
    //[GRID SIZE]//
    Level(int gridSize)
    {
        this(gridSize, DEFSPACESIZE);
    }
    
    //[GRID SIZE, SPACE SIZE]//
    Level(int gridSize, int spaceSize)
    {
        this(gridSize, spaceSize, DEFSTARTLOC);
    }
    
    //[GAME]//
    Level(Game g)
    {
        // The cell size is the pixel width divided by the column count, using integer division.
        // For example, 640 wide over 16 columns gives 40.
        this(g.gridSize().x(), g.getWidth()/g.gridSize().x());
    }
    
    //[LEVEL | used for copying a level]//
    Level(Level l)
    {
        // The copy shares the same EnvObj instances as l. Free objects are not copied. Cells are
        // stored directly, not through addToGrid, so the copy takes l's startLoc and exit after.
        this(l.grid().length, l.spaceSize().x(), l.startLoc());

        //copy over the EnvObjs one at a time.
        for(int x=0; x<l.grid().length; x++)
        {
            for(int y=0; y<grid()[x].length; y++)
            {
                grid[x][y] = l.gridAtLoc(new Location(x,y));
            }
        }
        startLoc = l.startLoc();
        exit = l.exit();
            
    }
    
    //[GRID SIZE, SPACE SIZE, START LOCATION]//
    Level(int gridSize, int spaceSize, Location startLoc)
    {
        this.startLoc = startLoc;
        pixSize = spaceSize;
        // gridSize must be at least 1, or grid[0] below throws.
        grid = new EnvObj[gridSize][gridSize];      //create a square level of gridSize x gridSize spaces
        // This first value lies on the border wall. setExit sees no Exit there, so it leaves the
        // wall in place.
        exit = new Location(grid.length-1, grid[0].length-1);
        
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                // The outermost ring of cells is always walls. For gridSize 16, that means rows
                // and columns 0 and 15.
                if(x==0 || x==grid.length-1
                   || y==0 || y==grid[x].length-1)
                {
                    grid[x][y] = new Wall(this, new Location(x,y));
                }
                else
                {
                    grid[x][y] = new BlankSpace(this, new Location(x,y));
                }
            }
        }
        
        // Placing these through addToGrid also sets the startLoc and exit fields. Afterwards
        // startLoc is (1,1) whatever was passed in, and a 16x16 level has its exit at (14,14),
        // just inside the wall border.
        addToGrid(new Location(1,1), new StartLoc(this, new Location(0,0)));//add the start location
        addToGrid(new Location(grid.length-2, grid[0].length-2), new Exit(this, new Location(0,0)));
        f = new Font(FONT_NAME,Font.PLAIN,24);
    }
    
    //====================================================================================\\
    //                                     ACTION METHODS                                 \\
    //====================================================================================\\
    
    //[ACT]//
    /**
     * Level#act
     * This should be run to move around all the objects.
     */
    public void act()
    {
        //move each object
        for(int i=0; i<freeObjects.size(); i++)
        {
            // Every object moves before any collision is checked. Each unordered pair is then
            // checked exactly once, because j starts after i.
            getFreeObj(i).move();
        }
        
        //check collisions
        for(int i=0; i<freeObjects.size(); i++)
        {
            for(int j=i+1; j<freeObjects.size(); j++)
            {
                getFreeObj(i).checkCollision(getFreeObj(j));
            }
        }
    }
    
    //[START LEVEL]//
    /**
     * Level#startLevel
     * This resets the orientation and restores the gates of the level.
     */
    public void startLevel()
    {
        orientation=0; //returns to initial orientation. (and restore gates)
        // Opening every gate first and then closing all gates outside subset 3 restores the same
        // gate state whatever it was before.
        openGates();
        closeGates();
    }
    
    //[END LEVEL]//
    /**
     * Level#endLevel
     * This starts the exit animation. (EXIT REACHED)
     */
    public void endLevel()
    {
        ((Exit)gridAtLoc(exit)).startAnimation();
    }
    
    //[CLOSE GATES]//
    /**
     * Level#closeGates
     * This method closes all gates on this level, except those in the open switch subset
     */
    public void closeGates()
    {
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                // Code 11 is a Gate in the objNum table, and the cast below relies on it.
                if(gridAtLoc(new Location(x,y)).objNum()==EnvObj.GATE
                   && gridAtLoc(new Location(x,y)).subset()!=OPEN_SWITCH_SUBSET)
                {
                    ((Gate)gridAtLoc(new Location(x,y))).closeWithoutSound();
                }
            }
        }
    }
    
    //[OPEN GATES]//
    /**
     * Level#openGates
     * This method opens all gates on this level
     */
    public void openGates()
    {
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                if(gridAtLoc(new Location(x,y)).objNum()==EnvObj.GATE)
                {
                    ((Gate)gridAtLoc(new Location(x,y))).openWithoutSound();
                }
            }
        }
    }
    
    //[ROTATE CW]//
    /**
     * Level#RotateCW
     * This method rotates the whole level (ball is included, as well as the entire level), CW.
     */
    public void RotateCW()
    {
    
        // While this flag is true, addToGrid never drops a free object that overlaps a rewritten
        // cell. It must be set before the write-back loop.
        rotating = true;
        orientation++;
        // orientation always stays in 0..3. That value picks the background file.
        orientation %= 4;
        
        prevRotatedCW = true;
        
        // A separate grid is needed because writing in place would overwrite cells that have not
        // been read yet.
        EnvObj tempGrid[][] = new EnvObj[grid.length][grid[0].length];
        int j;//temp index j for old grid
        int i = j = 0;//temp index i for new grid
        for(i=0; i<grid[0].length; i++)//for each vertical in ORIG grid
        {
            int k = grid.length-1;
            for(j=0; k>=0 && j<grid.length; k--, j++)
            {
                // Each cell moves from old (x,y) to new (size-1-y, x), so the grid must be square.
                // In a 16x16 grid, old (3,0) lands at (15,3). The cell is told its new place and
                // direction before it is written back.
                tempGrid[k][i] = grid[i][j];
                
                tempGrid[k][i].RotateCW();

                tempGrid[k][i].newGridLoc(new Location(k,i));
            }
        }
        
        for(int m = 0; m < grid.length; m++)
        {
            for(int n = 0; n < grid[m].length; n++)
            {
                Location loc = new Location(m,n);
                // Writing back through addToGrid sends the start and exit cells to setStartLoc and
                // setExit, so the startLoc and exit fields follow the rotation.
                addToGrid(loc, tempGrid[m][n]);
            }
        }
        
        for(int m = 0; m < freeObjects.size(); m++)
        {
            FreeObj o = getFreeObj(m);
            System.out.println(o);
            o.RotateCW();
        }
        
        loadBackground();
        
        rotating = false;
    }
    
    //[ROTATE CCW]//
    /**
     * Level#RotateCCW
     * This method rotates the whole level (ball is included, as well as the entire level), CCW.
     */
    public void RotateCCW()
    {
        rotating = true;
        
        orientation--;
        if(orientation<0)
        {
            // Java's % keeps the sign of a negative operand, so -1 is first raised to 3 here.
            orientation+= 4;
        }
        orientation%=4;
        
        prevRotatedCW = false;
        
        EnvObj tempGrid[][] = new EnvObj[grid.length][grid[0].length];
        int i;//temp index i for new grid
        int j;//temp index j for old grid
        for(i=0, j=grid[0].length-1; i<grid[0].length && j>=0; i++, j--)//for each vertical in ORIG grid
        {
            for(int k=0, l=0; k<grid.length; k++, l++)
            {
                // Each cell moves from old (x,y) to new (y, size-1-x), the inverse of RotateCW. In
                // a 16x16 grid, old (15,3) lands at (3,0).
                tempGrid[k][i] = grid[j][l];
                tempGrid[k][i].RotateCCW();
                
                tempGrid[k][i].newGridLoc(new Location(k,i));
            }
        }
        
        
        for(int m = 0; m < grid.length; m++)
        {
            for(int n = 0; n < grid[m].length; n++)
            {
                Location loc = new Location(m,n);
                addToGrid(loc, tempGrid[m][n]);
            }
        }
        
        for(int m = 0; m < freeObjects.size(); m++)
        {
            FreeObj o = (FreeObj)freeObjects.get(m);
            o.RotateCCW();
        }
        
        loadBackground();
        
        rotating = false;
    }
    
    //[ROTATE 180]//
    /**
     * Level#Rotate180
     * This method does a 180 degree rotation
     */
    public void Rotate180()
    {
        System.out.println("Rotated 180");
        // This repeats the last quarter-turn direction twice. prevRotatedCW ends with the same
        // value it had before.
        if(prevRotatedCW)
        {
            RotateCW();
            RotateCW();
        }
        else
        {
            RotateCCW();
            RotateCCW();
        }
    }
    
    //====================================================================================\\
    //                                      CALL METHODS                                  \\
    //====================================================================================\\
    
    //[OBJ NUM METHOD first]//
    /**
     * Level#objNum
     * This method returns an EnvObj that is supposed to load from a save file.
     * @param  num The number (from the file) that represents what object loaded.
     * @return EnvObj, the object that will replace what was there.
     */
    public EnvObj objNum(int num)
    {
        // These are the codes used in level files. Any unlisted code, including 0, gives a
        // BlankSpace. loadLevel calls objNum(0) only to get an instance whose convertToObj it can
        // call.
        switch(num)
        {
            case EnvObj.STARTLOC:
                return new StartLoc(this, new Location(0,0));
            case EnvObj.EXIT:
                return new Exit(this, new Location(0,0));
            case EnvObj.WALL:
                return new Wall(this, new Location(0,0));
            case EnvObj.SPIKES1:
                return new Spikes1(this, new Location(0,0));
            case EnvObj.SPIKES2ADJ:
                return new Spikes2Adj(this, new Location(0,0));
            case EnvObj.SPIKES2OP:
                return new Spikes2Op(this, new Location(0,0));
            case EnvObj.SPIKES3:
                return new Spikes3(this, new Location(0,0));
            case EnvObj.SPIKES4:
                return new Spikes4(this, new Location(0,0));
            case EnvObj.SWITCH_REG:
                return new Switch(this, new Location(0,0)).setMode(false);
            case EnvObj.SWITCH_MODE:
                return new Switch(this, new Location(0,0)).setMode(true);
            case EnvObj.GATE:
                return new Gate(this, new Location(0,0));
            default:
                return new BlankSpace(this, new Location(0,0));
        }
    }
    
    //[OBJ NUM METHOD | oldObj]// 
    /**
     * Level#objNum
     * This is an overload method, this takes an existing object and copies its entire identity.
     * @param o The object that has fields that might be important. (orientation, subsets..)
     * @return The object that has been instantiated in accordance with the object's fields.
     */
    public EnvObj objNum(EnvObj o)
    {
        // This builds a fresh object that carries over the type code, orientation and subset of o.
        return objNum(o.objNum()).setOrientation(o.orientation()).setSubset(o.subset());
    }
    
    //[SAVE METHOD]//
    /**
     * Level#saveLevel
     * This method saves the EnvObjs in the grid to an external file.
     * It saves to pathName.lvl
     */
    public Level saveLevel(String pathName)
    {
        try
        {
        
            // A path of "nullnull" writes nothing and falls through to return this.
            if(!pathName.equals("nullnull"))
            {
        
                //append the .lvl extension if it is missing
                if(pathName.endsWith(".lvl") == false)
                {
                    pathName = pathName + ".lvl";
                }
                


                File f = new File(pathName);
                f.createNewFile();

                FileOutputStream fOut = new FileOutputStream(f);
                
                //write bytes to file

                for(int y=0; y<grid[0].length; y++)
                {
                    for(int x=0; x<grid.length; x++)
                    {
                        fOut.write((gridAtLoc(new Location(x,y)).convertToInt()));
                        
                    }
                    
                }
                
                // One four-byte buffer is reused for every free object.
                byte[] storage = new byte[4];   //items take up 4 bytes.
                for(int i=0; i<freeObjects.size(); i++)
                    fOut.write(getFreeObj(i).convertToByteArray(storage));

                fOut.close();
                System.out.println("Level saved to "+pathName);
                
                prevPathName = pathName;
                
                return this;//if successfully saved
            }//end if
            
        }
        catch (FileNotFoundException e)
        {
            System.out.println("FAIL");
            // Any I/O failure ends the whole process with status -1, so the fallback return below
            // is never reached after an exception.
            System.exit(-1);
        }
        catch(IOException e)
        {
            System.out.println("FAIL");
            System.exit(-1);
        }
        return this;                    //if did not successfully save
    }
    
    //[LOAD METHOD]//
    /**
     * Level#loadLevel
     * This method loads the EnvObjs of the grid and the free objects from an external file.
     */
    public Level loadLevel(String pathName)
    {
        try
        {
            // Unlike saveLevel, which returns this, a null or "nullnull" path here returns null.
            if(pathName == null || pathName.equals("nullnull"))
                return null;//if path is null, return null.

            // The list is emptied before the grid is read. Because of this, the addToGrid calls
            // below have no free objects to check or remove.
            freeObjects = new ArrayList();
            File f = new File(pathName);
            f.createNewFile();

            FileInputStream fIn = new FileInputStream(f);

            
            // Cells must be read in the same y-outer, x-inner order that saveLevel writes them.
            for(int y=0; y<grid[0].length; y++)
            {
                for(int x=0; x<grid.length; x++)
                {
                    addToGrid(new Location(x,y), objNum(EnvObj.BLANK).convertToObj(fIn.read()));
                } 
            }
            
            byte[] next = new byte[4];
            // Java bytes are signed, so a stored 200 is read back as -56. The 256 added below
            // restores it.
            int[] nextInt = new int[4];         //because a byte cannot store 256.
            while(fIn.read(next) != -1)
            {
                for(int i=0; i<next.length; i++)
                {
                    nextInt[i] = next[i];
                    if(nextInt[i]<0)            //if in negative range, adjust
                        nextInt[i]+=256;
                }
                addFreeObj(FreeObj.convertToObj(nextInt, this));
            }

            fIn.close();
            System.out.println("Loaded "+pathName);
            // This field is static, so every Level shares the last path saved or loaded.
            prevPathName = pathName;
            return this;
        }
        catch (FileNotFoundException e)
        {
            System.out.println("FAIL");
            System.exit(-1);
        }
        catch(IOException e)
        {
            System.out.println("FAIL");
            System.exit(-1);
        }
        return this;
    }
    
    //[START LOC METHOD]//
    /**
     * Level#startLoc
     * This method returns the location held in this object.
     * @return startLoc, the location of where the ball is as it starts every level.
     */
    public Location startLoc()
    {
        return startLoc;
    }
    
    //[SET START LOC METHOD]//
    /**
     * Level#setStartLoc
     * This method sets the location and places the startloc in the grid.
     * @param loc, theLocation of where the ball is to be at the start of a level.
     * @param o, (the EnvObj) that represents the spot where you want the ball to go.
     */
    public void setStartLoc(Location loc, EnvObj o)
    {
        // The old start cell is blanked only if it still holds a StartLoc (code 1), so at most one
        // start cell remains. This writes the grid directly, not through addToGrid, so it does not
        // recurse.
        if(gridAtLoc(startLoc).objNum() == EnvObj.STARTLOC)
            grid[startLoc.x()][startLoc.y()] = new BlankSpace(this, startLoc);
        startLoc = loc;
        grid[loc.x()][loc.y()] = new StartLoc(this, loc, o.orientation());
    }
    
    //[EXIT LOC METHOD]//
    /**
     * Level#exit
     * This method returns the location of this level's exit.
     * @return The location of the exit of this level.
     */
    public Location exit()
    {
        return exit;
    }
    
    //[SET EXIT LOC METHOD]//
    /**
     * Level#setExit
     * This method sets the location and places the exit of the level on the canvas.
     * @param loc, theLocation of the exit in the level.
     * @param o, (the EnvObj) that represents the spot where you want the exit to go.
     */
    public void setExit(Location loc, EnvObj o)
    {
        // The old exit cell is blanked only if it still holds an Exit, so at most one exit cell
        // remains.
        if(gridAtLoc(exit).isExit())
            grid[exit.x()][exit.y()] = new BlankSpace(this, exit);
        exit = loc;
        grid[loc.x()][loc.y()] = new Exit(this, loc, o.orientation());
    }
    
    //[ADD FREE OBJ METHOD]//
    /**
     * Level#addFreeObj
     * This method adds a FreeObj and places it.
     * @param o, (the FreeObj) that is to be added.
     */
    public void addFreeObj(FreeObj o)
    {
        freeObjects.add(o);
        System.out.println("Free Object added to "+o.cornerTopLeft());
    }
    
    //[GET FREE OBJ METHOD]//
    /**
     * Level#getFreeObj
     * This method gets a FreeObj from the list of free objects.
     * @param i, (the index) of the FreeObj.
     * @return the FreeObj that is to be gotton, if you try to get beyond range, return null.
     */
    public FreeObj getFreeObj(int i)
    {
        // Callers in this class only pass indices inside the list. An index outside it returns
        // null rather than throwing.
        if(i >= 0 && i < freeObjects.size())
            return (FreeObj)freeObjects.get(i);
        return null;
    }
    
    //[GRID METHOD]//
    /**
     * Level#grid
     * This method returns the grid of this level.
     * @return grid, the grid of objects that constitute this level.
     */
    public EnvObj[][] grid()
    {
        return grid;
    }
    
    //[ADD TO GRID]//
    /**
     * Level#addToGrid
     * This method fills a grid space with the given object
     * @param The location of the space, and the object that is to go in the space.
     */
    public void addToGrid(Location loc, EnvObj o)
    {
        boolean wasExtension = false;
        // For an out-of-range loc, gridAtLoc returns a stand-alone Wall. This test then sees a
        // Wall, and the spaceExists check below skips the write.
        if(gridAtLoc(loc).objNum() == EnvObj.GATEEXTENSION)   //WAS AN EXTENSION
            wasExtension = true;
            
        if(spaceExists(loc))
        {
            if(o.isStart())
            {
                setStartLoc(loc, o);
            }
            else if(o.isExit())
            {
                setExit(loc, o);
            }
            else
            {
                grid[loc.x()][loc.y()] = o;
                grid[loc.x()][loc.y()].newGridLoc(loc);
            }
            
            //check if any characters need to be removed
            for(int i=0; i<freeObjects.size(); i++)
            {
                // A free object that overlaps the new cell is only re-checked when code 0 replaces
                // a code-99 cell, or when a code-99 cell arrives. Otherwise it is removed, unless
                // a rotation is in progress.
                if(getFreeObj(i).inCellOf(o)!=null)//in danger of removing a free object
                {
                    if((o.objNum()==EnvObj.BLANK && wasExtension) || o.objNum()==EnvObj.GATEEXTENSION)//if a gate went away, or an extension arrived, just check
                    {
                        getFreeObj(i).checkGateCollision(o);
                    }
                    else if(!rotating)//if something besides a gate and extension replaced it, remove the free object
                    {                
                        System.out.println("Obj Num "+ o.objNum() +" Removed a box");
                        freeObjects.remove(i--);
                
                    }
                }
            }
        }//end if at least in grid range
    }
    
    //[GET AT LOC METHOD]//
    /**
     * Level#gridAtLoc
     * This method returns the object at the given location.
     * @param loc, the location specified.
     * @return the object at the specified location.
     */
    public EnvObj gridAtLoc(Location loc)
    {
        if(spaceExists(loc))
        {
            return grid[loc.x()][loc.y()];
        }
        // Out-of-range lookups behave as walls. The returned Wall is new on each call and is never
        // stored in the grid.
        return new Wall(this, new Location(0,0));
    }

    //[SPACE EXISTS TEST]//
    /**
     * Level#spaceExists
     * This method takes a location and tells whether or not that location is within the grid.
     * @param loc, the location that is to be tested.
     * @return boolean, true if the location is within the range, false if not.
     */
    public boolean spaceExists(Location loc)
    {
        // Columns are measured with grid[0].length, so every column is assumed to have the same
        // length.
        if(loc.x()>=0 && loc.x()<grid.length && loc.y()>=0 && loc.y()<grid[0].length)
        {
            return true;
        }
        return false;
    }
    
    //[SPACE SIZE METHOD]//
    /**
     * Level#spaceSize
     * This method returns the size in pixels of each of the spaces that make up this level.
     * since they are uniform in size, only one size is recorded.
     */
    public Size spaceSize()
    {
        return new Size(pixSize, pixSize);
    }
    
    /**
     * Level#setSpaceSize
     * This sets all the spaces to the specified size in pixels.
     * since they are uniform in size, only one size is recorded.
     */
    public void setSpaceSize(int cellSize)
    {
        pixSize = cellSize;
    }
    
    /**
     * Level#prevRotatedCW()
     * This returns what direction the previous rotation was rotated
     */
    public boolean prevRotatedCW()
    {
        return prevRotatedCW;
    }
    
    /**
     * Level#setLevelNumber()
     * @param i the level number of this level
     * This sets the level of this level, for GUIing and referring
     */
    public void setLevelNumber(int i)
    {
        levNumber = i;
        // The background for orientation 0 is loaded here, whatever the current orientation is.
        loadBackground(0);
    }
    
    /**
     * Level#loadBackground()
     * When the level is rotated, reload the background
     */
    private void loadBackground()
    {
        loadBackground(orientation);
    }
    
    /**
     * Level#getLevelNumber()
     * @return the level number of this level
     * This returns the level number of this level
     */
    public int getLevelNumber()
    {
        return levNumber;
    }
    
    /**
     * Level#loadBackground()
     * @param orientation the orientation whose background image is loaded
     * This loads the appropriate background image
     */
    private void loadBackground(int orientation)
    {
        // For example, level 5 at orientation 1 gives resources/Level5_BG1.gif. If neither this
        // name nor the Level0 fallback is found, backgroundImage keeps its previous image.
        String name = BG_PATH+"Level"+levNumber+"_BG"+orientation+".gif";
        try
        {
            URL url = getClass().getClassLoader().getResource(name);
            if(url==null)
            {
                System.out.println("Can't find ref: "+name);
                url = getClass().getClassLoader().getResource(DEFAULT_BACKGROUND+orientation+".gif");
                if(url==null)
                    System.out.println("Can't find ref: "+DEFAULT_BACKGROUND+orientation+".gif");
            }
            if(url!=null)
                backgroundImage = ImageIO.read(url);
        }
        catch(IOException e)
        {
            System.out.println("Failed to load: "+name);
        }
    }
    
    //[TO STRING]//
    /**
     * Level#toString
     * This outputs a formatted string with the locations on a map and the state of the parts of the grid.
     * @return String, printed out in grid format with the grid object at each index.
     */
    public String toString()
    {
        String s = "";
        for(int y=0; y<grid[0].length; y++)
        {
            for(int x=0; x<grid.length; x++)
            {
                s+=grid[x][y];
            }
            s+="\n";
        }
        return s;
    }
    
    //[DRAW BACKGROUND]//
    /**
     * Level#drawBackground
     * This draws ONLY the background items.
     */
    public void drawBackground(Graphics g)
    {
        g.drawImage(backgroundImage, 0, 0, null);
        
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                EnvObj o = grid[x][y];
                // Codes 1, 2 and 3 (start, exit and wall) are drawn here. paintMovement draws
                // every other code, so the two methods together draw each cell once.
                if(o.objNum() == EnvObj.STARTLOC || o.objNum()==EnvObj.EXIT || o.objNum()==EnvObj.WALL)
                {
                    o.paint(g,
                            o.gridLoc.x()*spaceSize().x(),
                            o.gridLoc.y()*spaceSize().y(),
                            spaceSize().x(),
                            spaceSize().y());
                }
            }//end inner for
        }//end outer for
    }
    
    //[DRAW]//
    /**
     * Level#paint
     * This paints the whole level at its default size.
     */
    public void paint(Graphics g)
    {
        paintAll(g, 1.0);
    }
    
    //[DRAW MOVEMENT]//
    /**
     * Level#paintMovement
     * This paints all the elements that move.
     */
    public void paintMovement(Graphics g)
    {
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                EnvObj o = grid[x][y];
                if(o.objNum() != EnvObj.STARTLOC && o.objNum()!=EnvObj.EXIT && o.objNum()!=EnvObj.WALL)
                {
                    o.paint(g,
                            o.gridLoc.x()*spaceSize().x(),
                            o.gridLoc.y()*spaceSize().y(),
                            spaceSize().x(),
                            spaceSize().y());
                }
            }//end inner for
        }//end outer for
        
        
        for(int i=0; i<freeObjects.size(); i++)
        {
            FreeObj o = getFreeObj(i);
            o.paint(g);
        }
    }
    
    //[PAINT ALL]//
    /**
     * Level#paintAll
     * This is utilized when the images have grown or shrunken. (or specifically when they're animating)
     * @param Graphics object that is passed into it, as well as the fraction that the image
     *        is currently in. (1.0 is default size)
     */
    public void paintAll(Graphics g, double fraction)
    {
        g.drawImage(backgroundImage, 0, 0, null);
        for(int x=0; x<grid.length; x++)
        {
            for(int y=0; y<grid[x].length; y++)
            {
                EnvObj o = grid[x][y];
                // With pixSize 40 and fraction 0.5, cell (3,2) is drawn at (60,40) with a size of
                // 20.
                o.paint(g,
                        (int)(o.gridLoc.x()*spaceSize().x()*fraction),
                        (int)(o.gridLoc.y()*spaceSize().y()*fraction),
                        (int)(spaceSize().x()*fraction),
                        (int)(spaceSize().y()*fraction));
            }//end inner for
        }//end outer for
        
        
        for(int i=0; i<freeObjects.size(); i++)
        {
            FreeObj o = getFreeObj(i);
            o.paint(g, fraction);
        }
        
        //output the level in the bottom right corner
        g.setColor(Color.YELLOW);
        // The label is drawn at a fixed pixel position and is not scaled by fraction.
        int xF = 640;
        int yF = 758;
        g.setFont(f);
        g.drawString("Level "+levNumber+"/"+Game.NUM_LEVELS, xF, yF);
        
        
    }
}//end class Level
