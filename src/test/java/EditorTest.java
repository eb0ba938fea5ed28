/*
 * Drives the level editor of the shared Game with the fixture's synthetic key and mouse events,
 * and reads the editor's level through reflection. Other tests build Level objects of their own
 * and round-trip them through temporary files with saveLevel and loadLevel. Those tests compare
 * the text map and each cell's convertToInt value.
 */
import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

public class EditorTest extends GameFixture
{
	static Level edited() throws Exception
	{
		// Reads LevelEditor's private field "l" on each call. Renaming that field makes
		// getDeclaredField throw NoSuchFieldException.
		Field f = LevelEditor.class.getDeclaredField("l");
		f.setAccessible(true);
		return (Level) f.get(game.levEd);
	}

	static void drag(int x, int y)
	{
		// The event goes straight to every registered MouseMotionListener, not through the event
		// queue, so the drag is handled before this method returns.
		MouseEvent e = new MouseEvent(game, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 0, false);
		for(MouseMotionListener l : game.getMouseMotionListeners()) l.mouseDragged(e);
	}

	static File saved(Level l) throws Exception
	{
		// The file is removed when the JVM exits, so a failed test leaves nothing behind.
		File f = File.createTempFile("level", ".lvl");
		f.deleteOnExit();
		l.saveLevel(f.getPath());
		return f;
	}

	@Test
	public void thePickedObjectIsPlacedTurnedAndWithItsSubsetByClickAndDrag() throws Exception
	{
		key(KeyEvent.VK_L);
		assertEquals(Game.LEVEL_ED, game.getCurrentAction());
		click(728, 580);	// the gate, last in the object menu
		click(700, 720);	// subset 2
		key(KeyEvent.VK_D);
		click(209, 209);	// cell (5,5)
		// Each drag moves 38 pixels to the right; with the click, the loop below expects cells 5,
		// 6 and 7 of row 5 to hold gates.
		drag(247, 209);
		drag(285, 209);
		for(int x = 5; x <= 7; x++)
		{
			EnvObj o = edited().gridAtLoc(new Location(x, 5));
			assertEquals(EnvObj.GATE, o.objNum());
			assertEquals(2, o.subset());
			assertEquals(1, o.orientation());
		}
		click(650, 700);	// the box button
		click(119, 119);
		// The click lands in screen pixels, but the box keeps level pixels: (119,119) on screen
		// becomes (150,150).
		assertEquals("(150,150)", edited().getFreeObj(0).pixLoc().toString());
	}

	@Test
	public void aLevelSavedAndLoadedHoldsTheSameCellsAndBoxes() throws Exception
	{
		Level l = new Level(16, 48);
		// Each object number from 1 to 11 goes in row 5 at x = n + 2, with its own subset and
		// turn. For example, n = 1 gives cell (3,5), subset 1 and orientation 2.
		for(int n = 1; n <= 11; n++)
			l.addToGrid(new Location(n + 2, 5), l.objNum(n).setSubset(n % 4).setOrientation((n + 1) % 4));
		l.addFreeObj(new Box(l, new Location(300, 500)));
		Level back = new Level(16, 48).loadLevel(saved(l).getPath());
		assertEquals(l.toString(), back.toString());
		for(int x = 0; x < 16; x++)
			for(int y = 0; y < 16; y++)
				assertEquals(l.grid()[x][y].convertToInt(), back.grid()[x][y].convertToInt());
		assertEquals("(300,500)", back.getFreeObj(0).pixLoc().toString());
		// Only one box was added, so the index past it must come back null.
		assertNull(back.getFreeObj(1));
	}

	@Test
	public void aStartPlacedInTheEditorsCopyLeavesOneStart()
	{
		Level l = new Level(16, 48);
		l.addToGrid(new Location(2, 14), l.objNum(EnvObj.STARTLOC));
		// The copy has its own grid. Adding a start there must replace the start at (2,14), so
		// exactly one 'S' remains.
		Level copy = new Level(l);
		copy.addToGrid(new Location(5, 5), copy.objNum(EnvObj.STARTLOC));
		assertEquals("(5,5)", copy.startLoc().toString());
		assertEquals(1, copy.toString().chars().filter(c -> c == 'S').count());
	}

	@Test
	public void aGateSavedClosedLoadsWithoutWallsInItsChain() throws Exception
	{
		Level l = new Level(16, 48);
		l.addToGrid(new Location(10, 1), l.objNum(EnvObj.GATE));
		// startLevel grows the gate's chain down column 10 to (10,14). After a load, only the gate
		// cell may remain and rows 2 to 14 must be blank.
		l.startLevel();
		assertEquals(EnvObj.GATEEXTENSION, l.gridAtLoc(new Location(10, 14)).objNum());
		Level back = new Level(16, 48).loadLevel(saved(l).getPath());
		assertEquals(EnvObj.GATE, back.gridAtLoc(new Location(10, 1)).objNum());
		for(int y = 2; y < 15; y++)
			assertEquals(EnvObj.BLANK, back.gridAtLoc(new Location(10, y)).objNum());
	}

	@Test
	public void aTestWhoseSaveIsCancelledStaysInTheEditor() throws Exception
	{
		key(KeyEvent.VK_L);
		// The save dialog blocks click until it closes. A second thread therefore presses Escape
		// with real OS events every 500 ms, at most 20 times, until it is interrupted.
		Robot r = new Robot();
		Thread cancel = new Thread(() -> {
			r.mouseMove(200, 200);	// over the dialog, which takes the keys under the pointer
			for(int i = 0; i < 20 && !Thread.interrupted(); i++)
			{
				r.delay(500);
				r.keyPress(KeyEvent.VK_ESCAPE);
				r.keyRelease(KeyEvent.VK_ESCAPE);
			}
		});
		cancel.start();
		click(380, 690);	// the third button, test; its save dialog is cancelled
		cancel.interrupt();
		assertEquals(Game.LEVEL_ED, game.getCurrentAction());
		assertFalse(game.levEd.testing());
		// The fourth button returns the game to the main menu, so the shared Game does not stay in
		// the editor.
		click(530, 690);
	}
}
